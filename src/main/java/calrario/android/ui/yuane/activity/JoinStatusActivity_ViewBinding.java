/*
 * Connects the three LinearLayout fields of JoinStatusActivity to views in its layout and releases
 * them again on unbind.
 */
package calrario.android.ui.yuane.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calrario.android.R;

public class JoinStatusActivity_ViewBinding implements Unbinder {
  private JoinStatusActivity target;

  public JoinStatusActivity_ViewBinding(JoinStatusActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the window when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public JoinStatusActivity_ViewBinding(JoinStatusActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a LinearLayout.
    target.llReview = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'llReview'", LinearLayout.class);
    target.llPass = Utils.findRequiredViewAsType(source, R.id.ll_pass, "field 'llPass'", LinearLayout.class);
    target.llNotPass = Utils.findRequiredViewAsType(source, R.id.ll_not_pass, "field 'llNotPass'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JoinStatusActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llReview = null;
    target.llPass = null;
    target.llNotPass = null;
  }
}
