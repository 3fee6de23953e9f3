// Stands in for the NetEase NIM SDK's MsgServiceObserve: messages that reach this account through the
// IM relay (from the peer, from the stub server, or sent by this account elsewhere).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface MsgServiceObserve {

    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);
}
