/*
 * An index strip that draws its letters in equal slots down its height, highlighting the one under
 * the finger. While a touch moves, the finger's y is mapped to a slot. The listener hears about a
 * slot only when it differs from the last one, and lifting or cancelling clears the highlight
 * without a report. With no letters it draws nothing and passes touches on.
 */
package calrario.android.widget.SideBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表右侧的字母索引条: the letters are spread evenly over the height; touching or dragging
 * over a letter reports it once per change.
 */
public class SideBar extends View {
    /**
     * Letters in display order, set by setIndexText.
     */
    private List<String> indexText = new ArrayList<>();
    private OnTouchingLetterChangedListener listener;
    /**
     * Index of the highlighted letter; -1 means none.
     */
    private int choose = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setIndexText(List<String> indexText) {
        // Keeps its own copy, so later changes to the caller's list don't alter the strip until it
        // is set again. The highlight is cleared, since an old index may not fit the new list.
        this.indexText = new ArrayList<>(indexText);
        choose = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexText.isEmpty()) {
            return;
        }
        // Each letter gets an equal slot. Example: 520 px high with 26 letters gives slots of 20
        // px.
        float single = (float) getHeight() / indexText.size();
        for (int i = 0; i < indexText.size(); i++) {
            paint.setColor(i == choose ? Color.parseColor("#F45B5B") : Color.parseColor("#666666"));
            // The baseline is the slot center minus half of (ascent + descent), which centers the
            // glyphs vertically. Letter 3 of the example is centered at y = 70.
            canvas.drawText(indexText.get(i), getWidth() / 2f, single * i + single / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexText.isEmpty()) {
            // Returning false with no letters lets the touch go to the views behind.
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            invalidate();
            return true;
        }
        // Example: y = 65 on 520 px with 26 letters gives 3.25, so slot 3. A finger dragged above
        // or below the strip gives an out-of-range value that the next line clamps to the first or
        // last slot.
        int index = (int) (event.getY() / getHeight() * indexText.size());
        index = Math.max(0, Math.min(indexText.size() - 1, index));
        // Repeated moves inside one slot report nothing; the first touch always reports, because
        // choose was -1.
        if (index != choose) {
            choose = index;
            invalidate();
            if (listener != null) {
                listener.onTouchingLetterChanged(indexText.get(index));
            }
        }
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
