/*
 * Lets the user pick an image and sends it as a custom snap-chat message whose attachment holds
 * the picked file's path and size.
 */
package calrario.android.yunxinIm.session.action;

import com.netease.nim.uikit.business.session.actions.PickImageAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

import calrario.android.R;
import calrario.android.yunxinIm.session.extension.SnapChatAttachment;

/**
 * 发送阅后即焚消息
 */
public class SnapChatAction extends PickImageAction {
    public SnapChatAction() {
        super(R.mipmap.ic_launcher, R.string.input_panel_snapchat, false);
    }

    @Override
    protected void onPicked(File file) {
        SnapChatAttachment attachment = new SnapChatAttachment();
        attachment.setPath(file.getPath());
        attachment.setSize(file.length());
        // Roaming is switched off alongside the history and self-sync flags, and the fixed text is
        // passed as the content argument of the custom message.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;  // 该自定义消息不计入历史
        config.enableRoaming = false;
        config.enableSelfSync = false; // 不同步到自己的其他设备
        IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "阅后即焚消息", attachment, config);
        sendMessage(message);
    }
}
