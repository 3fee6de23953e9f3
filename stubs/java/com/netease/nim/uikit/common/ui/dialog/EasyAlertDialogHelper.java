// Stands in for the NetEase NIM UIKit's EasyAlertDialogHelper: a two-button alert.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class EasyAlertDialogHelper {

    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }

    public static AlertDialog createOkCancelDiolag(Context context, CharSequence title, CharSequence message,
                                                   CharSequence okStr, CharSequence cancelStr, boolean cancelable,
                                                   final OnDialogActionListener listener) {
        // Builds a platform AlertDialog, whereas the UIKit's helper returns its own
        // EasyAlertDialog.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okStr, (dialog, which) -> listener.doOkAction())
                .setNegativeButton(cancelStr, (dialog, which) -> listener.doCancelAction())
                .create();
    }
}
