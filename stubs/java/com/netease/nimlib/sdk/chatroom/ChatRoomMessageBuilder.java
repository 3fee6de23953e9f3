// Stands in for the NetEase NIM SDK's ChatRoomMessageBuilder. The IM relay keeps no chat rooms; a
// chat-room message is addressed to the room's id.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatRoomMessageBuilder {

    public static IMMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
        return new IMMessage(roomId, SessionTypeEnum.ChatRoom, MsgTypeEnum.custom, null, attachment, System.currentTimeMillis());
    }
}
