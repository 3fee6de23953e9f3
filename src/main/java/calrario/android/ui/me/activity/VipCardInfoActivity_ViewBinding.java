/*
 * Attaches the views of a VipCardInfoActivity to its fields and connects six views, plus the root
 * view, to its click handlers. Each required view is found by id under the source view and cast to
 * the field's type, and ButterKnife's Utils throws if it is missing. Five clickable views get both
 * a field and a listener that calls onViewClicked(View). tv_xieyi gets only a listener, and the
 * source view itself gets one that calls the no-argument onViewClicked(). Each listened view is
 * kept in a private field so unbind can detach it, and unbind throws if it is called a second
 * time.
 */
package calrario.android.ui.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class VipCardInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind clears it, and a null value means the bindings are already gone.
   */
  private VipCardInfoActivity target;

  /**
   * These references exist only so unbind can remove the listeners from the exact views it set
   * them on.
   */
  private View ivXieyiView;
  private View ivChangePhoneView;
  private View tvOpenVipView;
  private View tvPhoneSureView;
  private View rlChengePhoneView;
  private View tvXieyiView;
  private View viewSource;

  /**
   * Binds against the window's decor view, so that decor view becomes the root that receives the
   * no-argument click listener.
   */
  public VipCardInfoActivity_ViewBinding(VipCardInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipCardInfoActivity_ViewBinding(final VipCardInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvYueNum = Utils.findRequiredViewAsType(source, R.id.tv_yue_num, "field 'tvYueNum'", TextView.class);
    target.tvVipEmpty = Utils.findRequiredViewAsType(source, R.id.tv_vip_empty, "field 'tvVipEmpty'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RelativeLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rvCinemaList = Utils.findRequiredViewAsType(source, R.id.rv_cinema_list, "field 'rvCinemaList'", RecyclerView.class);
    // The view is looked up once, and that one instance serves as the field value, the listener
    // holder and the saved reference.
    view = Utils.findRequiredView(source, R.id.iv_xieyi, "field 'ivXieyi' and method 'onViewClicked'");
    target.ivXieyi = Utils.castView(view, R.id.iv_xieyi, "field 'ivXieyi'", ImageView.class);
    ivXieyiView = view;
    // The debouncing listener lets only the first of several rapid clicks through to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_change_phone, "field 'ivChangePhone' and method 'onViewClicked'");
    target.ivChangePhone = Utils.castView(view, R.id.iv_change_phone, "field 'ivChangePhone'", ImageView.class);
    ivChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'tvOpenVip' and method 'onViewClicked'");
    target.tvOpenVip = Utils.castView(view, R.id.tv_open_vip, "field 'tvOpenVip'", TextView.class);
    tvOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_sure, "field 'tvPhoneSure' and method 'onViewClicked'");
    target.tvPhoneSure = Utils.castView(view, R.id.tv_phone_sure, "field 'tvPhoneSure'", TextView.class);
    tvPhoneSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chenge_phone, "field 'rlChengePhone' and method 'onViewClicked'");
    target.rlChengePhone = Utils.castView(view, R.id.rl_chenge_phone, "field 'rlChengePhone'", RelativeLayout.class);
    rlChengePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_xieyi has no field in the activity, so only the click listener is attached and the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search root itself is made clickable. Its clicks go to the no-argument overload, which
    // is separate from the id-based handler.
    view = source;
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VipCardInfoActivity target = this.target;
    // A second unbind finds target null and fails here instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field of the activity is nulled, so nothing bound here stays reachable through
    // it.
    target.ivLogo = null;
    target.tvName = null;
    target.tvYueNum = null;
    target.tvVipEmpty = null;
    target.tvVip = null;
    target.tvType = null;
    target.tvTime = null;
    target.rvItem = null;
    target.tvRemark = null;
    target.tvDesc = null;
    target.rvCinemaList = null;
    target.ivXieyi = null;
    target.tvPhone = null;
    target.ivChangePhone = null;
    target.tvOpenVip = null;
    target.etPhone = null;
    target.tvPhoneSure = null;
    target.rlChengePhone = null;

    // Each saved view has its listener removed before the reference is dropped, so no listener
    // that captures the activity is left on a view.
    ivXieyiView.setOnClickListener(null);
    ivXieyiView = null;
    ivChangePhoneView.setOnClickListener(null);
    ivChangePhoneView = null;
    tvOpenVipView.setOnClickListener(null);
    tvOpenVipView = null;
    tvPhoneSureView.setOnClickListener(null);
    tvPhoneSureView = null;
    rlChengePhoneView.setOnClickListener(null);
    rlChengePhoneView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    // The root view's listener is cleared too, otherwise the decor view would keep calling into
    // the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
