/*
 * Connects the header image, button and WebView fields of YuanEActivity to layout views and clears
 * them on unbind.
 */
package calrario.android.ui.yuane.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calrario.android.R;

public class YuanEActivity_ViewBinding implements Unbinder {
  private YuanEActivity target;

  public YuanEActivity_ViewBinding(YuanEActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public YuanEActivity_ViewBinding(YuanEActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.btSure = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'btSure'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    YuanEActivity target = this.target;
    // Repeated unbind calls fail here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.btSure = null;
    target.webview = null;
  }
}
