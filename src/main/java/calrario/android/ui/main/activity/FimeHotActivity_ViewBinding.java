/*
 * Assigns the list and refresh views used by FimeHotActivity to its rvList and refreshLayout
 * fields. Given only the activity, it looks them up in the decor view. unbind nulls both fields
 * and throws if the bindings were already cleared.
 */
package calrario.android.ui.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import calrario.android.R;

public class FimeHotActivity_ViewBinding implements Unbinder {
  private FimeHotActivity target;

  @UiThread
  public FimeHotActivity_ViewBinding(FimeHotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FimeHotActivity_ViewBinding(FimeHotActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so a layout
    // lacking either view fails here.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FimeHotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
