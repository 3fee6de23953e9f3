/*
 * Wires RenZhengActivity to its layout. The constructors look up four required views by id, store
 * them in the activity's fields, and route taps on tv_chage_head and bt_sure to onViewClicked. The
 * routing goes through DebouncingOnClickListener, so quick repeated taps arrive once. unbind
 * clears the fields and detaches both listeners, and it throws if called after the binding is
 * released.
 */
package calrario.android.ui.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class RenZhengActivity_ViewBinding implements Unbinder {
  private RenZhengActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View tvChageHeadView;

  private View btSureView;

  public RenZhengActivity_ViewBinding(RenZhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RenZhengActivity_ViewBinding(final RenZhengActivity target, View source) {
    this.target = target;

    View view;
    // tv_umb and iv_avatar only display data and get no listener.
    target.tvUmb = Utils.findRequiredViewAsType(source, R.id.tv_umb, "field 'tvUmb'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_chage_head, "field 'tvChageHead' and method 'onViewClicked'");
    target.tvChageHead = Utils.castView(view, R.id.tv_chage_head, "field 'tvChageHead'", TextView.class);
    tvChageHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", Button.class);
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RenZhengActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUmb = null;
    target.ivAvatar = null;
    target.tvChageHead = null;
    target.btSure = null;

    // Removing the listeners stops the views from holding references back to the activity.
    tvChageHeadView.setOnClickListener(null);
    tvChageHeadView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
  }
}
