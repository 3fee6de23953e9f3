/*
 * Gift message attachment with the fixed MyGift type, whose data maps onto a MsgGiftDataBean.
 */
package calrario.android.yunxinIm.session.extension;

import com.alibaba.fastjson.JSONObject;

import calrario.android.yunxinIm.session.bean.MsgGiftDataBean;

public class MyGiftAttachment extends CustomAttachment {

    public MsgGiftDataBean msgGiftDataBean;

    public MyGiftAttachment() {
        super(CustomAttachmentType.MyGift);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Copies data keys into the bean by matching property names; keys without a property are
        // lost.
        msgGiftDataBean= JSONObject.toJavaObject(data, MsgGiftDataBean.class);
    }

    @Override
    protected JSONObject packData() {
        // Round-trips the bean through JSON text so that the envelope nests it as an object.
        return JSONObject.parseObject(JSONObject.toJSONString(msgGiftDataBean));
    }

    public MsgGiftDataBean getMsgGiftDataBean() {
        return msgGiftDataBean;
    }

    public void setMsgGiftDataBean(MsgGiftDataBean msgGiftDataBean) {
        this.msgGiftDataBean = msgGiftDataBean;
    }
}
