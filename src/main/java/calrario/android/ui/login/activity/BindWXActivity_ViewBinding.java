/*
 * Butterknife binding for BindWXActivity. The constructor finds each annotated view under the
 * source view and assigns it to the activity's fields. It also sends clicks on the get-code label
 * and the login button to onViewClicked. unbind clears those fields and listeners, and it works
 * only once per binding.
 */
package calrario.android.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class BindWXActivity_ViewBinding implements Unbinder {
  private BindWXActivity target;

  /**
   * Holds the login button so unbind can remove its listener.
   */
  private View view2131296387;

  private View view2131297486;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public BindWXActivity_ViewBinding(BindWXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindWXActivity_ViewBinding(final BindWXActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEtPhone = Utils.findRequiredViewAsType(source, R.id.phone_et_phone, "field 'phoneEtPhone'", EditText.class);
    target.tvPhoneWarring = Utils.findRequiredViewAsType(source, R.id.tv_phone_warring, "field 'tvPhoneWarring'", TextView.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    // The get-code label is both a field and a click target, so it is found once, cast, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_verify_get, "field 'tvVerifyGet' and method 'onViewClicked'");
    target.tvVerifyGet = Utils.castView(view, R.id.tv_verify_get, "field 'tvVerifyGet'", TextView.class);
    view2131297486 = view;
    // The debouncing listener ignores a click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVerifyWarring = Utils.findRequiredViewAsType(source, R.id.tv_verify_warring, "field 'tvVerifyWarring'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindWXActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEtPhone = null;
    target.tvPhoneWarring = null;
    target.etVerify = null;
    target.tvVerifyGet = null;
    target.tvVerifyWarring = null;

    view2131297486.setOnClickListener(null);
    view2131297486 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
