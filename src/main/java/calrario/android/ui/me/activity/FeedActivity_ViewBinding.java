/*
 * Binds FeedActivity's question input, count label, image list and confirm button from the given
 * root view into the activity's fields. It routes confirm-button clicks to onViewClicked through
 * ButterKnife's debouncing click listener. unbind reverses this by clearing the fields and
 * detaching the listener, and it may run only once.
 */
package calrario.android.ui.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class FeedActivity_ViewBinding implements Unbinder {
  private FeedActivity target;

  /**
   * Kept only so unbind can remove the click listener from the confirm button.
   */
  private View view7f090085;

  public FeedActivity_ViewBinding(FeedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedActivity_ViewBinding(final FeedActivity target, View source) {
    this.target = target;

    View view;
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'etQuestion'", EditText.class);
    target.tvNumb = Utils.findRequiredViewAsType(source, R.id.tv_numb, "field 'tvNumb'", TextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    // One view is both the btSure field and the click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", Button.class);
    view7f090085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etQuestion = null;
    target.tvNumb = null;
    target.rvImg = null;
    target.btSure = null;

    view7f090085.setOnClickListener(null);
    view7f090085 = null;
  }
}
