/*
 * Butter Knife binder that assigns UserStatusActivity's tvBirth and tvStar from the given view, or
 * from the activity's window decor view, and requires each id to exist as a TextView.
 */
package calrario.android.ui.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calrario.android.R;

public class UserStatusActivity_ViewBinding implements Unbinder {
  private UserStatusActivity target;

  @UiThread
  public UserStatusActivity_ViewBinding(UserStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserStatusActivity_ViewBinding(UserStatusActivity target, View source) {
    this.target = target;

    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check instead of clearing the
    // fields a second time.
    this.target = null;

    target.tvBirth = null;
    target.tvStar = null;
  }
}
