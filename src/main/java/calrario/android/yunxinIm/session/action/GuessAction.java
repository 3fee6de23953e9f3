/*
 * Adds a panel entry that sends a freshly built guess attachment as a custom message into the
 * current session.
 */
package calrario.android.yunxinIm.session.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import calrario.android.R;
import calrario.android.yunxinIm.session.extension.GuessAttachment;

public class GuessAction extends BaseAction {

    public GuessAction() {
        super(R.mipmap.ic_launcher, R.string.input_panel_guess);
    }

    @Override
    public void onClick() {
        GuessAttachment attachment = new GuessAttachment();

        IMMessage message;
        // Chat room sessions need the chat-room builder; when no container is set the code falls
        // back to the ordinary builder, which also takes the session type and the description of
        // the attachment's value as the message content.
        if (getContainer() != null && getContainer().sessionType == SessionTypeEnum.ChatRoom) {
            message = ChatRoomMessageBuilder.createChatRoomCustomMessage(getAccount(), attachment);
        } else {
            message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), attachment.getValue().getDesc(), attachment);
        }

        sendMessage(message);
    }
}
