/*
 * Binds the views of a film purchase screen to the fields of a FilmBuyActivity and sends clicks on
 * five of them to the activity's single onViewClicked handler. The constructor looks up each view
 * by id, checks its type and stores it in the activity. For the clickable views it also keeps its
 * own reference and attaches a debounced listener. unbind reverses this: it nulls every activity
 * field, then removes the listeners through the kept references. It works only once per instance.
 */
package calrario.android.ui.film.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class FilmBuyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private FilmBuyActivity target;

  /**
   * References to the five clickable views kept apart from the activity's fields, so unbind can
   * still reach them to remove listeners after those fields are nulled.
   */
  private View tvCupView;
  private View tvCardView;
  private View tvPhoneView;
  private View tvPriceNameView;
  private View tvSureView;

  public FilmBuyActivity_ViewBinding(FilmBuyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  public FilmBuyActivity_ViewBinding(final FilmBuyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType raises an exception if the id is absent from the layout or the view
    // is not an ImageView; the quoted text names the field in that error.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvFilmName = Utils.findRequiredViewAsType(source, R.id.tv_film_name, "field 'tvFilmName'", TextView.class);
    target.tvFilmTime = Utils.findRequiredViewAsType(source, R.id.tv_film_time, "field 'tvFilmTime'", TextView.class);
    target.tvCinemaName = Utils.findRequiredViewAsType(source, R.id.tv_cinema_name, "field 'tvCinemaName'", TextView.class);
    target.tvFilmSeat = Utils.findRequiredViewAsType(source, R.id.tv_film_seat, "field 'tvFilmSeat'", TextView.class);
    // A clickable view is first found as a plain View so the same object can be cast for the
    // field, kept for unbind and given a listener; the description names both the field and the
    // handler for error messages.
    view = Utils.findRequiredView(source, R.id.tv_cup, "field 'tvCup' and method 'onViewClicked'");
    target.tvCup = Utils.castView(view, R.id.tv_cup, "field 'tvCup'", TextView.class);
    tvCupView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still being handled, which stops rapid double taps from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onViewClicked with the clicked view, so the activity
        // must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_card_info, "field 'tvCardInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_card, "field 'tvCard' and method 'onViewClicked'");
    target.tvCard = Utils.castView(view, R.id.tv_card, "field 'tvCard'", TextView.class);
    tvCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'tvPhoneName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_name, "field 'tvPriceName' and method 'onViewClicked'");
    target.tvPriceName = Utils.castView(view, R.id.tv_price_name, "field 'tvPriceName'", TextView.class);
    tvPriceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    FilmBuyActivity target = this.target;
    // Calling unbind a second time fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvFilmName = null;
    target.tvFilmTime = null;
    target.tvCinemaName = null;
    target.tvFilmSeat = null;
    target.tvCup = null;
    target.tvCardInfo = null;
    target.tvCard = null;
    target.tvPhoneName = null;
    target.tvPhone = null;
    target.tvPriceName = null;
    target.tvPrice = null;
    target.tvAllPrice = null;
    target.tvSure = null;
    target.tvTime = null;

    // The anonymous listeners capture the activity, so removing them ensures the views no longer
    // keep the activity reachable after unbinding.
    tvCupView.setOnClickListener(null);
    tvCupView = null;
    tvCardView.setOnClickListener(null);
    tvCardView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvPriceNameView.setOnClickListener(null);
    tvPriceNameView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
