/*
 * Wires GoodsInfoActivity's view fields to the views found under a root view, and routes clicks on
 * two of those views to the activity's single onViewClicked handler. The constructor fills every
 * field and keeps the two clicked views in fields of its own. unbind then nulls the target's
 * fields and detaches both listeners. unbind may run only once, because a second call throws.
 */
package calrario.android.ui.film.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

/**
 * Binds GoodsInfoActivity's views. Sure and the address icon both call onViewClicked; the icon is
 * looked up only for its click.
 */
public class GoodsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first thing in unbind; a null here is what marks the bindings as already released.
   */
  private GoodsInfoActivity target;

  /**
   * Kept only so unbind can detach the listeners; the activity never reads these two.
   */
  private View tvSureView;
  private View ivAdressView;

  /**
   * Looks up ids across the whole window through the decor view, so the content layout must
   * already be set or the required lookups throw.
   */
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvCinemaName = Utils.findRequiredViewAsType(source, R.id.tv_cinema_name, "field 'tvCinemaName'", TextView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCinemaPrice = Utils.findRequiredViewAsType(source, R.id.tv_cinema_price, "field 'tvCinemaPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCinemaInfo = Utils.findRequiredViewAsType(source, R.id.tv_cinema_info, "field 'tvCinemaInfo'", TextView.class);
    target.tvCinemaAdress = Utils.findRequiredViewAsType(source, R.id.tv_cinema_adress, "field 'tvCinemaAdress'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The view is found once as a plain View, cast for the field, and reused as the click source.
    // The description string names both the field and the method, so a missing id's error says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address icon gets no field on the target. Both listeners pass the tapped view as p0,
    // which is the only way the shared handler can tell the two apart.
    view = Utils.findRequiredView(source, R.id.iv_adress, "method 'onViewClicked'");
    ivAdressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsInfoActivity target = this.target;
    // A repeated unbind fails loudly here instead of writing into fields that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvCinemaName = null;
    target.tvGoodName = null;
    target.tvPrice = null;
    target.tvCinemaPrice = null;
    target.tvTime = null;
    target.tvCinemaInfo = null;
    target.tvCinemaAdress = null;
    target.tvDesc = null;
    target.tvSure = null;

    // Both anonymous listeners capture the target, so they are removed before the view references
    // are dropped; otherwise the views would keep the activity reachable.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    ivAdressView.setOnClickListener(null);
    ivAdressView = null;
  }
}
