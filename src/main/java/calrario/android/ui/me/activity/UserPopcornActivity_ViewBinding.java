/*
 * Binds UserPopcornActivity's five views by id and routes clicks on tv_get and tv_mingxi to the
 * activity's onViewClicked. The two clickable views are kept in fields so unbind can remove their
 * listeners after nulling the activity's view fields. Required lookups throw at bind time if an id
 * is missing or has the wrong type.
 */
package calrario.android.ui.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class UserPopcornActivity_ViewBinding implements Unbinder {
  private UserPopcornActivity target;

  /**
   * Held only so unbind can detach this view's click listener.
   */
  private View tvGetView;

  private View tvMingxiView;

  public UserPopcornActivity_ViewBinding(UserPopcornActivity target) {
    // Uses the decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public UserPopcornActivity_ViewBinding(final UserPopcornActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Looked up as a plain View first so the same instance can be cast into the field, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
    tvGetView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before it re-enables
    // itself, so a fast double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view through; onViewClicked picks the action by switching on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mingxi, "field 'tvMingxi' and method 'onViewClicked'");
    target.tvMingxi = Utils.castView(view, R.id.tv_mingxi, "field 'tvMingxi'", TextView.class);
    tvMingxiView = view;
    // Same debounced routing as tv_get, feeding the same onViewClicked switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvListMoney = Utils.findRequiredViewAsType(source, R.id.rv_list_money, "field 'rvListMoney'", RecyclerView.class);
    target.rvListGood = Utils.findRequiredViewAsType(source, R.id.rv_list_good, "field 'rvListGood'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserPopcornActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvGet = null;
    target.tvMingxi = null;
    target.rvListMoney = null;
    target.rvListGood = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    tvGetView.setOnClickListener(null);
    tvGetView = null;
    tvMingxiView.setOnClickListener(null);
    tvMingxiView = null;
  }
}
