/*
 * Two small static helpers: the mobile-number check that FormatUtil.isMobileNO passes through to,
 * and hiding the soft keyboard from a given view's window.
 */
package calrario.android.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Tools {

    /**
     * A mainland mobile number: 11 digits starting with 1 and 3 to 9.
     */
    public static boolean isMobileNumber(String phone) {
        // matches() must fit the whole string, so it needs exactly 11 digits. A trailing space, a
        // 12th digit or a second digit of 0 to 2 fails, and null gives false.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The checks let the call do nothing when there is no input service or view. The keyboard
        // is closed for the window the view's token belongs to, with no extra flags.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
