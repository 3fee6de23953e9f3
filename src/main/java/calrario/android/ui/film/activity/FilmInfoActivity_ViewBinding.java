/*
 * Binds the views of a film seat selection screen, including a SeatView, a RecyclerView and an
 * UpView, to the fields of a FilmInfoActivity. Three of these views get debounced listeners that
 * pass clicks to the activity's onViewClicked. The constructor does every lookup and type check up
 * front, so a missing id or a wrong type fails at bind time rather than at first use. unbind
 * clears the activity's fields and then the three listeners, and a second call throws.
 */
package calrario.android.ui.film.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.widget.seatview.SeatView;

import calrario.android.R;
import calrario.android.widget.UpView;

public class FilmInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes any later unbind call fail.
   */
  private FilmInfoActivity target;

  /**
   * Only the clickable views are kept here, because unbind needs them to remove listeners after
   * the activity's own fields have been nulled.
   */
  private View tvFilmNextView;
  private View tvSureView;
  private View tvSureRightView;

  public FilmInfoActivity_ViewBinding(FilmInfoActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public FilmInfoActivity_ViewBinding(final FilmInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    // The class argument makes the lookup reject any view at seat_view that is not a SeatView or a
    // subclass of it.
    target.seatView = Utils.findRequiredViewAsType(source, R.id.seat_view, "field 'seatView'", SeatView.class);
    target.tvFilmName = Utils.findRequiredViewAsType(source, R.id.tv_film_name, "field 'tvFilmName'", TextView.class);
    target.tvFilmTime = Utils.findRequiredViewAsType(source, R.id.tv_film_time, "field 'tvFilmTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_film_next, "field 'tvFilmNext' and method 'onViewClicked'");
    target.tvFilmNext = Utils.castView(view, R.id.tv_film_next, "field 'tvFilmNext'", TextView.class);
    tvFilmNextView = view;
    // The debounced listener drops a second click that arrives while a previous debounced click is
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvFilmTime = Utils.findRequiredViewAsType(source, R.id.rv_film_time, "field 'rvFilmTime'", RecyclerView.class);
    target.tvFilmHall = Utils.findRequiredViewAsType(source, R.id.tv_film_hall, "field 'tvFilmHall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectSeat = Utils.findRequiredViewAsType(source, R.id.tv_select_seat, "field 'tvSelectSeat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure_right, "field 'tvSureRight' and method 'onViewClicked'");
    // This clickable view is cast to LinearLayout, so the layout must declare a LinearLayout, or a
    // subclass, at tv_sure_right.
    target.tvSureRight = Utils.castView(view, R.id.tv_sure_right, "field 'tvSureRight'", LinearLayout.class);
    tvSureRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as the UpView widget type, so the element at vf_list must be an UpView.
    target.vfList = Utils.findRequiredViewAsType(source, R.id.vf_list, "field 'vfList'", UpView.class);
    target.tvSureRightOne = Utils.findRequiredViewAsType(source, R.id.tv_sure_right_one, "field 'tvSureRightOne'", TextView.class);
    target.tvSureRightTwo = Utils.findRequiredViewAsType(source, R.id.tv_sure_right_two, "field 'tvSureRightTwo'", TextView.class);
    target.tvVfText = Utils.findRequiredViewAsType(source, R.id.tv_vf_text, "field 'tvVfText'", TextView.class);
    target.llVfText = Utils.findRequiredViewAsType(source, R.id.ll_vf_text, "field 'llVfText'", LinearLayout.class);
    target.llDoubleSure = Utils.findRequiredViewAsType(source, R.id.ll_double_sure, "field 'llDoubleSure'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FilmInfoActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.seatView = null;
    target.tvFilmName = null;
    target.tvFilmTime = null;
    target.tvFilmNext = null;
    target.rvFilmTime = null;
    target.tvFilmHall = null;
    target.tvSure = null;
    target.tvSelectSeat = null;
    target.tvSureRight = null;
    target.vfList = null;
    target.tvSureRightOne = null;
    target.tvSureRightTwo = null;
    target.tvVfText = null;
    target.llVfText = null;
    target.llDoubleSure = null;

    // Removing the listeners drops their captured reference to the activity; each kept field is
    // then nulled too.
    tvFilmNextView.setOnClickListener(null);
    tvFilmNextView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvSureRightView.setOnClickListener(null);
    tvSureRightView = null;
  }
}
