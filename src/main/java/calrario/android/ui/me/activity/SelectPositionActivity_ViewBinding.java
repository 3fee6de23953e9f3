/*
 * Assigns the activity's two RecyclerViews from their ids and nulls them on unbind.
 */
package calrario.android.ui.me.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calrario.android.R;

public class SelectPositionActivity_ViewBinding implements Unbinder {
    private SelectPositionActivity target;

    public SelectPositionActivity_ViewBinding(SelectPositionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectPositionActivity_ViewBinding(SelectPositionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so
        // the layout must contain both list ids.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list_one, "field 'rvList'", RecyclerView.class);
        target.rvListTwo = Utils.findRequiredViewAsType(source, R.id.rv_list_tow, "field 'rvListTwo'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectPositionActivity target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.rvListTwo = null;
    }
}
