// Stands in for the NetEase NIM UIKit's StatusBarUtil: the status bar's colour and a see-through bar.
package com.netease.nim.uikit.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class StatusBarUtil {

    /** Dark status-bar text on MIUI only; this is no MIUI device. */
    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean dark) {
        return false;
    }

    /** Dark status-bar text on Flyme only; this is no Flyme device. */
    public static boolean setFlymeLightStatusBar(Activity activity, boolean dark) {
        return false;
    }

    /** The colour, darkened by alpha (0 leaves it as it is, 255 makes it black). */
    public static void setColor(Activity activity, int color, int alpha) {
        float keep = 1 - alpha / 255f;
        activity.getWindow().setStatusBarColor(Color.rgb((int) (Color.red(color) * keep + 0.5),
                (int) (Color.green(color) * keep + 0.5), (int) (Color.blue(color) * keep + 0.5)));
    }

    /** The screen's content (an image at the top) is drawn behind a see-through status bar. */
    public static void setTranslucentForImageViewInFragment(Activity activity, View needOffsetView) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
