/*
 * Connects SafeTestActivity's nine bound fields to views in its layout. Clicks on radio0, radio1
 * and tv_next go to the single onViewClicked(View) method, which switches on the clicked view's
 * id. Each listener is ButterKnife's debouncing listener, which drops rapid repeat clicks. unbind
 * nulls the fields, detaches the three listeners and drops the target; it may be called only once.
 */
package calrario.android.ui.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class SafeTestActivity_ViewBinding implements Unbinder {
  private SafeTestActivity target;

  private View radio0View;

  private View radio1View;

  private View tvNextView;

  @UiThread
  public SafeTestActivity_ViewBinding(SafeTestActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeTestActivity_ViewBinding(final SafeTestActivity target, View source) {
    this.target = target;

    View view;
    target.tvNumb = Utils.findRequiredViewAsType(source, R.id.tv_numb, "field 'tvNumb'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The found view is both cast into the field and kept in radio0View, so unbind can later
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.radio0, "field 'radio0' and method 'onViewClicked'");
    target.radio0 = Utils.castView(view, R.id.radio0, "field 'radio0'", RadioButton.class);
    radio0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, because onViewClicked tells the three sources apart by
        // getId.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio1, "field 'radio1' and method 'onViewClicked'");
    target.radio1 = Utils.castView(view, R.id.radio1, "field 'radio1'", RadioButton.class);
    radio1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the next button; all three listeners feed the same handler.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    target.tvTishi1 = Utils.findRequiredViewAsType(source, R.id.tv_tishi1, "field 'tvTishi1'", TextView.class);
    target.ivRadio = Utils.findRequiredViewAsType(source, R.id.iv_radio, "field 'ivRadio'", ImageView.class);
    target.ivRadio1 = Utils.findRequiredViewAsType(source, R.id.iv_radio1, "field 'ivRadio1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeTestActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than touch nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumb = null;
    target.tvName = null;
    target.radio0 = null;
    target.radio1 = null;
    target.tvNext = null;
    target.tvTishi = null;
    target.tvTishi1 = null;
    target.ivRadio = null;
    target.ivRadio1 = null;

    // Listeners are detached because each one holds the target activity and would keep it
    // reachable from the view.
    radio0View.setOnClickListener(null);
    radio0View = null;
    radio1View.setOnClickListener(null);
    radio1View = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
