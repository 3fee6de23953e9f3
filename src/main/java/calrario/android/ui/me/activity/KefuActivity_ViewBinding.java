/*
 * Binds KefuActivity's version label from the given root view and makes taps on the tv_numb view
 * call onViewClicked through a debounced listener. unbind clears the label and the listener, and
 * it may run only once.
 */
package calrario.android.ui.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class KefuActivity_ViewBinding implements Unbinder {
  private KefuActivity target;

  private View view7f090481;

  public KefuActivity_ViewBinding(KefuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KefuActivity_ViewBinding(final KefuActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // tv_numb is bound only as a click source, not as a field, and its reference is held so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_numb, "method 'onViewClicked'");
    view7f090481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    KefuActivity target = this.target;
    // Throws on a repeated unbind because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    view7f090481.setOnClickListener(null);
    view7f090481 = null;
  }
}
