/*
 * Binds the views of a UserInfoActivity into its fields and routes their clicks to its single
 * onViewClicked(View) handler. The constructor looks up every view by id under a root view,
 * assigns it to the activity field and, for the clickable ones, keeps its own reference so a
 * listener can be attached now and detached later. unbind() reverses this: it nulls the activity's
 * view fields, then removes each stored listener. Construction must come first, and unbind() may
 * run only once, because a second call finds the target already cleared and throws.
 */
package calrario.android.ui.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind(), which is also how a repeated unbind() is
   * detected.
   */
  private UserInfoActivity target;

  /**
   * Holds the view found for R.id.iv_head so unbind() can remove the click listener attached to
   * it; the other view fields below do the same for one clickable view each.
   */
  private View view7f0901a1;

  private View view7f0901a2;

  private View view7f0901a3;

  private View view7f0901a4;

  private View view7f0901a5;

  private View view7f0901a6;

  private View view7f09047b;

  private View view7f0903fc;

  private View view7f0903ed;

  private View view7f090482;

  private View view7f090432;

  private View view7f0904a5;

  private View view7f090085;

  /**
   * Binds against the activity's window decor view, so every id below must be somewhere in the
   * activity's content hierarchy.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if the id is absent under source, and castView throws if the
   * view is not the declared widget type, so a layout missing any of these views fails here rather
   * than later with a null field. Seven views (the six head images, nickname, birthday, address,
   * occupation, the tv_fime text, sex and the confirm button) get both a field and a click
   * listener; tvSign and the three LinearLayout rows get only a field.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view7f0901a1 = view;
    // The debouncing listener lets one click through and ignores further clicks until it
    // re-enables itself on the main thread, so a fast double tap reaches onViewClicked once. All
    // click listeners pass the clicked view, so the activity tells the sources apart by the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head1, "field 'ivHead1' and method 'onViewClicked'");
    target.ivHead1 = Utils.castView(view, R.id.iv_head1, "field 'ivHead1'", ImageView.class);
    view7f0901a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head2, "field 'ivHead2' and method 'onViewClicked'");
    target.ivHead2 = Utils.castView(view, R.id.iv_head2, "field 'ivHead2'", ImageView.class);
    view7f0901a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head3, "field 'ivHead3' and method 'onViewClicked'");
    target.ivHead3 = Utils.castView(view, R.id.iv_head3, "field 'ivHead3'", ImageView.class);
    view7f0901a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head4, "field 'ivHead4' and method 'onViewClicked'");
    target.ivHead4 = Utils.castView(view, R.id.iv_head4, "field 'ivHead4'", ImageView.class);
    view7f0901a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head5, "field 'ivHead5' and method 'onViewClicked'");
    target.ivHead5 = Utils.castView(view, R.id.iv_head5, "field 'ivHead5'", ImageView.class);
    view7f0901a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvSign is declared as a TextView-style name but is looked up as an EditText, so the layout
    // must use an EditText (or subclass) for R.id.tv_sign or this line throws.
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view7f09047b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brith, "field 'tvBrith' and method 'onViewClicked'");
    target.tvBrith = Utils.castView(view, R.id.tv_brith, "field 'tvBrith'", TextView.class);
    view7f0903fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_adress, "field 'tvAdress' and method 'onViewClicked'");
    target.tvAdress = Utils.castView(view, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    view7f0903ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_occupation, "field 'tvOccupation' and method 'onViewClicked'");
    target.tvOccupation = Utils.castView(view, R.id.tv_occupation, "field 'tvOccupation'", TextView.class);
    view7f090482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fime, "field 'tvFime' and method 'onViewClicked'");
    target.tvFime = Utils.castView(view, R.id.tv_fime, "field 'tvFime'", TextView.class);
    view7f090432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view7f0904a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The address, occupation and tv_fime rows are bound only as LinearLayout fields; clicks on
    // these rows are not routed here, only clicks on their text views.
    target.llAdress = Utils.findRequiredViewAsType(source, R.id.ll_adress, "field 'llAdress'", LinearLayout.class);
    target.llOccupation = Utils.findRequiredViewAsType(source, R.id.ll_occupation, "field 'llOccupation'", LinearLayout.class);
    target.llFime = Utils.findRequiredViewAsType(source, R.id.ll_fime, "field 'llFime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", Button.class);
    view7f090085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears target before touching anything else so a second call throws instead of repeating the
   * teardown.
   */
  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree; any code in the
    // activity that reads these fields after unbind() will see null.
    target.ivHead = null;
    target.ivHead1 = null;
    target.ivHead2 = null;
    target.ivHead3 = null;
    target.ivHead4 = null;
    target.ivHead5 = null;
    target.tvSign = null;
    target.tvNickname = null;
    target.tvBrith = null;
    target.tvAdress = null;
    target.tvOccupation = null;
    target.tvFime = null;
    target.tvSex = null;
    target.llAdress = null;
    target.llOccupation = null;
    target.llFime = null;
    target.btSure = null;

    // Each listener is an anonymous class that captures the activity, so removing it from the view
    // drops the view's reference to the activity; the stored field is then nulled too.
    view7f0901a1.setOnClickListener(null);
    view7f0901a1 = null;
    view7f0901a2.setOnClickListener(null);
    view7f0901a2 = null;
    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;
    view7f0901a4.setOnClickListener(null);
    view7f0901a4 = null;
    view7f0901a5.setOnClickListener(null);
    view7f0901a5 = null;
    view7f0901a6.setOnClickListener(null);
    view7f0901a6 = null;
    view7f09047b.setOnClickListener(null);
    view7f09047b = null;
    view7f0903fc.setOnClickListener(null);
    view7f0903fc = null;
    view7f0903ed.setOnClickListener(null);
    view7f0903ed = null;
    view7f090482.setOnClickListener(null);
    view7f090482 = null;
    view7f090432.setOnClickListener(null);
    view7f090432 = null;
    view7f0904a5.setOnClickListener(null);
    view7f0904a5 = null;
    view7f090085.setOnClickListener(null);
    view7f090085 = null;
  }
}
