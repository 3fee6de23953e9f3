/*
 * Connects ActiveShareActivity's annotated fields and click handler to its inflated layout. The
 * constructor looks up five views under the given root, stores four of them into the activity's
 * fields, and sends clicks on the back image and the share button to onViewClicked. The two
 * clickable views are kept so unbind can detach their listeners. unbind nulls every field it set,
 * and a second call throws.
 */
package calrario.android.ui.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class ActiveShareActivity_ViewBinding implements Unbinder {
  private ActiveShareActivity target;

  /**
   * Back-image view kept only so unbind can remove its listener.
   */
  private View view7f0903cf;

  private View view7f090085;

  @UiThread
  public ActiveShareActivity_ViewBinding(ActiveShareActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveShareActivity_ViewBinding(final ActiveShareActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws, with the quoted text naming the field in the
    // message.
    target.rvBg = Utils.findRequiredViewAsType(source, R.id.rv_bg, "field 'rvBg'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    view7f0903cf = view;
    // The debouncing listener ignores repeat taps that arrive before the first one is handled, so
    // a double tap does not finish or share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    // bt_sure has no field in the activity, only a click handler, so just the view reference is
    // stored.
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onViewClicked'");
    view7f090085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveShareActivity target = this.target;
    // Clearing the target first makes a second unbind fail fast instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBg = null;
    target.ivHead = null;
    target.title = null;
    target.titleLeftImg = null;
    target.tvBtn = null;

    view7f0903cf.setOnClickListener(null);
    view7f0903cf = null;
    view7f090085.setOnClickListener(null);
    view7f090085 = null;
  }
}
