/*
 * Looks up the two views UserVideoActivity needs, from its window's decor view or from a given
 * root. Lookup fails if either id is absent or has the wrong type. unbind clears both fields
 * again.
 */
package calrario.android.ui.me.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import calrario.android.R;

public class UserVideoActivity_ViewBinding implements Unbinder {
  private UserVideoActivity target;

  public UserVideoActivity_ViewBinding(UserVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserVideoActivity_ViewBinding(UserVideoActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserVideoActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
