/*
 * Looks up the activity's RecyclerView and SmartRefreshLayout by id and assigns them to its
 * fields, then nulls those fields again on unbind.
 */
package calrario.android.ui.me.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import calrario.android.R;

public class SelectCinemaActivity_ViewBinding implements Unbinder {
    private SelectCinemaActivity target;

    public SelectCinemaActivity_ViewBinding(SelectCinemaActivity target) {
        // The one-argument form searches the activity window's decor view, so every bound view
        // must be in the activity's own layout.
        this(target, target.getWindow().getDecorView());
    }

    public SelectCinemaActivity_ViewBinding(SelectCinemaActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SelectCinemaActivity target = this.target;
        // A second unbind call throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refreshLayout = null;
    }
}
