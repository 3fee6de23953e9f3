// Stands in for the NetEase NIM SDK's MsgAttachmentParser: turns an attachment's JSON back into an attachment.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {

    MsgAttachment parse(String attach);
}
