/*
 * Connects the coupon screen's list, refresh container and history label to the activity's fields,
 * and sends taps on the history label to the activity's onViewClicked. All lookups happen once, in
 * the constructor, against a root view. unbind must then be called only once: it drops the view
 * references and the click listener, and a second call throws.
 */
package calrario.android.ui.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import calrario.android.R;

public class UserCouponActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private UserCouponActivity target;

  /**
   * Kept apart from the activity's field because unbind clears that field first but still has to
   * remove the listener from this view.
   */
  private View tvHistoryView;

  @UiThread
  public UserCouponActivity_ViewBinding(UserCouponActivity target) {
    // Uses the window's decor view as the root, so each id can sit anywhere in the activity's full
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCouponActivity_ViewBinding(final UserCouponActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    tvHistoryView = view;
    // The debouncing listener drops taps that arrive before the previous tap has been handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.tvHistory = null;

    // Removing the listener releases the anonymous listener, which holds a reference to the
    // activity.
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
  }
}
