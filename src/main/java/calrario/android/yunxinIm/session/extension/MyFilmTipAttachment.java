/*
 * Film-invitation reply attachment used for the MySigFilmAgree, MySigFilmResuce and
 * MyDubFilmResuce types; the type passed in is the one toJson writes back.
 */
package calrario.android.yunxinIm.session.extension;

import com.alibaba.fastjson.JSONObject;

import calrario.android.yunxinIm.session.bean.MsgFilmTipBean;

/**
 *约影框消息
 */

public class MyFilmTipAttachment extends CustomAttachment{

    public MsgFilmTipBean msgFilmTipBean;

    public MyFilmTipAttachment(String type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Bean properties are filled from data keys by name, and unmatched keys are ignored.
        msgFilmTipBean= JSONObject.toJavaObject(data, MsgFilmTipBean.class);
    }

    @Override
    protected JSONObject packData() {
        // The bean is turned into JSON text and back into an object for nesting under data.
        return JSONObject.parseObject(JSONObject.toJSONString(msgFilmTipBean));
    }

    public MsgFilmTipBean getMsgFilmTipBean() {
        return msgFilmTipBean;
    }

    public void setMsgFilmTipBean(MsgFilmTipBean msgFilmTipBean) {
        this.msgFilmTipBean = msgFilmTipBean;
    }
}
