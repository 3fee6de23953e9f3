/*
 * Binds UserOpenCardListActivity's RecyclerView and SmartRefreshLayout fields by view id, and
 * unbind sets them back to null. Each required lookup fails at bind time if the id is missing from
 * the layout or has the wrong type.
 */
package calrario.android.ui.me.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import calrario.android.R;

public class UserOpenCardListActivity_ViewBinding implements Unbinder {
  private UserOpenCardListActivity target;

  public UserOpenCardListActivity_ViewBinding(UserOpenCardListActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public UserOpenCardListActivity_ViewBinding(UserOpenCardListActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserOpenCardListActivity target = this.target;
    // target is nulled below, so a second unbind call hits this check instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
