/*
 * Film-ticket attachment shared by the MyFilmUse and MyFilmAccept types, holding its data as a
 * MsgDubFilmsBean; the type passed in is what toJson writes back.
 */
package calrario.android.yunxinIm.session.extension;

import com.alibaba.fastjson.JSONObject;

import calrario.android.yunxinIm.session.bean.MsgDubFilmsBean;

/**
 * 电影票使用得附属型
 */

public class MyDubFilesAttachment extends CustomAttachment{

    public MsgDubFilmsBean msgDubFilmsBean;

    public MyDubFilesAttachment(String type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Maps data keys onto bean properties by name; keys with no matching property are dropped.
        msgDubFilmsBean= JSONObject.toJavaObject(data, MsgDubFilmsBean.class);
    }

    @Override
    protected JSONObject packData() {
        // Serialises the bean and reparses it, so the parser can nest it as an object under data.
        return JSONObject.parseObject(JSONObject.toJSONString(msgDubFilmsBean));
    }

    public MsgDubFilmsBean getMsgDubFilmsBean() {
        return msgDubFilmsBean;
    }

    public void setMsgDubFilmsBean(MsgDubFilmsBean msgDubFilmsBean) {
        this.msgDubFilmsBean = msgDubFilmsBean;
    }
}
