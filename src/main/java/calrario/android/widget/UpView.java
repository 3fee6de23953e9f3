/*
 * Vertically scrolling ticker built on ViewFlipper that shows one child at a time. It switches
 * every Interval milliseconds, 5000 by default, using the upview_in and upview_out animations.
 * setViews replaces the children and starts flipping. Each child's click is forwarded, with its
 * list index, to the listener set by setOnItemClickListener.
 */
package calrario.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

import calrario.android.R;

/*
* 上下垂直滚动
*/
public class UpView extends ViewFlipper {
    private Context content;
    private int Interval = 5000;
    private OnItemClickListener onItemClickListener;

    public UpView(Context context) {
        super(context);
        init(context);
    }

    public UpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        content = context;
        setFlipInterval(Interval);
        setInAnimation(context, R.anim.upview_in);
        setOutAnimation(context, R.anim.upview_out);
    }

    /**
     * 设置循环时间
     *
     * @param Interval 循环间隔
     */
    public void setInterval(int Interval) {
        // Kept in the field as well as passed to setFlipInterval, so the field matches the
        // interval in use.
        this.Interval = Interval;
        setFlipInterval(Interval);
    }

    /**
     * 添加view
     *
     * @param views 滚动item
     */
    public void setViews(final List<View> views) {
        // A null or empty list returns early and leaves the current children and flipping state as
        // they were.
        if (null == views || views.size() == 0)
            return;
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            final int finalposition=i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set before or after
                    // setViews.
                    if (onItemClickListener!=null){
                        onItemClickListener.onItemClick(finalposition,views.get(finalposition));
                    }
                }

            });
            addView(views.get(i));
        }
        startFlipping();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

}
