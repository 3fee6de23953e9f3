/*
 * Connects BuyCouponListActivity's list and refresh-layout fields to the views with ids rv_list
 * and refreshLayout, and releases them on unbind. Binding throws if either view is missing or has
 * the wrong type.
 */
package calrario.android.ui.film.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import calrario.android.R;

public class BuyCouponListActivity_ViewBinding implements Unbinder {
  private BuyCouponListActivity target;

  public BuyCouponListActivity_ViewBinding(BuyCouponListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public BuyCouponListActivity_ViewBinding(BuyCouponListActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BuyCouponListActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
