/*
 * Builds explicit Intents for a target Activity class and starts them through a JumpInterface, so
 * any object implementing that interface can be the caller. Every overload resolves the component
 * against the static app Context set by init, so init must run before the first jump. A null
 * JumpInterface makes any call return without starting anything.
 */
package calrario.android.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

public class JumpUtil {
    /**
     * Process-wide Context, used only as the package source for setClass.
     */
    public static Context app;

    /**
     * 初始化
     */
    public static void init(Context app) {
        JumpUtil.app = app;
    }


    /**
     * 基于传递复杂类型数据的跳转
     */
    public static void GotoActivity(JumpInterface jumpInterface, Class<?> activity, String tag, Parcelable parcelable) {
        // The Parcelable is stored under tag, so the target activity must read it with the same
        // key.
        if (jumpInterface == null) return;
        Intent mIntent = new Intent();
        mIntent.setClass(app, activity);
        mIntent.putExtra(tag, parcelable);
        jumpInterface.startActivity(mIntent);
    }

    /**
     * 基于传递简单类型数据的跳转
     */
    public static void GotoActivity(JumpInterface jumpInterface, Bundle bundle, Class<?> cls) {
        if (jumpInterface == null) return;
        Intent mIntent = new Intent();
        if (bundle != null) {
            // Merges the Bundle's entries into the Intent's extras. A null Bundle starts the
            // target with no extras.
            mIntent.putExtras(bundle);
        }
        mIntent.setClass(app, cls);
        jumpInterface.startActivity(mIntent);
    }

    /**
     * 跳转
     *
     * @param activity 跳转目标类
     */
    public static void GotoActivity(JumpInterface jumpInterface, Class<?> activity) {
        if (jumpInterface == null) return;
        Intent mIntent = new Intent();
        mIntent.setClass(app, activity);
        jumpInterface.startActivity(mIntent);
    }

    /**
     * 基于传递简单类型数据并且要返回结果的跳转
     */
    public static void GotoActivityForResult(JumpInterface jumpInterface, Class<?> activity, Bundle bundle, int tag) {
        if (jumpInterface == null) return;
        Intent mIntent = new Intent();
        mIntent.setClass(app, activity);
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }

        // tag goes through unchanged as the request code.
        jumpInterface.startActivityForResult(mIntent, tag);
    }

    public static void GotoActivityForResult(JumpInterface jumpInterface, Class<?> activity, int tag) {
        if (jumpInterface == null) return;
        Intent mIntent = new Intent();
        mIntent.setClass(app, activity);

        jumpInterface.startActivityForResult(mIntent, tag);
    }

}
