package calrario.android.widget.labels;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Gives an AutoFlowLayout one view per item.
 */
public abstract class FlowAdapter<T> {
    private List<T> mList;

    public FlowAdapter(List<T> list) {
        this.mList = list;
    }

    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    /** The view for the item at position, made for parent (not yet added to it). */
    public abstract View getView(int position, ViewGroup parent);
}
