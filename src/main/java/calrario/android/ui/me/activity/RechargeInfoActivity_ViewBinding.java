/*
 * Looks up the required rv_list view and stores it in RechargeInfoActivity.rvList, failing at bind
 * time if the layout lacks it. unbind clears that field and throws if the binding was already
 * released.
 */
package calrario.android.ui.me.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calrario.android.R;

public class RechargeInfoActivity_ViewBinding implements Unbinder {
  private RechargeInfoActivity target;

  public RechargeInfoActivity_ViewBinding(RechargeInfoActivity target) {
    // Searches the activity's whole window for the view.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeInfoActivity_ViewBinding(RechargeInfoActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RechargeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
