/*
 * Finds the liked-films screen's list, refresh container and name box by id and assigns them to
 * the activity's fields, then clears those fields on unbind. No listeners are attached here; the
 * activity adds its own text watcher and adapter listeners. A missing id or a view of the wrong
 * type throws during construction.
 */
package calrario.android.ui.me.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import calrario.android.R;

public class UserFilmActivity_ViewBinding implements Unbinder {
  private UserFilmActivity target;

  @UiThread
  public UserFilmActivity_ViewBinding(UserFilmActivity target) {
    // The decor view as root covers the activity's whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFilmActivity_ViewBinding(UserFilmActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFilmActivity target = this.target;
    // A second unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.etName = null;
  }
}
