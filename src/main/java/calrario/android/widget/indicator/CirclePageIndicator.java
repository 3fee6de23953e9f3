/*
 * Draws a centred row of dots, one per page of a ViewPager's adapter, with the current page in a
 * highlight colour and the rest in another. setViewPager hooks page selection to track currentPage
 * and adapter data changes to redraw. The page count is read from the adapter on every draw, so no
 * count is cached.
 */
package calrario.android.widget.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one per page, the current one filled. It follows the pager's
 * adapter, so pages added after setViewPager get their dots.
 */
public class CirclePageIndicator extends View {
    private ViewPager mViewPager;
    private int currentPage;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only redraws; onDraw reads the page count again each time.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Only the adapter present at this call is observed, so the pager needs its adapter before
        // setViewPager.
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().registerDataSetObserver(observer);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
            }
        });
        // Starts from the pager's current item, because onPageSelected reports only later changes.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        // A radius of 3 dp and centres four radii, 12 dp, apart.
        float radius = 3 * getResources().getDisplayMetrics().density;
        float gap = radius * 4;
        // Starting x centres the row: width 300 px, density 2, count 5 gives radius 6, gap 24, x =
        // (300 - 96) / 2 = 102, so centres run 102 to 198 around 150.
        float x = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPage ? Color.parseColor("#F45B5B") : Color.parseColor("#CCCCCC"));
            canvas.drawCircle(x + gap * i, getHeight() / 2f, radius, paint);
        }
    }
}
