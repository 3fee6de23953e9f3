// Stands in for the NetEase NIM SDK's IMMessage: one message, as the stub server's IM relay carries it
// (its fields are the relay's JSON; the attachment travels beside them as the JSON it writes).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

public class IMMessage implements Serializable {

    private String uuid;
    private String from;
    private String to;
    private MsgTypeEnum type;
    private String content;
    private long time;
    private Map<String, Object> ext;
    private transient SessionTypeEnum sessionType;
    private transient MsgAttachment attachment;
    private transient CustomMessageConfig config;

    public IMMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type, String content,
                     MsgAttachment attachment, long time) {
        this.uuid = UUID.randomUUID().toString();
        this.from = NIMClient.getCurrentAccount();
        this.to = sessionId;
        this.sessionType = sessionType;
        this.type = type;
        this.content = content;
        this.attachment = attachment;
        this.time = time;
    }

    public String getUuid() {
        return uuid;
    }

    public String getFromAccount() {
        return from;
    }

    /** The peer: the receiver of a message this account sent, else its sender. */
    public String getSessionId() {
        if (getSessionType() != SessionTypeEnum.P2P || from == null || from.equals(NIMClient.getCurrentAccount())) {
            return to;
        }
        return from;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType == null ? SessionTypeEnum.P2P : sessionType;
    }

    public MsgTypeEnum getMsgType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    /** No file is transferred by this stand-in, so a file is never fetched. */
    public AttachStatusEnum getAttachStatus() {
        return AttachStatusEnum.def;
    }

    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    public Map<String, Object> getRemoteExtension() {
        return ext;
    }
}
