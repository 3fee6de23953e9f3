/*
 * A banner that builds a ViewPager of BannerModel pictures from setData, with dots along the
 * bottom. In endless mode the adapter counts the list 200 times over and starts in the middle,
 * mapping each position back with position % size. Auto-turning is one Runnable that moves a page
 * and reposts itself. It is paused while a finger drags or the view is detached, and resumed when
 * the pager goes idle or the view is attached. setIsHasWheel and setIndica take effect at the next
 * setData.
 */
package calrario.android.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import calrario.android.util.ImageLoader;

/**
 * 轮播图: a ViewPager of BannerModel pictures. setIsHasWheel makes it endless (the last picture
 * is followed by the first), setIndica shows the dots, and setData's last argument turns it by
 * itself every few seconds. A tap reports the picture's index in the list.
 */
public class BannerView extends FrameLayout {
    /**
     * Delay between automatic page turns, in milliseconds.
     */
    private static final int INTERVAL = 3000;
    private ViewPager viewPager;
    private LinearLayout indicator;
    private List<BannerModel> list = new ArrayList<>();
    private boolean isHasWheel;
    private boolean isIndica = true;
    private boolean isAuto;

    /**
     * Moves one page forward, then schedules itself again. Without endless mode, 3 pictures go 0,
     * 1, 2, then (2 + 1) % 3 returns to 0.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            startTurning();
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        // The dot row is 16 dp tall and sits 6 dp above the bottom, over the pictures.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, dp(16), Gravity.BOTTOM);
        lp.bottomMargin = dp(6);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A finger on the pictures holds the turning until it lets go.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    removeCallbacks(turn);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    startTurning();
                }
            }
        });
    }

    public void setIsHasWheel(boolean isHasWheel) {
        this.isHasWheel = isHasWheel;
    }

    public void setIndica(boolean isIndica) {
        this.isIndica = isIndica;
    }

    public void setData(List<BannerModel> data, Context context, BannerViewListener listener, boolean isAuto) {
        // The list is copied, so the caller's later changes don't reach the pager until setData
        // runs again.
        this.list = new ArrayList<>(data);
        this.isAuto = isAuto;
        final Context ctx = context != null ? context : getContext();
        final BannerViewListener mListener = listener;
        indicator.removeAllViews();
        // Dots are added only when enabled and there are at least two pictures. A single picture
        // gets none.
        for (int i = 0; isIndica && list.size() > 1 && i < list.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Endless: many rounds of the same pictures, starting in the middle.
                return isHasWheel && list.size() > 1 ? list.size() * 200 : list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Maps any page, including the repeated rounds, back to its picture. A new
                // ImageView is made per page and removed in destroyItem.
                final int index = position % list.size();
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadCenterCrop(ctx, list.get(index).getBannerShowUrl(), imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onItemClick(index);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // A click on the banner itself (not on a picture) reports the picture shown.
        setOnClickListener(list.isEmpty() || listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(viewPager.getCurrentItem() % list.size());
            }
        });
        if (isHasWheel && list.size() > 1) {
            // Example: 4 pictures with wheel give 800 pages and start at page 400, which shows
            // picture 0 and leaves 400 pages of room in either direction. The jump is not
            // animated.
            viewPager.setCurrentItem(list.size() * 100, false);
        }
        showDot(viewPager.getCurrentItem());
        startTurning();
    }

    private void showDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The dot at position % size is white. With no dots the loop doesn't run, so an empty
            // list never reaches the modulo.
            dot.setColor(i == position % list.size() ? Color.WHITE : Color.parseColor("#80999999"));
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private void startTurning() {
        // Any pending turn is dropped first, so repeated calls from setData, attach and idle leave
        // only one turn scheduled.
        removeCallbacks(turn);
        if (isAuto && list.size() > 1 && isAttachedToWindow()) {
            postDelayed(turn, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the repeating turn, so it does not keep running on a banner that has left the
        // screen.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private int dp(int dp) {
        // dp to px rounded to nearest. Example: 6 dp at density 2.75 gives 16.5 + 0.5, so 17 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface BannerViewListener {
        void onItemClick(int position);
    }
}
