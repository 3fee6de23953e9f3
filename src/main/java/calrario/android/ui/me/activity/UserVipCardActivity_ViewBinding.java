/*
 * Attaches the views of a UserVipCardActivity to its fields and connects four clickable views to
 * its onViewClicked(View) method, then releases all of them in unbind. The constructor looks up
 * each view by id under the source view and casts it to the field's type. ButterKnife's Utils
 * throws if a required view is missing or has the wrong type, naming the field in its message.
 * Each clickable view is also kept in a private field so unbind can remove its listener. unbind
 * works only once per binding, because the second call finds target null and throws.
 */
package calrario.android.ui.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class UserVipCardActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how it tells a live binding from a
   * cleared one.
   */
  private UserVipCardActivity target;

  /**
   * These are kept only so unbind can clear the click listeners on the same four view instances.
   */
  private View tvChongzhiView;
  private View tvBindcardView;
  private View tvOpenView;
  private View rvXindongvipView;

  /**
   * Uses the activity window's decor view as the search root, so every id is looked up across the
   * whole window.
   */
  public UserVipCardActivity_ViewBinding(UserVipCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserVipCardActivity_ViewBinding(final UserVipCardActivity target, View source) {
    this.target = target;

    View view;
    target.tvYueName = Utils.findRequiredViewAsType(source, R.id.tv_yue_name, "field 'tvYueName'", TextView.class);
    target.tvYueNum = Utils.findRequiredViewAsType(source, R.id.tv_yue_num, "field 'tvYueNum'", TextView.class);
    target.tvVipEmpty = Utils.findRequiredViewAsType(source, R.id.tv_vip_empty, "field 'tvVipEmpty'", TextView.class);
    target.llDay = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'llDay'", LinearLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The view is fetched once as a plain View and then cast, so the same instance is stored in
    // the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_chongzhi, "field 'tvChongzhi' and method 'onViewClicked'");
    target.tvChongzhi = Utils.castView(view, R.id.tv_chongzhi, "field 'tvChongzhi'", TextView.class);
    tvChongzhiView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the first one
    // has been handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, and the activity tells them apart by
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bindcard, "field 'tvBindcard' and method 'onViewClicked'");
    target.tvBindcard = Utils.castView(view, R.id.tv_bindcard, "field 'tvBindcard'", TextView.class);
    tvBindcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    tvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_xindongvip, "field 'rvXindongvip' and method 'onViewClicked'");
    target.rvXindongvip = Utils.castView(view, R.id.rv_xindongvip, "field 'rvXindongvip'", RelativeLayout.class);
    rvXindongvipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so a second call sees null and
    // throws.
    UserVipCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views after unbind.
    target.tvYueName = null;
    target.tvYueNum = null;
    target.tvVipEmpty = null;
    target.llDay = null;
    target.llPrice = null;
    target.tvVip = null;
    target.tvTime = null;
    target.tvChongzhi = null;
    target.tvBindcard = null;
    target.rvList = null;
    target.tvOpen = null;
    target.rvXindongvip = null;
    target.ivSelect = null;

    // Removing the listeners breaks the link from each view to the anonymous listeners, which
    // capture the activity.
    tvChongzhiView.setOnClickListener(null);
    tvChongzhiView = null;
    tvBindcardView.setOnClickListener(null);
    tvBindcardView = null;
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    rvXindongvipView.setOnClickListener(null);
    rvXindongvipView = null;
  }
}
