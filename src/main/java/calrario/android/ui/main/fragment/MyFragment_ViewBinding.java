/*
 * Wires MyFragment to its layout. The constructor stores nine views in the fragment's fields and
 * attaches a debouncing click listener to each of seventeen views, all forwarding to the single
 * onViewClicked(View). The click views are also kept in this object's own fields because unbind
 * needs them. unbind may run once: it nulls the target first, so a second call throws.
 */
package calrario.android.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;
import calrario.android.widget.banner.BannerView;

/**
 * Binds MyFragment's header, banner and tip views from the inflated layout and routes the clicks of
 * the header, the entries and logout to onViewClicked; unbind undoes both.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * target is non-null from construction until unbind, and unbind uses it as the marker that the
   * bindings are live.
   */
  private MyFragment target;

  /**
   * Click sources are kept so unbind can detach their listeners.
   */
  private View ivHeadView;

  private View llBianjiView;

  private View llQiandaoView;

  private View ivKefuView;

  private View ivRenzhengView;

  private View ivYuaneView;

  private View iconMain1View;

  private View iconMain2View;

  private View iconMain3View;

  private View iconMe1View;

  private View iconMe2View;

  private View iconMe3View;

  private View iconMe4View;

  private View iconServe1View;

  private View iconServe2View;

  private View iconServe3View;

  private View iconServe4View;

  /**
   * source is the root of the inflated fragment layout. Every lookup below throws if its id is
   * absent, and each field binding also throws if the view has the wrong type. A layout change
   * that drops or retypes one of these ids therefore fails at bind time, not on click.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // view is reused for each click target: it is looked up, stored in the matching *View field
    // and given its listener before the next lookup overwrites it.
    View view;
    // The description text goes into the exception message, naming both the field and the method,
    // so a missing iv_head points to both uses.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // After a click, DebouncingOnClickListener ignores further clicks on any debounced view until
    // a runnable it posts to the view re-enables them, so two quick taps open only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on unchanged; all seventeen listeners call this same method,
        // so onViewClicked must tell the sources apart by that view.
        target.onViewClicked(clicked);
      }
    });
    // The next six views are bound only as fields, with no click handling, so they have no
    // click-view field and unbind removes no listener from them.
    target.ivIconYuane = Utils.findRequiredViewAsType(source, R.id.iv_icon_yuane, "field 'ivIconYuane'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvQianming = Utils.findRequiredViewAsType(source, R.id.tv_qianming, "field 'tvQianming'", TextView.class);
    target.tvBianji = Utils.findRequiredViewAsType(source, R.id.tv_bianji, "field 'tvBianji'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", BannerView.class);
    target.tvQiandaotishi = Utils.findRequiredViewAsType(source, R.id.tv_qiandaotishi, "field 'tvQiandaotishi'", TextView.class);
    // iv_renzheng, like iv_head, is both a fragment field and a click source, so it is cast to
    // ImageView and also kept in ivRenzhengView.
    view = Utils.findRequiredView(source, R.id.iv_renzheng, "field 'ivRenzheng' and method 'onViewClicked'");
    target.ivRenzheng = Utils.castView(view, R.id.iv_renzheng, "field 'ivRenzheng'", ImageView.class);
    ivRenzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_renzhangetishi is the last field-only binding; every binding after it is click-only.
    target.tvRenzhangetishi = Utils.findRequiredViewAsType(source, R.id.tv_renzhangetishi, "field 'tvRenzhangetishi'", TextView.class);
    // Click-only views use findRequiredView without a cast, since the fragment never holds them,
    // and the description names only the method.
    view = Utils.findRequiredView(source, R.id.ll_bianji, "method 'onViewClicked'");
    llBianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qiandao, "method 'onViewClicked'");
    llQiandaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kefu, "method 'onViewClicked'");
    ivKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yuane, "method 'onViewClicked'");
    ivYuaneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three icon_main, four icon_me and four icon_serve entries follow the same pattern, each
    // with its own listener object.
    view = Utils.findRequiredView(source, R.id.icon_main1, "method 'onViewClicked'");
    iconMain1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_main2, "method 'onViewClicked'");
    iconMain2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_main3, "method 'onViewClicked'");
    iconMain3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_me1, "method 'onViewClicked'");
    iconMe1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_me2, "method 'onViewClicked'");
    iconMe2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_me3, "method 'onViewClicked'");
    iconMe3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_me4, "method 'onViewClicked'");
    iconMe4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_serve1, "method 'onViewClicked'");
    iconServe1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_serve2, "method 'onViewClicked'");
    iconServe2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_serve3, "method 'onViewClicked'");
    iconServe3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_serve4, "method 'onViewClicked'");
    iconServe4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Calling unbind twice throws IllegalStateException; target is nulled before any other step,
    // so the binding already counts as cleared even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nine fragment fields are nulled so the fragment stops referencing views of the torn-down
    // layout; fragment code that touches them after unbind gets null.
    target.ivHead = null;
    target.ivIconYuane = null;
    target.tvName = null;
    target.tvQianming = null;
    target.tvBianji = null;
    target.bannerView = null;
    target.tvQiandaotishi = null;
    target.ivRenzheng = null;
    target.tvRenzhangetishi = null;

    // Each listener is removed before its view reference is dropped, because the listener holds
    // the fragment and would otherwise keep it reachable from the view.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    llBianjiView.setOnClickListener(null);
    llBianjiView = null;
    llQiandaoView.setOnClickListener(null);
    llQiandaoView = null;
    ivKefuView.setOnClickListener(null);
    ivKefuView = null;
    ivRenzhengView.setOnClickListener(null);
    ivRenzhengView = null;
    ivYuaneView.setOnClickListener(null);
    ivYuaneView = null;
    iconMain1View.setOnClickListener(null);
    iconMain1View = null;
    iconMain2View.setOnClickListener(null);
    iconMain2View = null;
    iconMain3View.setOnClickListener(null);
    iconMain3View = null;
    iconMe1View.setOnClickListener(null);
    iconMe1View = null;
    iconMe2View.setOnClickListener(null);
    iconMe2View = null;
    iconMe3View.setOnClickListener(null);
    iconMe3View = null;
    iconMe4View.setOnClickListener(null);
    iconMe4View = null;
    iconServe1View.setOnClickListener(null);
    iconServe1View = null;
    iconServe2View.setOnClickListener(null);
    iconServe2View = null;
    iconServe3View.setOnClickListener(null);
    iconServe3View = null;
    iconServe4View.setOnClickListener(null);
    iconServe4View = null;
  }
}
