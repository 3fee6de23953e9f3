/*
 * Application entry point. On start it stores itself as the static instance, then initialises, in
 * this order, the jump helper, the Yunxin IM client with any saved login, its UI kit and the
 * session helper. getLoginInfo supplies the saved account and token, and getLocationManager
 * returns the Tencent location manager for this context.
 */
package calrario.android;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.map.geolocation.TencentLocationManager;

import calrario.android.util.JumpUtil;
import calrario.android.yunxinIm.DemoCache;
import calrario.android.yunxinIm.config.preference.Preferences;
import calrario.android.yunxinIm.session.SessionHelper;

public class SmatLampApp extends Application {
    private static SmatLampApp instance;

    public static SmatLampApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any init call so that getInstance and getAppContext already return this
        // object to code those calls run.
        instance = this;
        JumpUtil.init(this);

        // 云信：有保存的账号则自动登录
        NIMClient.init(this, getLoginInfo());
        NimUIKit.init();
        SessionHelper.init();
    }

    public TencentLocationManager getLocationManager() {
        return TencentLocationManager.getInstance(this);
    }

    /**
     * 上次登录保存的云信账号，同时放回DemoCache；没有则返回null
     */
    private LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return null;
        }
        DemoCache.setAccount(account);
        return new LoginInfo(account, token);
    }
}
