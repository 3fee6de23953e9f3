package calrario.android.widget.cardswipelayout;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the first few items out as a pile of cards: item 0 on top at full size, each one below a
 * little smaller and lower. The top card is swiped by the ItemTouchHelper attached with a
 * CardItemTouchHelperCallback.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {
    /** Cards drawn at once; the lowest one hides behind the one above it. */
    static final int SHOW_COUNT = 4;
    private static final float SCALE_GAP = 0.08f;
    private static final float TRANSLATE_GAP_DP = 14f;

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper touchHelper) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = Math.min(getItemCount(), SHOW_COUNT);
        // The lowest card is added first, so the top card is drawn last and gets the touches.
        for (int position = count - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2;
            layoutDecoratedWithMargins(view, left, getPaddingTop(), left + width, getPaddingTop() + height);
            view.setRotation(0f);
            view.setTranslationX(0f);
            place(view, Math.min(position, SHOW_COUNT - 2));
        }
    }

    /** Shrinks and lowers a card to its level in the pile (0 = top; fractions while one is swiped). */
    static void place(View view, float level) {
        float scale = 1 - SCALE_GAP * level;
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setTranslationY(TRANSLATE_GAP_DP * view.getResources().getDisplayMetrics().density * level);
    }
}
