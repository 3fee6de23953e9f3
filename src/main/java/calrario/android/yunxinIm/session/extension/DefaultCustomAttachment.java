/*
 * Keeps the data of a message with an unrecognised type as a raw JSON string, and rebuilds the
 * object from that string when packing.
 */
package calrario.android.yunxinIm.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 默认自定义消息附件解析，处理未知type的消息，便于扩展。
 */
public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment() {
        // The type is null, so a repacked message does not carry the original type string.
        super(null);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.content = data.toJSONString();
    }

    @Override
    protected JSONObject packData() {
        JSONObject attachData = null;
        try {
            // A failed or empty parse leaves null, and the parser's packData then omits the data
            // key.
            attachData = JSONObject.parseObject(content);
        } catch (Exception e) {
        }
        return attachData;
    }

    public String getContent() {
        return content;
    }
}
