/*
 * Reads the activity id from the launching Intent and requests its detail together with the stored
 * user id. On success it loads the poster into the header image and the HTML content into the
 * WebView; on failure it shows the error message.
 */
package calrario.android.ui.me.activity;

import android.webkit.WebView;
import android.widget.ImageView;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.yuane.bean.YuaneBean;
import calrario.android.util.ImageLoader;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;

/**
 * A film activity (banner or launch popup of type 1, "id"): its poster and its text.
 */
public class ActiveFilmActivity extends BaseActivity {
    private ImageView ivHead;
    private WebView webview;
    /**
     * -1 stays when the Intent has no extras or no id key, and the request is still sent with it.
     */
    private int id = -1;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_active_film;
    }

    @Override
    public void initView() {
        setTitle("活动详情");
        setTitleLeftImg(R.mipmap.icon_back_white);
        ivHead = findViewById(R.id.iv_head);
        webview = findViewById(R.id.webview);
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getInt("id", -1);
        }
        // getDetail runs after both views are found, since onSuccess writes into them.
        getDetail();
    }

    private void getDetail() {
        RestClient.getInstance().getStatisticsService()
                .getDetail(id, SPHelperScan.getInstance(this).getUseId())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<YuaneBean>() {
                    @Override
                    public void onSuccess(YuaneBean bean) {
                        if (bean != null) {
                            ImageLoader.loadImage(ActiveFilmActivity.this, bean.getImgurl(), ivHead);
                            // With a null base URL the HTML loads without a page origin, so
                            // relative links in the content do not resolve against any site.
                            webview.loadDataWithBaseURL(null, getText(bean.getContent()), "text/html", "UTF-8", null);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }
}
