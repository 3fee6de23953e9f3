/*
 * A LinkMovementMethod for TextViews that, while the static canScroll flag is false, swallows drag
 * events so the text cannot scroll but taps still reach the normal link handling. getInstance
 * hands out one shared object.
 */
package calrario.android.widget;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class OverLinkMovementMethod extends LinkMovementMethod {

    private static OverLinkMovementMethod sInstance;
    private static Object FROM_BELOW = new NoCopySpan.Concrete();

    /**
     * Static, so one assignment changes the behaviour of every instance at once, including the
     * shared one.
     */
    public static boolean canScroll = false;		//是否可滚动


    public OverLinkMovementMethod() {

    }

    /**
     * 如果不可滚动，直接消费移动事件
     */
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && !canScroll) {
            // Returning true marks the move as handled, so LinkMovementMethod never scrolls the
            // text for it.
            return true;
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public static MovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new OverLinkMovementMethod();

        return sInstance;
    }
}
