/*
 * Connects the annotated fields and click handler of LoginActivity to its layout. The constructor
 * looks up each view by id, stores it in the matching field, and routes the clicks of six views to
 * onViewClicked. unbind reverses this once, nulling the activity's fields and detaching every
 * listener the constructor attached.
 */
package calrario.android.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these six fields keeps one view whose click listener was attached, so unbind can
   * detach it later.
   */
  private View view2131297486;

  private View view2131296730;

  private View view2131297497;

  private View view2131296729;

  private View view2131296654;

  private View view2131296387;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole window.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when a view is missing or has
    // the wrong type, so the layout and these fields must stay in step.
    target.phoneEtPhone = Utils.findRequiredViewAsType(source, R.id.phone_et_phone, "field 'phoneEtPhone'", EditText.class);
    target.tvPhoneWarring = Utils.findRequiredViewAsType(source, R.id.tv_phone_warring, "field 'tvPhoneWarring'", TextView.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    // A view that is both a field and a click source is found once, cast into the field, kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_verify_get, "field 'tvVerifyGet' and method 'onViewClicked'");
    target.tvVerifyGet = Utils.castView(view, R.id.tv_verify_get, "field 'tvVerifyGet'", TextView.class);
    view2131297486 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVerifyWarring = Utils.findRequiredViewAsType(source, R.id.tv_verify_warring, "field 'tvVerifyWarring'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xieyi, "field 'ivXieyi' and method 'onViewClicked'");
    target.ivXieyi = Utils.castView(view, R.id.iv_xieyi, "field 'ivXieyi'", ImageView.class);
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    view2131297497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back and bt_login have no field in the activity, so only their listener fields keep them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    LoginActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEtPhone = null;
    target.tvPhoneWarring = null;
    target.etVerify = null;
    target.tvVerifyGet = null;
    target.tvVerifyWarring = null;
    target.ivXieyi = null;
    target.tvXieyi = null;
    target.ivWechat = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // click handlers.
    view2131297486.setOnClickListener(null);
    view2131297486 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131297497.setOnClickListener(null);
    view2131297497 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
