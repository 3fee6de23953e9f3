/*
 * Fills MainNewFragment's view fields from its inflated layout and sends clicks on the search
 * field and the two header texts to onViewClicked, then undoes all of it in unbind. The
 * constructor finds each id with a Utils.findRequired call, which throws if the layout lacks that
 * view, and keeps the three clickable views so unbind can detach their listeners. unbind works
 * once; a second call throws IllegalStateException.
 */
package calrario.android.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import calrario.android.R;
import calrario.android.widget.banner.BannerView;

public class MainNewFragment_ViewBinding implements Unbinder {
  private MainNewFragment target;

  private View etSearchnameView;

  private View tvPreView;

  private View tvPreMoreView;

  public MainNewFragment_ViewBinding(final MainNewFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
    target.rvPre = Utils.findRequiredViewAsType(source, R.id.rv_pre, "field 'rvPre'", RecyclerView.class);
    // One lookup serves both the typed field and the click listener; DebouncingOnClickListener
    // drops rapid repeated taps before they reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_searchname, "field 'etSearchname' and method 'onViewClicked'");
    target.etSearchname = Utils.castView(view, R.id.et_searchname, "field 'etSearchname'", TextView.class);
    etSearchnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre, "field 'tvPre' and method 'onViewClicked'");
    target.tvPre = Utils.castView(view, R.id.tv_pre, "field 'tvPre'", TextView.class);
    tvPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre_more, "field 'tvPreMore' and method 'onViewClicked'");
    target.tvPreMore = Utils.castView(view, R.id.tv_pre_more, "field 'tvPreMore'", TextView.class);
    tvPreMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.flWindows = Utils.findRequiredViewAsType(source, R.id.fl_windows, "field 'flWindows'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // this.target is nulled before the fields are cleared, so any later call fails the check
    // instead of clearing again.
    MainNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.banner = null;
    target.rvPre = null;
    target.etSearchname = null;
    target.tvPre = null;
    target.tvPreMore = null;
    target.refreshLayout = null;
    target.flWindows = null;

    // Listeners are removed so the views stop holding references to the fragment after unbinding.
    etSearchnameView.setOnClickListener(null);
    etSearchnameView = null;
    tvPreView.setOnClickListener(null);
    tvPreView = null;
    tvPreMoreView.setOnClickListener(null);
    tvPreMoreView = null;
  }
}
