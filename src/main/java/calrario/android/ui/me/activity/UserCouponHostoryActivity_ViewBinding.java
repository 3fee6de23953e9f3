/*
 * Looks up the history screen's list and refresh container by id, stores them in the activity's
 * fields, and clears them again on unbind. Unlike the coupon screen's binding, no click listener
 * is attached here, so unbind only nulls fields. A missing id or a view of the wrong type throws
 * during construction.
 */
package calrario.android.ui.me.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import calrario.android.R;

public class UserCouponHostoryActivity_ViewBinding implements Unbinder {
  private UserCouponHostoryActivity target;

  @UiThread
  public UserCouponHostoryActivity_ViewBinding(UserCouponHostoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCouponHostoryActivity_ViewBinding(UserCouponHostoryActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCouponHostoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
