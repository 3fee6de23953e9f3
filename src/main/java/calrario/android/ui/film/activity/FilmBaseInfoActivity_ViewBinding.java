/*
 * Connects FilmBaseInfoActivity's view fields to the views of a layout and releases them again,
 * following the Butter Knife Unbinder pattern. The constructor looks up each view by id under the
 * given root and stores it in the matching activity field, so the layout must contain every listed
 * id. The title-left image also gets a click handler that forwards to the activity's
 * onViewClicked. unbind nulls those same fields and detaches that handler, and it may run only
 * once per binding.
 */
package calrario.android.ui.film.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.square.android.expandabletextview.ExpandableTextView;

import calrario.android.R;
import calrario.android.widget.banner.BannerView;

public class FilmBaseInfoActivity_ViewBinding implements Unbinder {
  private FilmBaseInfoActivity target;

  /**
   * Kept only so that unbind can remove the click listener the constructor put on the title-left
   * image.
   */
  private View viewTitleLeftImg;

  public FilmBaseInfoActivity_ViewBinding(FilmBaseInfoActivity target) {
    // The activity's decor view is the search root, so any id in the window is found; the content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FilmBaseInfoActivity_ViewBinding(final FilmBaseInfoActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed this view.
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    viewTitleLeftImg = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding the event to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDirector = Utils.findRequiredViewAsType(source, R.id.tv_director, "field 'tvDirector'", TextView.class);
    target.tvMoviearea = Utils.findRequiredViewAsType(source, R.id.tv_moviearea, "field 'tvMoviearea'", TextView.class);
    target.tvCast = Utils.findRequiredViewAsType(source, R.id.tv_cast, "field 'tvCast'", TextView.class);
    target.tvFilmtype = Utils.findRequiredViewAsType(source, R.id.tv_filmtype, "field 'tvFilmtype'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvGradeNum = Utils.findRequiredViewAsType(source, R.id.tv_grade_num, "field 'tvGradeNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", ExpandableTextView.class);
    target.rvFilmItem = Utils.findRequiredViewAsType(source, R.id.rv_film_item, "field 'rvFilmItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilmBaseInfoActivity target = this.target;
    // A null target means unbind already ran, and this check makes a second call fail loudly
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleLeftImg = null;
    target.rvTitle = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvDirector = null;
    target.tvMoviearea = null;
    target.tvCast = null;
    target.tvFilmtype = null;
    target.tvDuration = null;
    target.tvGrade = null;
    target.tvGradeNum = null;
    target.tvLikeNum = null;
    target.tvLike = null;
    target.banner = null;
    target.tvInfo = null;
    target.rvFilmItem = null;

    // Removing the listener drops the anonymous class's reference back to the activity once the
    // binding is cleared.
    viewTitleLeftImg.setOnClickListener(null);
    viewTitleLeftImg = null;
  }
}
