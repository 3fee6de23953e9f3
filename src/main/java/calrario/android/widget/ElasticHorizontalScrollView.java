package calrario.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A row that slides left to uncover the action beside it (a delete button). Let go, it springs
 * fully open or back closed, whichever is nearer; reset() closes it.
 */
public class ElasticHorizontalScrollView extends HorizontalScrollView {

    public ElasticHorizontalScrollView(Context context) {
        this(context, null);
    }

    public ElasticHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int max = getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getWidth() - getWidth());
            smoothScrollTo(getScrollX() > max / 2 ? max : 0, 0);
        }
        return handled;
    }

    public void reset() {
        smoothScrollTo(0, 0);
    }
}
