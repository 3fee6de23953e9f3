/*
 * Connects BindCinameCardActivity to its layout. The constructor finds the card and password
 * fields, assigns them to the activity, and sends taps on tv_sure to the activity's no-argument
 * onViewClicked. unbind clears those fields and removes the listener, and it throws if called
 * twice.
 */
package calrario.android.ui.me.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class BindCinameCardActivity_ViewBinding implements Unbinder {
  private BindCinameCardActivity target;

  /**
   * Confirm view kept only so unbind can detach its listener.
   */
  private View view7f0904b2;

  @UiThread
  public BindCinameCardActivity_ViewBinding(BindCinameCardActivity target) {
    // The decor view is the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCinameCardActivity_ViewBinding(final BindCinameCardActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing view or wrong type throws, naming the field.
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view7f0904b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no parameters, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCinameCardActivity target = this.target;
    // Nulling target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCard = null;
    target.etPassword = null;

    view7f0904b2.setOnClickListener(null);
    view7f0904b2 = null;
  }
}
