/*
 * Binds rvList and routes taps on the iv_yueying and iv_shipin views to
 * LikeSelectActivity.onViewClicked, with each tap wrapped in a debouncing listener. unbind
 * releases the view references and listeners, and a second call throws.
 */
package calrario.android.ui.main.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class LikeSelectActivity_ViewBinding implements Unbinder {
  private LikeSelectActivity target;

  private View view7f0901dd;

  private View view7f0901c9;

  public LikeSelectActivity_ViewBinding(LikeSelectActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public LikeSelectActivity_ViewBinding(final LikeSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, so a layout without these views fails at
    // bind time.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_yueying, "method 'onViewClicked'");
    // The view is kept so that unbind can detach its listener.
    view7f0901dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shipin, "method 'onViewClicked'");
    view7f0901c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LikeSelectActivity target = this.target;
    // The target is nulled on the first call, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    // Listeners are removed so that the views no longer reference the activity.
    view7f0901dd.setOnClickListener(null);
    view7f0901dd = null;
    view7f0901c9.setOnClickListener(null);
    view7f0901c9 = null;
  }
}
