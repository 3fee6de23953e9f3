/*
 * Signs out through the IM SDK's auth service, then clears the cached account so that
 * DemoCache.getAccount returns null afterwards.
 */
package calrario.android.yunxinIm;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * 注销：退出云信并清理缓存的账号
 */
public class LogoutHelper {

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        DemoCache.setAccount(null);
    }
}
