/*
 * Binds the nickname field of a UserNikeNameActivity and attaches the clear button's click to its
 * no-argument onViewClicked(). Binding must happen before the activity reads etName, and unbind()
 * can run only once.
 */
package calrario.android.ui.me.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class UserNikeNameActivity_ViewBinding implements Unbinder {
  private UserNikeNameActivity target;

  /**
   * Kept only so unbind() can detach the clear button's listener; the button itself has no field
   * in the activity.
   */
  private View view2131296662;

  public UserNikeNameActivity_ViewBinding(UserNikeNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws if et_name is missing or not an EditText, or if iv_delect is missing; iv_delect needs
   * no type check because it is used only for clicks.
   */
  public UserNikeNameActivity_ViewBinding(final UserNikeNameActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delect, "method 'onViewClicked'");
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears target first so a second call throws, then nulls etName and detaches the listener,
   * which captures the activity.
   */
  @Override
  public void unbind() {
    UserNikeNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    view2131296662.setOnClickListener(null);
    view2131296662 = null;
  }
}
