/*
 * An ItemTouchHelper callback for a card stack: the card at layout position 0 can be swiped left
 * or right. While it moves, the card tilts with the drag, the cards beneath are repositioned
 * through CardLayoutManager.place, and the listener gets the progress. When a swipe completes, its
 * item is removed from the shared data list, the adapter is refreshed and the listener told, with
 * a second call when the stack is empty. The adapter's view holders must be BaseViewHolder,
 * because the listener calls cast to it.
 */
package calrario.android.widget.cardswipelayout;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Lets the top card of a CardLayoutManager be swiped left or right. A swiped card is removed
 * from data (the adapter's own list) and the adapter is notified, so data.get(0) is always the
 * card on top.
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {
    /** The directions onSwiped reports. */
    private static final int SWIPED_LEFT = 1;
    private static final int SWIPED_RIGHT = 4;
    /**
     * Tilt in degrees at full swipe progress, leaning the way of the drag.
     */
    private static final float MAX_ROTATION = 15f;

    private final RecyclerView.Adapter adapter;
    private final List<T> data;
    private OnSwipeListener<T> mListener;

    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> data) {
        this.adapter = adapter;
        // data must be the list the adapter shows, because onSwiped removes from it and then
        // refreshes the adapter.
        this.data = data;
    }

    public void setOnSwipedListener(OnSwipeListener<T> listener) {
        this.mListener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Only the card on top moves.
        int swipeFlags = viewHolder.getLayoutPosition() == 0 ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        // No drag directions are ever given; combined with onMove and isLongPressDragEnabled
        // returning false, cards can't be reordered.
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The rotation is cleared before anything else, because the swiped view may be reused for
        // another card.
        viewHolder.itemView.setRotation(0f);
        int position = viewHolder.getLayoutPosition();
        // Guards against a stale or out-of-range position before removing.
        if (position < 0 || position >= data.size()) {
            return;
        }
        T item = data.remove(position);
        adapter.notifyDataSetChanged();
        if (mListener != null) {
            mListener.onSwiped((BaseViewHolder) viewHolder, item,
                    direction == ItemTouchHelper.LEFT ? SWIPED_LEFT : SWIPED_RIGHT);
            // The empty-stack call comes only after the last card's own onSwiped, and only when a
            // listener is set.
            if (adapter.getItemCount() == 0) {
                mListener.onSwipedClear();
            }
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        // Progress runs from -1 to 1 relative to the swipe threshold. Example: 1000 px wide with
        // the default threshold of 0.5 gives 500; dX = -250 gives -0.5 and a tilt of -7.5 degrees.
        float ratio = threshold > 0 ? Math.max(-1f, Math.min(1f, dX / threshold)) : 0f;
        viewHolder.itemView.setRotation(ratio * MAX_ROTATION);
        // The cards beneath grow towards the place of the one above them; the hidden lowest one
        // stays where it is.
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count - 1; i++) {
            // Level 0 is the last child, the top card, which the loop leaves out. Each card
            // beneath is placed at its level minus the progress, so level 1 at full progress is
            // placed at 0.
            int level = count - 1 - i;
            if (level < CardLayoutManager.SHOW_COUNT - 1) {
                CardLayoutManager.place(recyclerView.getChildAt(i), level - Math.abs(ratio));
            }
        }
        if (mListener != null) {
            // The direction handed to onSwiping is 0 while the card sits centered.
            int direction = ratio < 0 ? ItemTouchHelper.LEFT : ratio > 0 ? ItemTouchHelper.RIGHT : 0;
            mListener.onSwiping((BaseViewHolder) viewHolder, ratio, direction);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Clears the tilt when a swipe is cancelled and the card goes back to its place.
        viewHolder.itemView.setRotation(0f);
    }
}
