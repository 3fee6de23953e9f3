// Stands in for the NetEase NIM SDK's MsgService: sending and querying messages through the stub
// server's IM relay.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {

    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    void sendMessage(IMMessage message, RequestCallback<Void> callback);

    /** All messages between this account and the given one, oldest first. */
    void pullMessageHistory(String account, RequestCallback<List<IMMessage>> callback);

    /** The last message of each conversation of this account, newest first. */
    void queryRecentContacts(RequestCallback<List<RecentContact>> callback);

    /** Waits for the relay's answer; an empty list when it can't be reached. */
    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);
}
