/*
 * Connects ZhifuTureActivity's button field and its onViewClicked handler to the layout, and
 * undoes that on unbind.
 */
package calrario.android.ui.main.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class ZhifuTureActivity_ViewBinding implements Unbinder {
  private ZhifuTureActivity target;

  private View button2View;

  public ZhifuTureActivity_ViewBinding(ZhifuTureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhifuTureActivity_ViewBinding(final ZhifuTureActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no button2 view.
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onViewClicked'");
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", Button.class);
    // Kept so that unbind can detach the listener.
    button2View = view;
    // Debouncing drops rapid repeat taps, so onViewClicked runs once for each burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ZhifuTureActivity target = this.target;
    // Throws on a second unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button2 = null;

    button2View.setOnClickListener(null);
    button2View = null;
  }
}
