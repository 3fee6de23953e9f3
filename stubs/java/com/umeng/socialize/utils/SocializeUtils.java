package com.umeng.socialize.utils;

import android.app.Dialog;

/**
 * Stand-in for Umeng's dialog helpers: show or close a progress dialog that may be null.
 */
public class SocializeUtils {

    public static void safeShowDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void safeCloseDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
