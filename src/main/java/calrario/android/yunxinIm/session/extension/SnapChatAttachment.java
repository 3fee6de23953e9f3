/*
 * Burn-after-reading file attachment built on the SDK's FileAttachment, reusing its path, md5, url
 * and size fields. It is packed in the same type/data envelope as the custom attachments, under
 * the SnapChat type. CustomAttachParser creates it through the JSONObject constructor, which loads
 * those fields from data.
 */
package calrario.android.yunxinIm.session.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

/**
 * 阅后即焚文件消息附件
 */
public class SnapChatAttachment extends FileAttachment {

    private final static String KEY_PATH = "path";
    private final static String KEY_SIZE = "size";
    private final static String KEY_URL = "url";
    private final static String KEY_MD5 = "md5";

    public SnapChatAttachment() {
    }

    public SnapChatAttachment(JSONObject data) {
        load(data);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject data = new JSONObject();
        try {
            // The local path is written only when send is false, so the sent payload never carries
            // it.
            if (!send && !TextUtils.isEmpty(path)) {
                data.put(KEY_PATH, path);
            }
            // An empty md5 is left out, while url and size are always written, even when url is
            // null.
            if (!TextUtils.isEmpty(md5)) {
                data.put(KEY_MD5, md5);
            }
            data.put(KEY_URL, url);
            data.put(KEY_SIZE, size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Packing through the shared parser keeps the envelope keys the same as those parse reads.
        return CustomAttachParser.packData(CustomAttachmentType.SnapChat, data);
    }

    private void load(JSONObject jsonObject) {
        this.path = jsonObject.getString(KEY_PATH);
        this.md5 = jsonObject.getString(KEY_MD5);
        this.url = jsonObject.getString(KEY_URL);
        // A missing size becomes 0 rather than a null unboxing error; an absent path, md5 or url
        // stays null.
        this.size = jsonObject.containsKey(KEY_SIZE) ? jsonObject.getLong(KEY_SIZE) : 0;
    }
}
