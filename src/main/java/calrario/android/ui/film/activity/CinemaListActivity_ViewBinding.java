/*
 * Binds CinemaListActivity's list and refresh layout to the views with matching ids, and clears
 * them on unbind. A lookup fails if either id is missing or names a view of another type, and
 * unbind throws if called twice.
 */
package calrario.android.ui.film.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import calrario.android.R;

public class CinemaListActivity_ViewBinding implements Unbinder {
  private CinemaListActivity target;

  public CinemaListActivity_ViewBinding(CinemaListActivity activity) {
    // Searches from the window's decor view, so the content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  public CinemaListActivity_ViewBinding(CinemaListActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CinemaListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
