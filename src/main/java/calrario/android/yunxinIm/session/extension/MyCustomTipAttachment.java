/*
 * Task-order tip attachment whose whole payload is one text string, held in title.
 */
package calrario.android.yunxinIm.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 发布任务单
 */

public class MyCustomTipAttachment extends CustomAttachment {

    public String title;

    public MyCustomTipAttachment() {
        super(CustomAttachmentType.MyCustomTip);
    }

    @Override
    protected void parseData(JSONObject data) {
        // The wire key is text, not title; a missing key leaves title null, and packData writes it
        // back under the same key.
        this.title = data.getString("text");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("text", title);
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
