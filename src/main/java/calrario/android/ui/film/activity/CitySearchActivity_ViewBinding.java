/*
 * Binds CitySearchActivity's etName, tvCansel and rvList through ButterKnife's required lookups,
 * and routes clicks on tvCansel to onViewClicked through a DebouncingOnClickListener. The clicked
 * view is kept in a field so unbind can detach its listener after nulling the bound fields.
 */
package calrario.android.ui.film.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class CitySearchActivity_ViewBinding implements Unbinder {
  private CitySearchActivity target;

  /**
   * Holds the cancel view after construction so unbind can remove its click listener.
   */
  private View view2131297280;

  public CitySearchActivity_ViewBinding(CitySearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CitySearchActivity_ViewBinding(CitySearchActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // One lookup serves both the field binding and the click binding, so the same view is cast and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_cansel, "field 'tvCansel' and method 'onViewClicked'");
    target.tvCansel = Utils.castView(view, R.id.tv_cansel, "field 'tvCansel'", TextView.class);
    view2131297280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CitySearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvCansel = null;
    target.rvList = null;

    // Detaching the listener stops later clicks from calling onViewClicked on the released
    // activity.
    view2131297280.setOnClickListener(null);
    view2131297280 = null;
  }
}
