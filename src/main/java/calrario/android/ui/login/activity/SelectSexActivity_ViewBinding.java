/*
 * Binds three image views to fields of SelectSexActivity and sends clicks on each of them to the
 * activity's single onViewClicked handler, passing the clicked view. The one-argument constructor
 * searches the window's decor view, so the activity's content must already be set when it runs.
 * unbind clears the activity's fields and the listeners, and it may run only once.
 */
package calrario.android.ui.login.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class SelectSexActivity_ViewBinding implements Unbinder {
  private SelectSexActivity target;

  /**
   * These are kept apart from the activity's fields so that unbind can still detach the listeners
   * after it has nulled those fields.
   */
  private View ivBackView;
  private View ivManView;
  private View ivGrilView;

  @UiThread
  public SelectSexActivity_ViewBinding(SelectSexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSexActivity_ViewBinding(final SelectSexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and this description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener is debounced, so a rapid double tap fires onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_man, "field 'ivMan' and method 'onViewClicked'");
    target.ivMan = Utils.castView(view, R.id.iv_man, "field 'ivMan'", ImageView.class);
    ivManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gril, "field 'ivGril' and method 'onViewClicked'");
    target.ivGril = Utils.castView(view, R.id.iv_gril, "field 'ivGril'", ImageView.class);
    ivGrilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSexActivity target = this.target;
    // A second call fails here instead of calling into views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivMan = null;
    target.ivGril = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivManView.setOnClickListener(null);
    ivManView = null;
    ivGrilView.setOnClickListener(null);
    ivGrilView = null;
  }
}
