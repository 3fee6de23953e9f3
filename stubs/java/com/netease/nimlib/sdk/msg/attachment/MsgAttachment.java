// Stands in for the NetEase NIM SDK's MsgAttachment: a message's attachment, carried as the JSON it writes.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {

    String toJson(boolean send);
}
