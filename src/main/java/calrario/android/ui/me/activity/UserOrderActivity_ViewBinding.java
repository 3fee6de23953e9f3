/*
 * Binds UserOrderActivity's RecyclerView and SmartRefreshLayout fields from the layout by id, and
 * unbind nulls them again. The required lookups throw at bind time if a view is missing or has an
 * unexpected type.
 */
package calrario.android.ui.me.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import calrario.android.R;

public class UserOrderActivity_ViewBinding implements Unbinder {
  private UserOrderActivity target;

  public UserOrderActivity_ViewBinding(UserOrderActivity target) {
    // Delegates with the decor view as root, searching the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public UserOrderActivity_ViewBinding(UserOrderActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserOrderActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
