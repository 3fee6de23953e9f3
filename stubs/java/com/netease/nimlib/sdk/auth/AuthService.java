// Stands in for the NetEase NIM SDK's AuthService: login to and logout from the stub server's IM relay.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.RequestCallback;

public interface AuthService {

    void login(LoginInfo info, RequestCallback<LoginInfo> callback);

    void logout();
}
