package calrario.android.widget.hualangBanner;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 画廊: lays the items out in one row with the selected one in the middle. A scroll always comes
 * to rest with an item centred, and that item is reported to the OnItemSelectedListener (also
 * after each attach). While scrolling, the items left of the middle go through the first
 * ItemTransformer and those right of it through the second. The hosts use it horizontally
 * (orientation 0), the only way it lays items out.
 */
public class GalleryLayoutManager extends RecyclerView.LayoutManager {
    private final int orientation;
    private ItemTransformer leftTransformer;
    private ItemTransformer rightTransformer;
    private OnItemSelectedListener mOnItemSelectedListener;
    private RecyclerView mRecyclerView;
    private int itemWidth;
    private int itemHeight;
    /** How far the row is scrolled: item i is centred when offset == i * itemWidth. */
    private int offset;
    /** The position attach asked for, applied at the next layout. */
    private int pendingPosition = -1;
    private int selectedPosition = -1;

    public GalleryLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public void setItemTransformer(ItemTransformer left, ItemTransformer right) {
        this.leftTransformer = left;
        this.rightTransformer = right;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mOnItemSelectedListener = listener;
    }

    /**
     * Becomes the layout manager of recyclerView (once) and centres selectedPosition, kept within
     * the items; called again after each reload of the data.
     */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        if (mRecyclerView != recyclerView || recyclerView.getLayoutManager() != this) {
            mRecyclerView = recyclerView;
            recyclerView.setLayoutManager(this);
        }
        int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        this.selectedPosition = -1;
        pendingPosition = count == 0 ? -1 : Math.max(0, Math.min(count - 1, selectedPosition));
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        if (itemWidth == 0) {
            // Every item has the size of the first.
            View first = recycler.getViewForPosition(0);
            addView(first);
            measureChildWithMargins(first, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) first.getLayoutParams();
            itemWidth = getDecoratedMeasuredWidth(first) + lp.leftMargin + lp.rightMargin;
            itemHeight = getDecoratedMeasuredHeight(first) + lp.topMargin + lp.bottomMargin;
        }
        if (pendingPosition >= 0) {
            offset = Math.min(pendingPosition, getItemCount() - 1) * itemWidth;
        }
        offset = Math.max(0, Math.min(offset, (getItemCount() - 1) * itemWidth));
        fill(recycler);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (pendingPosition >= 0 && getChildCount() > 0) {
            int position = Math.min(pendingPosition, getItemCount() - 1);
            pendingPosition = -1;
            select(position);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0 || itemWidth == 0) {
            return 0;
        }
        int newOffset = Math.max(0, Math.min(offset + dx, (getItemCount() - 1) * itemWidth));
        int consumed = newOffset - offset;
        offset = newOffset;
        fill(recycler);
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && itemWidth > 0 && getItemCount() > 0) {
            // Comes to rest on the nearest item.
            scrollToCenter(mRecyclerView, Math.round((float) offset / itemWidth));
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (getItemCount() > 0) {
            scrollToCenter(recyclerView, Math.max(0, Math.min(getItemCount() - 1, position)));
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    private void scrollToCenter(RecyclerView recyclerView, int position) {
        int delta = position * itemWidth - offset;
        if (delta != 0 && recyclerView != null) {
            recyclerView.smoothScrollBy(delta, 0);
        } else {
            select(position);
        }
    }

    private void select(int position) {
        if (position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(mRecyclerView, findViewByPosition(position), position);
        }
    }

    /** Lays out the items that show at the current offset and gives each its transform. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int center = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight) / 2;
        for (int i = 0; i < getItemCount(); i++) {
            int left = center - itemWidth / 2 + i * itemWidth - offset;
            if (left + itemWidth < 0 || left > getWidth()) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + itemHeight);
            float fraction = (left + itemWidth / 2f - center) / itemWidth;
            ItemTransformer transformer = fraction <= 0 ? leftTransformer : rightTransformer;
            if (transformer != null) {
                transformer.transformItem(child, fraction);
            }
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    /**
     * Gives an item its look for where it is: fraction is its distance from the middle in item
     * widths, negative to the left.
     */
    public interface ItemTransformer {
        void transformItem(View item, float fraction);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }
}
