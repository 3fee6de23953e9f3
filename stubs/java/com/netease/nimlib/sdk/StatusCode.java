// Stands in for the NetEase NIM SDK's StatusCode: the state of the connection to the IM relay.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, LOGINED, PWD_ERROR;

    /** The relay refused the account's token: only a new login helps. */
    public boolean wontAutoLogin() {
        return this == PWD_ERROR;
    }
}
