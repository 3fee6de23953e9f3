package gdut.bsx.view.utils;

import android.content.Context;

/**
 * Stand-in for FloatDragLayout's display helper (no registry serves it).
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
