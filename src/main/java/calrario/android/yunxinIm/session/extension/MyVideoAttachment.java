/*
 * Video call attachment used for the MyHangUpVideo and MyFinshVideo types, storing data as a
 * MsgVideoDataBean; the type passed in is the one packed back.
 */
package calrario.android.yunxinIm.session.extension;

import com.alibaba.fastjson.JSONObject;

import calrario.android.yunxinIm.session.bean.MsgVideoDataBean;

public class MyVideoAttachment extends CustomAttachment {


    public MsgVideoDataBean msgVideoDataBean;

    public MyVideoAttachment(String type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
       // Fills the bean from data by matching names, discarding keys without a property.
       msgVideoDataBean= JSONObject.toJavaObject(data, MsgVideoDataBean.class);
    }

    @Override
    protected JSONObject packData() {
        // The bean is serialised and reparsed so that it nests under data as an object.
        return JSONObject.parseObject(JSONObject.toJSONString(msgVideoDataBean));
    }

    public MsgVideoDataBean getMsgVideoDataBean() {
        return msgVideoDataBean;
    }

    public void setMsgVideoDataBean(MsgVideoDataBean msgVideoDataBean) {
        this.msgVideoDataBean = msgVideoDataBean;
    }
}
