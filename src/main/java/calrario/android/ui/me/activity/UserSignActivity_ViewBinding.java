/*
 * Butter Knife binder for UserSignActivity. Besides assigning the six view fields, it attaches a
 * DebouncingOnClickListener to each of tv_sign_sure, tv_popcorns and tv_tishi_sure, and each
 * listener forwards to onViewClicked, which switches on the clicked view's id. The three click
 * views are kept in fields so that unbind can detach their listeners. unbind nulls the target's
 * fields and those views and can succeed only once.
 */
package calrario.android.ui.me.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class UserSignActivity_ViewBinding implements Unbinder {
  private UserSignActivity target;

  /**
   * Held so that unbind can remove the listener; it is the same view that is stored in the
   * target's tvSignSure.
   */
  private View tvSignSureView;

  private View tvPopcornsView;

  private View tvTishiSureView;

  @UiThread
  public UserSignActivity_ViewBinding(UserSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSignActivity_ViewBinding(final UserSignActivity target, View source) {
    this.target = target;

    View view;
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    // tv_sign_sure is looked up once and serves both the tvSignSure field and the click binding,
    // so the cast follows the plain lookup.
    view = Utils.findRequiredView(source, R.id.tv_sign_sure, "field 'tvSignSure' and method 'onViewClicked'");
    target.tvSignSure = Utils.castView(view, R.id.tv_sign_sure, "field 'tvSignSure'", TextView.class);
    tvSignSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rvJihuo = Utils.findRequiredViewAsType(source, R.id.rv_jihuo, "field 'rvJihuo'", LinearLayout.class);
    // tv_popcorns and tv_tishi_sure have no field in the activity; they are looked up only to
    // attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_popcorns, "method 'onViewClicked'");
    tvPopcornsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tishi_sure, "method 'onViewClicked'");
    tvTishiSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeek = null;
    target.tvMonth = null;
    target.tvDay = null;
    target.tvSignSure = null;
    target.rvList = null;
    target.rvJihuo = null;

    // Removing the listeners stops the views from keeping the target reachable through the
    // anonymous listener classes after unbind.
    tvSignSureView.setOnClickListener(null);
    tvSignSureView = null;
    tvPopcornsView.setOnClickListener(null);
    tvPopcornsView = null;
    tvTishiSureView.setOnClickListener(null);
    tvTishiSureView = null;
  }
}
