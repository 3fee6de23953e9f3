// Stands in for the NetEase NIM SDK's RecentContact: a conversation, known by its last message and the
// peer's nickname as the IM cloud holds it.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class RecentContact {

    private final IMMessage last;
    private final String nickname;

    public RecentContact(IMMessage last, String nickname) {
        this.last = last;
        this.nickname = nickname;
    }

    /** The peer's nickname, or null when the IM cloud knows none. */
    public String getContactNickname() {
        return nickname;
    }

    public String getContactId() {
        return last.getSessionId();
    }

    public SessionTypeEnum getSessionType() {
        return last.getSessionType();
    }

    public String getRecentMessageId() {
        return last.getUuid();
    }

    public MsgTypeEnum getMsgType() {
        return last.getMsgType();
    }

    public String getContent() {
        return last.getContent();
    }

    public MsgAttachment getAttachment() {
        return last.getAttachment();
    }
}
