// Stands in for the Tencent IM SDK's V2TIMSDKConfig. This stand-in writes no log of its own.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {

    public void setLogLevel(int logLevel) {
    }
}
