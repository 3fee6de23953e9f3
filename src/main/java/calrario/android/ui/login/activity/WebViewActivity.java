/*
 * Shows a web page whose title and URL come from the intent extras that actionStart sets. initView
 * builds the WebView in code, adds it to the bound frame layout, then configures it and loads the
 * URL. onDestroy tears the WebView down before the activity's own teardown runs.
 */
package calrario.android.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import calrario.android.R;
import calrario.android.base.BaseActivity;

public class WebViewActivity extends BaseActivity {


  @BindView(R.id.fl_layout)
  FrameLayout flLayout;
  private WebView webView;


  /**
   * Callers open the page through this method, and the "title" and "url" keys must match the ones
   * initView reads back.
   */
  public static void actionStart(Context context, String title, String url) {
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("url", url);
    context.startActivity(intent);
  }

  @Override
  public void initView() {

    setTitle(getIntent().getStringExtra("title"));
    setTitleLeftImg(R.mipmap.icon_back_white);

    LinearLayout.LayoutParams params =
      new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // The view is created from the application context and added by hand, so onDestroy has to
    // remove it from its parent itself.
    webView = new WebView(getApplicationContext());
    // 让WebView加载完整个页面
    webView.setLayoutParams(params);
    // 消除滚动条
    webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
    flLayout.addView(webView);
    initWebView(getIntent().getStringExtra("url"));

  }

  private void initWebView(String url) {
    WebSettings webSettings = webView.getSettings();
    // 设置支持JS
    webSettings.setJavaScriptEnabled(true);
    // 支持插件
    webSettings.setPluginState(WebSettings.PluginState.ON);
    webSettings.setDomStorageEnabled(true);
    webSettings.setDatabaseEnabled(true);
    webSettings.setUseWideViewPort(true); // 将图片调整到适合WebView的大小
    webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
    // Every load goes to the network and nothing is read from the HTTP cache.
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    // Fully transparent, so whatever is behind the WebView shows through.
    webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
    webView.loadUrl(url);
  }
  @Override
  protected int setLayoutResId() {
    return R.layout.activity_web;
  }

  @Override
  protected void onDestroy() {
    if (webView != null) {
      // The page is blanked and the history cleared first, then the view is detached from
      // flLayout, and destroy is called only after that removal.
      webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
      webView.clearHistory();
      ((ViewGroup) webView.getParent()).removeView(webView);
      webView.destroy();
      webView = null;
    }
    super.onDestroy();
  }
}
