/*
 * Feeds FlowAdapter one TextView per string, each inflated from item_flow_label and set to the
 * string at its position.
 */
package calrario.android.ui.film.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import calrario.android.R;
import calrario.android.widget.labels.FlowAdapter;

/**
 * The cinema's services as labels, one TextView each.
 */
public class FlowLabelAdapter extends FlowAdapter<String> {
    /**
     * Used only to get a LayoutInflater in getView.
     */
    private Context mContext;

    public FlowLabelAdapter(List<String> list, Context context) {
        super(list);
        this.mContext = context;
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        // Inflating against parent without attaching keeps the layout params, and adding the view
        // is left to whoever called getView. The layout's root must be a TextView, or the cast
        // fails.
        TextView tv_label = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flow_label, parent, false);
        tv_label.setText(getItem(position));
        return tv_label;
    }
}
