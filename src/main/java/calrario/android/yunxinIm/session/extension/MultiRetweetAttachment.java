/*
 * Keeps a forwarded chat record's data object exactly as parsed and hands that same object back
 * when packed, so nothing in it is interpreted here; packData returns null if parseData never ran.
 */
package calrario.android.yunxinIm.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 合并转发的聊天记录，内容原样保留
 */
public class MultiRetweetAttachment extends CustomAttachment {

    private JSONObject data;

    public MultiRetweetAttachment() {
        super(CustomAttachmentType.MultiRetweet);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = data;
    }

    @Override
    protected JSONObject packData() {
        return data;
    }
}
