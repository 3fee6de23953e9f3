/*
 * Binds CinemaInfoActivity's view fields to views in its layout and wires four clickable views to
 * the activity's onViewClicked; unbind later reverses both. The constructor looks up each id under
 * a root view and casts it to the field's type. For the clickable views it also keeps the view in
 * a field of its own, so unbind can detach the listener. Binding must happen after the layout is
 * inflated, and unbind may run only once per binding.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import calrario.android.R;
import calrario.android.widget.labels.AutoFlowLayout;

public class CinemaInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also uses it as the marker that unbinding has already happened.
   */
  private CinemaInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field holds the typed
   * reference.
   */
  private View cinemaNameView;
  private View cinemaAdressView;
  private View allcinemaView;
  private View locationView;

  public CinemaInfoActivity_ViewBinding(CinemaInfoActivity activity) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs or the lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  public CinemaInfoActivity_ViewBinding(final CinemaInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the error raised when the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.tv_cinema_name, "field 'tvCinemaName' and method 'onViewClicked'");
    target.tvCinemaName = Utils.castView(view, R.id.tv_cinema_name, "field 'tvCinemaName'", TextView.class);
    cinemaNameView = view;
    // All four listeners forward the clicked view to the same method, so onViewClicked must tell
    // them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cinema_adress, "field 'tvCinemaAdress' and method 'onViewClicked'");
    target.tvCinemaAdress = Utils.castView(view, R.id.tv_cinema_adress, "field 'tvCinemaAdress'", TextView.class);
    cinemaAdressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allcinema, "field 'tvAllcinema' and method 'onViewClicked'");
    target.tvAllcinema = Utils.castView(view, R.id.tv_allcinema, "field 'tvAllcinema'", TextView.class);
    allcinemaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Non-clickable views are found and cast in one step; no extra reference is kept because there
    // is no listener to remove later.
    target.flSkill = Utils.findRequiredViewAsType(source, R.id.fl_skill, "field 'flSkill'", AutoFlowLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvFilmName = Utils.findRequiredViewAsType(source, R.id.tv_film_name, "field 'tvFilmName'", TextView.class);
    target.tvCinematel = Utils.findRequiredViewAsType(source, R.id.tv_cinema_tel, "field 'tvCinematel'", TextView.class);
    target.tvFilmScore = Utils.findRequiredViewAsType(source, R.id.tv_film_score, "field 'tvFilmScore'", TextView.class);
    target.tvFilmInfo = Utils.findRequiredViewAsType(source, R.id.tv_film_info, "field 'tvFilmInfo'", TextView.class);
    // tabLayout is bound as a RecyclerView, so the layout's tab_layout element must be a
    // RecyclerView or the cast fails.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", RecyclerView.class);
    target.rvListFilm = Utils.findRequiredViewAsType(source, R.id.rv_list_film, "field 'rvListFilm'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CinemaInfoActivity target = this.target;
    // A second unbind on the same binding fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that the null check above catches any later call.
    this.target = null;

    target.tvCinemaName = null;
    target.tvCinemaAdress = null;
    target.tvAllcinema = null;
    target.ivLocation = null;
    target.flSkill = null;
    target.recyclerView = null;
    target.tvFilmName = null;
    target.tvCinematel = null;
    target.tvFilmScore = null;
    target.tvFilmInfo = null;
    target.tabLayout = null;
    target.rvListFilm = null;
    target.rvList = null;
    target.llList = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    cinemaNameView.setOnClickListener(null);
    cinemaNameView = null;
    cinemaAdressView.setOnClickListener(null);
    cinemaAdressView = null;
    allcinemaView.setOnClickListener(null);
    allcinemaView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
