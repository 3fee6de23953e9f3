/*
 * Connects ZhifuActivity's annotated fields and click handler to its layout views, and undoes that
 * on unbind.
 */
package calrario.android.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class ZhifuActivity_ViewBinding implements Unbinder {
  private ZhifuActivity target;

  private View phoneBtnLoginView;

  public ZhifuActivity_ViewBinding(ZhifuActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ZhifuActivity_ViewBinding(final ZhifuActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or has the wrong view type, so layout
    // mismatches fail at bind time.
    target.rgSelect = Utils.findRequiredViewAsType(source, R.id.rg_select, "field 'rgSelect'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.phone_btn_login, "field 'phoneBtnLogin' and method 'onViewClicked'");
    target.phoneBtnLogin = Utils.castView(view, R.id.phone_btn_login, "field 'phoneBtnLogin'", Button.class);
    // Kept so that unbind can remove the listener from the same view.
    phoneBtnLoginView = view;
    // A debouncing listener ignores rapid repeat taps, which limits duplicate payment requests
    // from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rbWeixin = Utils.findRequiredViewAsType(source, R.id.rb_weixin, "field 'rbWeixin'", RadioButton.class);
    target.rbZhifubao = Utils.findRequiredViewAsType(source, R.id.rb_zhifubao, "field 'rbZhifubao'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ZhifuActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgSelect = null;
    target.phoneBtnLogin = null;
    target.rbWeixin = null;
    target.rbZhifubao = null;

    phoneBtnLoginView.setOnClickListener(null);
    phoneBtnLoginView = null;
  }
}
