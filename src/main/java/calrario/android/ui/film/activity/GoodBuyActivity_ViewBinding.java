/*
 * Binds the fields of the package order screen in GoodBuyActivity and sends clicks on the minus,
 * plus and confirm views to its onViewClicked. Each lookup is required and type checked in the
 * constructor. unbind clears the fields and the three listeners, and it can run only once.
 */
package calrario.android.ui.film.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class GoodBuyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private GoodBuyActivity target;

  /**
   * Kept so unbind can remove the click listeners from these three views after the activity's
   * fields are nulled.
   */
  private View tvCutView;
  private View tvAddView;
  private View tvSureView;

  public GoodBuyActivity_ViewBinding(GoodBuyActivity target) {
    // The decor view is the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public GoodBuyActivity_ViewBinding(final GoodBuyActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The view is found once, cast for the field and kept for unbind; a missing id or a wrong type
    // throws and names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.tv_cut, "field 'tvCut' and method 'onViewClicked'");
    target.tvCut = Utils.castView(view, R.id.tv_cut, "field 'tvCut'", TextView.class);
    tvCutView = view;
    // The debounced listener ignores a click that arrives while an earlier debounced click is
    // still being handled, which prevents, for example, a double tap from sending two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumb = Utils.findRequiredViewAsType(source, R.id.tv_numb, "field 'tvNumb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllPriceName = Utils.findRequiredViewAsType(source, R.id.tv_all_price_name, "field 'tvAllPriceName'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodBuyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvCut = null;
    target.tvNumb = null;
    target.tvAdd = null;
    target.tvAllPriceName = null;
    target.tvAllPrice = null;
    target.tvPhone = null;
    target.tvSure = null;

    // Removing the listeners releases the reference to the activity that each anonymous listener
    // holds.
    tvCutView.setOnClickListener(null);
    tvCutView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
