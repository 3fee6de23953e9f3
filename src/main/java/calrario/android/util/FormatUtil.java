package calrario.android.util;

public class FormatUtil {
    private static long lastClickTime;

    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static String getText(String text) {
        return text == null ? "" : text;
    }

    /**
     * True when the last click was less than 500 ms ago.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < 500;
        lastClickTime = time;
        return fast;
    }

    public static boolean isMobileNO(String phone) {
        return Tools.isMobileNumber(phone);
    }

    /**
     * The stored phone as it is shown and sent again: never null.
     */
    public static String settingphone(String phone) {
        return getText(phone);
    }
}
