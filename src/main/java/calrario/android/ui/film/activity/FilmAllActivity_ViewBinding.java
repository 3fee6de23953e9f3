/*
 * Binds FilmAllActivity's tabLayout, an XTabLayout, and its ViewPager by id, taken from the decor
 * view or a given source view. The required lookups fail if either view is missing. unbind nulls
 * both fields and the target, and throws when called twice.
 */
package calrario.android.ui.film.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import calrario.android.R;

public class FilmAllActivity_ViewBinding implements Unbinder {
  private FilmAllActivity target;

  public FilmAllActivity_ViewBinding(FilmAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilmAllActivity_ViewBinding(FilmAllActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FilmAllActivity target = this.target;
    // Guards against a second unbind, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
