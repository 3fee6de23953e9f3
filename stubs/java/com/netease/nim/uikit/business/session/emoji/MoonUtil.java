// Stands in for the NetEase NIM UIKit's MoonUtil. There are no emoji images here: the text is shown as
// it is, with its web links made clickable.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

public class MoonUtil {

    public static void identifyFaceExpressionAndATags(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
            Linkify.addLinks((TextView) textView, Linkify.WEB_URLS);
        }
    }
}
