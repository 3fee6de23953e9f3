/*
 * Binds CinemaSearchListActivity's input field, cancel label and result list to the views with
 * matching ids, and nulls them on unbind. Each lookup fails with its description if the layout
 * lacks the id or the view has another type, and unbind throws if called a second time.
 */
package calrario.android.ui.film.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calrario.android.R;

public class CinemaSearchListActivity_ViewBinding implements Unbinder {
  private CinemaSearchListActivity target;

  public CinemaSearchListActivity_ViewBinding(CinemaSearchListActivity activity) {
    // Uses the window's decor view as root, so lookups only succeed once the activity's content
    // view is set.
    this(activity, activity.getWindow().getDecorView());
  }

  public CinemaSearchListActivity_ViewBinding(CinemaSearchListActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvCansel = Utils.findRequiredViewAsType(source, R.id.tv_cansel, "field 'tvCansel'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CinemaSearchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvCansel = null;
    target.rvList = null;
  }
}
