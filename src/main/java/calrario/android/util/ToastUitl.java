/*
 * Shows toasts through one lazily created Toast built from SmatLampApp's application context and
 * reused for every message. Each new call updates the existing toast's text and duration, so rapid
 * calls replace the message instead of queuing several toasts.
 */
package calrario.android.util;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

import calrario.android.SmatLampApp;

public class ToastUitl {

    private static Toast toast;
    private static Toast toast2;

    private static Toast initToast(CharSequence text, int duration) {
        // The first call creates the toast, so the application Context must already be available
        // at that point.
        if (toast == null) {
            toast = Toast.makeText(SmatLampApp.getAppContext(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        return toast;
    }

    public static void showShort(CharSequence text) {
        initToast(text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        initToast(SmatLampApp.getAppContext().getResources().getText(resId), Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence text) {
        initToast(text, Toast.LENGTH_LONG).show();
    }

    public static void showLong(int resId) {
        initToast(SmatLampApp.getAppContext().getResources().getText(resId), Toast.LENGTH_LONG).show();
    }

    public static void show(CharSequence text, int duration) {
        initToast(text, duration).show();
    }

    public static void show(Context context, @StringRes int resId, int duration) {
        // context is used only to resolve resId; the toast itself still comes from the application
        // context.
        initToast(context.getResources().getText(resId), duration).show();
    }
}
