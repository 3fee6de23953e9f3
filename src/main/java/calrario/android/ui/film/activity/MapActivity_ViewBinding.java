/*
 * Binds MapActivity's two TextViews and its sure button to the views under a root view. unbind
 * releases those bindings and may be called only once.
 */
package calrario.android.ui.film.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

/**
 * Binds MapActivity's name and address; sure opens the navigation choice.
 */
public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null here marks the bindings as cleared.
   */
  private MapActivity target;

  /**
   * The button has no field on the activity; it is kept here only so unbind can remove its
   * listener.
   */
  private View tvSureView;

  /**
   * Uses the decor view as the root, so setContentView must already have run or the required
   * lookups throw.
   */
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    // A missing tv_sure fails at bind time with the method named in the message, instead of the
    // click silently doing nothing.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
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
    MapActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAdress = null;

    // The listener captures the target, so it is detached here to stop the button from keeping the
    // activity reachable.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
