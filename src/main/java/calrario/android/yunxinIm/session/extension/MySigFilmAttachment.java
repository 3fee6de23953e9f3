/*
 * Single-film invitation attachment with the fixed MySigFilm type; its data maps onto a
 * MsgSingleFilmBean, and packing writes the bean back under data.
 */
package calrario.android.yunxinIm.session.extension;

import com.alibaba.fastjson.JSONObject;

import calrario.android.yunxinIm.session.bean.MsgSingleFilmBean;

public class MySigFilmAttachment extends CustomAttachment {

    public MsgSingleFilmBean msgSingleFilmBean;

    public MySigFilmAttachment() {
        super(CustomAttachmentType.MySigFilm);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Bean properties are set from matching data keys; extra keys are ignored.
        msgSingleFilmBean= JSONObject.toJavaObject(data, MsgSingleFilmBean.class);
    }

    @Override
    protected JSONObject packData() {
        // Converts the bean to JSON text and back, giving an object that the envelope nests under
        // data.
        return JSONObject.parseObject(JSONObject.toJSONString(msgSingleFilmBean));
    }

    public MsgSingleFilmBean getMsgSingleFilmBean() {
        return msgSingleFilmBean;
    }

    public void setMsgSingleFilmBean(MsgSingleFilmBean msgSingleFilmBean) {
        this.msgSingleFilmBean = msgSingleFilmBean;
    }
}
