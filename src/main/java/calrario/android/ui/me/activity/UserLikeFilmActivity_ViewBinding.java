/*
 * Binds the list screen's RecyclerView, its two add buttons and its empty-state view into a
 * UserLikeFilmActivity, and sends both buttons' clicks to onViewClicked(View), which tells them
 * apart by id. The constructor must run before the activity reads these fields, and unbind()
 * undoes it once; a second call throws.
 */
package calrario.android.ui.me.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class UserLikeFilmActivity_ViewBinding implements Unbinder {
  private UserLikeFilmActivity target;

  /**
   * Kept so unbind() can remove the listener from the bt_add_sure button; the next field does the
   * same for bt_add.
   */
  private View view7f090081;

  private View view7f090080;

  public UserLikeFilmActivity_ViewBinding(UserLikeFilmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws if any of the four ids is missing under source or a button is not a Button;
   * layout_empty is taken as a plain View, so any widget type works for it.
   */
  public UserLikeFilmActivity_ViewBinding(final UserLikeFilmActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_add_sure, "field 'btAddSure' and method 'onViewClicked'");
    target.btAddSure = Utils.castView(view, R.id.bt_add_sure, "field 'btAddSure'", Button.class);
    view7f090081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onViewClicked'");
    target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", Button.class);
    view7f090080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layout_empty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'");
  }

  /**
   * Clears target first so a repeated call throws, then nulls the activity's four fields and
   * detaches both listeners, which capture the activity.
   */
  @Override
  public void unbind() {
    UserLikeFilmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.btAddSure = null;
    target.btAdd = null;
    target.layout_empty = null;

    view7f090081.setOnClickListener(null);
    view7f090081 = null;
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
  }
}
