/*
 * Wires RechargeActivity to its layout. Each constructor looks up the views by id, stores them in
 * the activity's fields, and routes taps on the five clickable views to onViewClicked. The
 * one-argument constructor searches the activity's whole window. The listeners are
 * DebouncingOnClickListener, so a burst of quick taps reaches the activity once. unbind reverses
 * all of this and may run only once.
 */
package calrario.android.ui.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private RechargeActivity target;

  /**
   * Each clickable view is kept here, even when the activity has its own field for it, so unbind
   * can detach its listener, including views with no field.
   */
  private View ivXieyiView;

  private View tvXieyiView;

  private View tvMingxiView;

  private View btSureView;

  private View tvBangzhuView;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted description when the id is absent from the layout, so
    // a layout missing one of these views fails at bind time.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rvListMoney = Utils.findRequiredViewAsType(source, R.id.rv_list_money, "field 'rvListMoney'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_xieyi, "field 'ivXieyi' and method 'onViewClicked'");
    target.ivXieyi = Utils.castView(view, R.id.iv_xieyi, "field 'ivXieyi'", ImageView.class);
    ivXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_mingxi, bt_sure and tv_bangzhu get only listeners, because the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_mingxi, "method 'onViewClicked'");
    tvMingxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onViewClicked'");
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bangzhu, "method 'onViewClicked'");
    tvBangzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.rvListMoney = null;
    target.ivXieyi = null;
    target.tvXieyi = null;

    // Removing the listeners stops these views from holding references back to the activity.
    ivXieyiView.setOnClickListener(null);
    ivXieyiView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    tvMingxiView.setOnClickListener(null);
    tvMingxiView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
    tvBangzhuView.setOnClickListener(null);
    tvBangzhuView = null;
  }
}
