/*
 * Turns the JSON of a custom message into an attachment object, and packs attachments back into
 * the same JSON envelope. parse reads the envelope's type and data keys and picks an attachment
 * class by the type string from CustomAttachmentType. It then hands data to that object's
 * fromJson. packData builds the envelope and is called by CustomAttachment.toJson and
 * SnapChatAttachment.toJson, so both directions share the key names. Any exception during parsing
 * is swallowed, and the result is whatever attachment had been assigned by then, possibly null.
 */
package calrario.android.yunxinIm.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息解析器
 */
public class CustomAttachParser implements MsgAttachmentParser {

    /**
     * Envelope key names; parse and packData must use the same pair, or a packed message would not
     * parse back.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";


    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            // Malformed JSON throws here, and a parse that yields no object makes the next line
            // throw; either way the catch leaves attachment null.
            JSONObject object = JSON.parseObject(json);
            String type = object.getString(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            // A missing type key makes this switch on a null string throw NullPointerException,
            // which the catch turns into a null result.
            switch (type) {
                case CustomAttachmentType.Sticker:
                    attachment = new StickerAttachment();
                    break;
                case CustomAttachmentType.Guess:
                    attachment = new GuessAttachment();
                    break;
                // Built straight from data, so a message without a data object throws inside the
                // constructor and parse returns null.
                case CustomAttachmentType.SnapChat:
                    // not a CustomAttachment, so it is returned directly
                    return new SnapChatAttachment(data);
                case CustomAttachmentType.MultiRetweet:
                    attachment = new MultiRetweetAttachment();
                    break;
                case CustomAttachmentType.MyCustomTip:
                    attachment = new MyCustomTipAttachment();
                    break;
                case CustomAttachmentType.MyHangUpVideo:
                    attachment = new MyVideoAttachment(CustomAttachmentType.MyHangUpVideo);
                    break;
                case CustomAttachmentType.MyFinshVideo:
                    attachment = new MyVideoAttachment(CustomAttachmentType.MyFinshVideo);
                    break;
                case CustomAttachmentType.MySingOpenVideo:
                // These three types share one class, and passing type keeps whichever one matched;
                // for example, a message typed 多人约影 packs back with that same type.
                case CustomAttachmentType.MyAllFilmFinish:
                case CustomAttachmentType.MyAllFilm:
                    attachment = new MyNoShowAttachment(type);
                    break;
                case CustomAttachmentType.MyGift:
                    attachment = new MyGiftAttachment();
                    break;
                case CustomAttachmentType.MySigFilm:
                    attachment = new MySigFilmAttachment();
                    break;
                case CustomAttachmentType.MySigFilmAgree:
                    // 约影-同意
                    attachment = new MyFilmTipAttachment(CustomAttachmentType.MySigFilmAgree);
                    break;
                case CustomAttachmentType.MySigFilmResuce:
                    // 约影-拒绝
                    attachment = new MyFilmTipAttachment(CustomAttachmentType.MySigFilmResuce);
                    break;
                case CustomAttachmentType.MyDubFilmResuce:
                    // 多人约影-同意
                    attachment = new MyFilmTipAttachment(CustomAttachmentType.MyDubFilmResuce);
                    break;
                case CustomAttachmentType.MyFilmUse:
                    attachment = new MyDubFilesAttachment(CustomAttachmentType.MyFilmUse);
                    break;
                case CustomAttachmentType.MyFilmAccept:
                    attachment = new MyDubFilesAttachment(CustomAttachmentType.MyFilmAccept);
                    break;
                // Unknown types land here, and so do the constants with no case above, such as
                // RedPacket, OpenedRedPacket and MyTest; their data is kept as raw JSON.
                default:
                    attachment = new DefaultCustomAttachment();
                    break;
            }
            // A missing data key gives null, and fromJson then skips parsing, leaving the
            // attachment's fields unset; if parseData throws, the catch still returns the already
            // created attachment.
            attachment.fromJson(data);
        } catch (Exception e) {
        }

        return attachment;
    }

    /**
     * A null data leaves the data key out entirely, so parse on the other side sees null data and
     * skips parseData.
     */
    public static String packData(Object type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
