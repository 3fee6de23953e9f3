/*
 * Wraps one private SharedPreferences file, papers_shared, behind a lazily created singleton. It
 * exposes typed getters and setters plus named accessors for the logged-in user, settings flags,
 * location and cinema values. The typed putters ignore a null or empty key and write synchronously
 * with commit(). The typed getters return a fixed default for such a key or a missing entry.
 * Objects and lists are stored as Gson JSON strings and parsed again on every read.
 */
package calrario.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import calrario.android.ui.login.bean.LoginUserbean;

public class SPHelperScan {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private static SPHelperScan instance;
    private final static String SHARED_PATH = "papers_shared";

    /**
     * Returns null when no instance exists yet and context is null, so the first call must pass a
     * Context. Later calls ignore their argument.
     */
    public static SPHelperScan getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new SPHelperScan(context);
        }
        return instance;
    }

    private SPHelperScan(Context context) {
        // The Context is used only here, to open the file.
        preferences = context.getSharedPreferences(SHARED_PATH, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public final void RemoveValue(Context mContext, String key) {
        // A fresh Editor is taken for each write rather than reusing the one made in the
        // constructor. commit() returns false when the write fails, and that case is logged.
        editor = preferences.edit();
        editor.remove(key);
        boolean commit = editor.commit();
        if (!commit) {
            Log.e("移除Shared", "save " + key + " failed");
        }
    }

    public long getLongValue(String key) {
        if (key == null || key.equals("")) return 0;
        return preferences.getLong(key, 0);
    }

    public String getStringValue(String key) {
        if (key == null || key.equals("")) return "";
        return preferences.getString(key, "");
    }

    public int getIntValue(String key) {
        if (key == null || key.equals("")) return 0;
        return preferences.getInt(key, 0);
    }

    public int getIntValueByDefault(String key) {
        if (key == null || key.equals("")) return 0;
        return preferences.getInt(key, 0);
    }


    public boolean getBooleanValue(String key) {
        // Unlike the other getters, the default here is true, so getVoice, getNotice and getNight
        // report true until explicitly set to false.
        if (key == null || key.equals("")) return true;
        return preferences.getBoolean(key, true);
    }


    public float getFloatValue(String key) {
        if (key == null || key.equals("")) return 0;
        return preferences.getFloat(key, 0);
    }

    public void putStringValue(String key, String value) {
        if (key == null || key.equals("")) return;
        editor = preferences.edit();
        editor.putString(key, value);
        // commit() writes to disk on the calling thread; its result is not checked.
        editor.commit();
    }

    public void putIntValue(String key, int value) {
        if (key == null || key.equals("")) return;
        editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putBooleanValue(String key, boolean value) {
        if (key == null || key.equals("")) return;
        editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putLongValue(String key, long value) {
        if (key == null || key.equals("")) return;
        editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void putFloatValue(String key, Float value) {
        if (key == null || key.equals("")) return;
        editor = preferences.edit();
        // value is unboxed here, so a null Float throws NullPointerException.
        editor.putFloat(key, value);
        editor.commit();
    }

    public void clearSave() {
        // Removes every key in the file, including the token, the user JSON, the settings flags
        // and the location values.
        preferences.edit().clear().commit();
    }


    public void setUserBean(LoginUserbean userBean) {
        // A new Gson serializes the bean on each call. A null userBean is stored as the JSON text
        // null, which reads back as null.
        putStringValue("loginUserbean", new Gson().toJson(userBean));
    }

    public LoginUserbean getUserBean() {
        String str = getStringValue("loginUserbean");
        Gson gson = new Gson();
        // A missing entry yields an empty string, and Gson returns null for empty input, so
        // callers get null when no user was saved.
        return gson.fromJson(str, LoginUserbean.class);
    }

    public String getUsername() {
        // Each getUserBean call parses the stored JSON again, so this method parses it up to three
        // times.
        if (getUserBean() == null || getUserBean().getNickname() == null) {
            return "";
        } else {
            return getUserBean().getNickname();
        }
    }

    public String getUseAvatar() {
        if (getUserBean() == null || getUserBean().getAvatar() == null) {
            return "";
        } else {
            return getUserBean().getAvatar();
        }
    }

    public <T> void putlistValue(String key, List<T> list) {
        // A null or empty list writes nothing, leaving any earlier value under key in place.
        if (list != null && list.size() > 0) {
            Gson gson = new Gson();
            String json = gson.toJson(list);
            putStringValue(key, json);
        }
    }

    public <T> List<T> getlistValue(String key, Class<T> type) {
        List<T> list = new ArrayList<T>();
        String strJson = getStringValue(key);
        if (strJson != null && strJson.length() > 0) {
            Gson gson = new Gson();
            // getParameterized builds the List<type> type so that elements come back as type
            // rather than as Gson's generic maps.
            list = gson.fromJson(strJson, TypeToken.getParameterized(List.class, type).getType());
            return list;
        } else {
            return list;
        }
    }


    public void setVoice(boolean isVoice) {

        putBooleanValue("isVoice", isVoice);
    }

    public boolean getVoice() {
        return getBooleanValue("isVoice");
    }

    public void setNotice(boolean isNotice) {

        putBooleanValue("isNotice", isNotice);
    }

    public boolean getNotice() {
        return getBooleanValue("isNotice");
    }

    public void setNight(boolean isNight) {

        putBooleanValue("isNight", isNight);
    }

    public boolean getNight() {
        return getBooleanValue("isNight");
    }


    public String getStringHuanxinId() {
        return getStringValue("huanxinId");
    }

    public void putStringHuanxinId(String huanxinId) {
        putStringValue("huanxinId", huanxinId);
    }


    public String getUserLat() {
        return getStringValue("UserLat");
    }

    public void putUserLat(String UserLat) {
        putStringValue("UserLat", UserLat);
    }

    public String getUserLng() {
        return getStringValue("UserLng");
    }

    public void putUserLng(String UserLng) {
        putStringValue("UserLng", UserLng);
    }

    public String getUserCity() {
        return getStringValue("UserCity");
    }

    public void putUserCity(String UserCity) {
        putStringValue("UserCity", UserCity);
    }


    /**
     * token登录验证
     */
    public String getStringToken() {
        return getStringValue("token");
    }

    public void putStringToken(String Token) {
        putStringValue("token", Token);
    }

    /**
     * 用户id
     */
    public int getUseId() {
        // Stored under the key useridJti; returns 0 when it has never been set.
        return getIntValue("useridJti");
    }

    public void putUseId(int Useid) {
        putIntValue("useridJti", Useid);
    }

    /**
     * 用户手机号
     */
    public String getUsePhone() {
        return getStringValue("userPhone");
    }

    public void putUsePhone(String phone) {
        putStringValue("userPhone", phone);
    }

    /**
     * 影院id
     */
    public String getUseCinemaId() {
        return getStringValue("UseCinemaId");
    }

    public void putUseCinemaId(String useCinemaId) {
        putStringValue("UseCinemaId", useCinemaId);
    }



    /**
     * 影院类型
     */
    public String getUseCinemaType() {
        return getStringValue("UseCinemaType");
    }

    public void putUseCinemaType(String useCinemaType) {
        putStringValue("UseCinemaType", useCinemaType);
    }
}
