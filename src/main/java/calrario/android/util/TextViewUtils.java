/*
 * Maps null text to an empty string and returns any other value as is.
 */
package calrario.android.util;

public class TextViewUtils {
    public static String isTextEmp(String text) {
        if (text != null) {
            return text;
        }
        return "";
    }

}
