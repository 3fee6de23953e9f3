package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import stubs.Settings;

/**
 * Stand-in for Umeng's UMShareAPI, used for the WeChat sign-in (a sign-in service, not to be had
 * here). getPlatformInfo answers on the main thread with the WeChat profile set in
 * stubs/settings.properties (keys wechat.unionid, openid, name, iconurl, province, city, gender),
 * or with an error when the profile is not set.
 */
public class UMShareAPI {

    private static final String[] KEYS = {"unionid", "openid", "name", "iconurl", "province", "city", "gender"};
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> data = new HashMap<>();
        for (String key : KEYS) {
            String value = Settings.get("wechat." + key);
            if (value != null) {
                data.put(key, value);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (data.size() < KEYS.length) {
                    listener.onError(platform, 0, new IllegalStateException("no WeChat profile in " + Settings.FILE));
                } else {
                    listener.onComplete(platform, 0, data);
                }
            }
        });
    }

    /**
     * Nothing to deliver: no sign-in or share screen is started here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
