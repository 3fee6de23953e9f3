// Stands in for the Tencent IM SDK's V2TIMSDKListener: the connection to the stub server's call relay.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {

    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }
}
