/*
 * Stores the IM account and token as strings in a private SharedPreferences file named "yunxinIm",
 * reached through the application context that SmatLampApp supplies. Reads return null for a key
 * that was never written. Writes use apply, so the in-memory value updates at once while the disk
 * write is queued.
 */
package calrario.android.yunxinIm.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import calrario.android.SmatLampApp;

/**
 * 云信账号的本地保存：登录成功后写入，启动时由SmatLampApp读回做自动登录。
 */
public class Preferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    private static void saveString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    /**
     * Package-private so that UserPreferences shares the same file. The file is looked up again on
     * every call rather than cached.
     */
    static SharedPreferences getSharedPreferences() {
        return SmatLampApp.getAppContext().getSharedPreferences("yunxinIm", Context.MODE_PRIVATE);
    }
}
