package calrario.android.widget.cardswipelayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Told about the top card of a CardLayoutManager while it is dragged and once it is swiped away.
 */
public interface OnSwipeListener<T> {

    /**
     * ratio runs from 0 to ±1 as the card nears the swipe threshold; direction is
     * ItemTouchHelper.LEFT or RIGHT, or 0 while the card is back in the middle.
     */
    void onSwiping(BaseViewHolder viewHolder, float ratio, int direction);

    /**
     * The card is gone and already removed from the data. direction is 1 for a swipe to the left
     * and 4 for one to the right.
     */
    void onSwiped(BaseViewHolder viewHolder, T t, int direction);

    /** The last card is gone. */
    void onSwipedClear();
}
