/*
 * Butter Knife binder that assigns UserRechargeActivity's rvList, refreshLayout and tvMoney from
 * the given source view, or from the window's decor view when only the activity is passed. Each
 * lookup requires the id to exist with the declared type. unbind clears those fields and the
 * stored target, and a second call throws IllegalStateException.
 */
package calrario.android.ui.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import calrario.android.R;

public class UserRechargeActivity_ViewBinding implements Unbinder {
  private UserRechargeActivity target;

  @UiThread
  public UserRechargeActivity_ViewBinding(UserRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRechargeActivity_ViewBinding(UserRechargeActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.tvMoney = null;
  }
}
