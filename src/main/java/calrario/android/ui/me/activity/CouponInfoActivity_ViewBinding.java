/*
 * Connects CouponInfoActivity's six annotated fields to its layout. The constructor looks up each
 * view under the root and stores it on the activity. No click handlers are bound, so unbind only
 * nulls the fields, and it throws on a second call.
 */
package calrario.android.ui.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calrario.android.R;

public class CouponInfoActivity_ViewBinding implements Unbinder {
  private CouponInfoActivity target;

  @UiThread
  public CouponInfoActivity_ViewBinding(CouponInfoActivity target) {
    // Uses the decor view as root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponInfoActivity_ViewBinding(CouponInfoActivity target, View source) {
    this.target = target;

    // Every lookup is required; a missing id or a view of another type throws, naming the field.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDex = Utils.findRequiredViewAsType(source, R.id.tv_dex, "field 'tvDex'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDingdan = Utils.findRequiredViewAsType(source, R.id.tv_dingdan, "field 'tvDingdan'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponInfoActivity target = this.target;
    // target is cleared before the fields, so a repeat unbind fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvDex = null;
    target.tvTime = null;
    target.tvDingdan = null;
    target.tvCode = null;
  }
}
