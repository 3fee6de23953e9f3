/*
 * Attachment shared by the MySingOpenVideo, MyAllFilmFinish and MyAllFilm types, storing data as a
 * MsgCallVideoDataBean; the matched type is kept for packing.
 */
package calrario.android.yunxinIm.session.extension;

import com.alibaba.fastjson.JSONObject;

import calrario.android.yunxinIm.session.bean.MsgCallVideoDataBean;

public class MyNoShowAttachment extends CustomAttachment {


    public MsgCallVideoDataBean msgVideoDataBean;

    public MyNoShowAttachment(String type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
       // Fills the bean from data by property name, dropping keys it has no property for.
       msgVideoDataBean= JSONObject.toJavaObject(data, MsgCallVideoDataBean.class);
    }

    @Override
    protected JSONObject packData() {
        // The bean becomes JSON text and is reparsed so the envelope holds it as an object.
        return JSONObject.parseObject(JSONObject.toJSONString(msgVideoDataBean));
    }

    public MsgCallVideoDataBean getMsgVideoDataBean() {
        return msgVideoDataBean;
    }

    public void setMsgVideoDataBean(MsgCallVideoDataBean msgVideoDataBean) {
        this.msgVideoDataBean = msgVideoDataBean;
    }
}
