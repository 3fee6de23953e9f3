/*
 * Sets up the chat UI for custom messages. init registers a parser for custom attachments with the
 * message service and maps each attachment class to the view holder that draws it. It also
 * installs the extra action buttons used in one-to-one chats. These registrations live in the UI
 * kit, so they must be in place before a chat is opened through startP2PSession for that chat to
 * use them.
 */
package calrario.android.yunxinIm.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import java.util.ArrayList;

import calrario.android.yunxinIm.session.action.MyFilmAction;
import calrario.android.yunxinIm.session.action.MyGiftAction;
import calrario.android.yunxinIm.session.action.MyJuBaoAction;
import calrario.android.yunxinIm.session.action.MySendVideoAction;
import calrario.android.yunxinIm.session.extension.CustomAttachParser;
import calrario.android.yunxinIm.session.extension.MyCustomTipAttachment;
import calrario.android.yunxinIm.session.extension.MyDubFilesAttachment;
import calrario.android.yunxinIm.session.extension.MyFilmTipAttachment;
import calrario.android.yunxinIm.session.extension.MyGiftAttachment;
import calrario.android.yunxinIm.session.extension.MyNoShowAttachment;
import calrario.android.yunxinIm.session.extension.MySigFilmAttachment;
import calrario.android.yunxinIm.session.extension.MyVideoAttachment;
import calrario.android.yunxinIm.session.viewholder.MsgViewHolderFile;
import calrario.android.yunxinIm.session.viewholder.MsgViewHolderMyCoustomTip;
import calrario.android.yunxinIm.session.viewholder.MsgViewHolderMyDouFilm;
import calrario.android.yunxinIm.session.viewholder.MsgViewHolderMyFilmTip;
import calrario.android.yunxinIm.session.viewholder.MsgViewHolderMyGift;
import calrario.android.yunxinIm.session.viewholder.MsgViewHolderMySigFilm;
import calrario.android.yunxinIm.session.viewholder.MsgViewHolderMyVideo;
import calrario.android.yunxinIm.session.viewholder.MsgViewHolderNoShowTip;

/**
 * 会话：自定义消息的解析与显示、单聊输入面板的按钮
 */
public class SessionHelper {

    public static void init() {
        // 注册自定义消息附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // 注册各种扩展消息类型的显示ViewHolder
        registerViewHolders();
        // 单聊界面的更多按钮：礼物、约电影、视频、举报
        setP2PSessionCustomization();
    }

    /**
     * Hands the account to the kit's one-to-one chat screen; that screen draws with the holders
     * and actions that init registered.
     */
    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    /**
     * Holders are looked up by the attachment's class, so a new custom message type needs its own
     * line here to be drawn by its own holder.
     */
    private static void registerViewHolders() {
        // FileAttachment is the SDK's own file type; this line binds it to the app's
        // MsgViewHolderFile as well.
        NimUIKit.registerMsgItemViewHolder(FileAttachment.class, MsgViewHolderFile.class);
        NimUIKit.registerMsgItemViewHolder(MyCustomTipAttachment.class, MsgViewHolderMyCoustomTip.class);
        NimUIKit.registerMsgItemViewHolder(MyVideoAttachment.class, MsgViewHolderMyVideo.class);
        NimUIKit.registerMsgItemViewHolder(MyNoShowAttachment.class, MsgViewHolderNoShowTip.class);
        NimUIKit.registerMsgItemViewHolder(MyGiftAttachment.class, MsgViewHolderMyGift.class);
        NimUIKit.registerMsgItemViewHolder(MySigFilmAttachment.class, MsgViewHolderMySigFilm.class);
        NimUIKit.registerMsgItemViewHolder(MyFilmTipAttachment.class, MsgViewHolderMyFilmTip.class);
        NimUIKit.registerMsgItemViewHolder(MyDubFilesAttachment.class, MsgViewHolderMyDouFilm.class);
    }

    private static void setP2PSessionCustomization() {
        SessionCustomization customization = new SessionCustomization();
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new MyGiftAction());
        actions.add(new MyFilmAction());
        actions.add(new MySendVideoAction());
        actions.add(new MyJuBaoAction());
        // The list is assigned whole, so the four buttons appear exactly as added here: gift,
        // film, video, report.
        customization.actions = actions;
        // This customization is registered as the common one for one-to-one sessions, so it
        // applies to every such chat rather than to a single account.
        NimUIKit.setCommonP2PSessionCustomization(customization);
    }
}
