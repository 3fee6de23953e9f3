/*
 * Loads one activity's details by the id passed in the intent and the stored user id, then fills
 * the header image, a status-dependent button label and an optional background colour. initView
 * reads the id and starts the fetch. A successful fetch stores the result in yuaneBean, which the
 * share click later reads to build a WeChat mini-program card. A click before that, or with no
 * share image, does nothing. onActivityResult hands returning results to UMShareAPI so the share
 * SDK can finish its flow and fire umShareListener.
 */
package calrario.android.ui.me.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.utils.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.utils.SocializeUtils;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.yuane.bean.YuaneBean;
import calrario.android.util.ImageLoader;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;

public class ActiveShareActivity extends BaseActivity {
    @BindView(R.id.rv_bg)
    RelativeLayout rvBg;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    /**
     * Stays -1 when the intent has no "id" extra, and the request is then sent with -1.
     */
    private int id = -1;
    /**
     * Null until getDetail succeeds; the share click tests it, so the share is only possible after
     * a successful load.
     */
    private YuaneBean yuaneBean;

    @Override
    protected int setLayoutResId() {
        // Set up alongside the layout so the status bar is made translucent over the top image.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        return R.layout.activity_active_share;
    }

    @Override
    public void initView() {
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getInt("id", -1);
        }
        // One fetch per initView; the screen is not refreshed afterwards.
        getDetail();

    }

    private void getDetail() {
        // The callbacks update views, so the request is composed through
        // RxHelper.observableIO2Main before subscribing.
        RestClient.getInstance().getStatisticsService().getDetail(id, SPHelperScan.getInstance(this).getUseId()).compose(RxHelper.observableIO2Main(this)).subscribe(new BaseResponse<YuaneBean>() {
            @Override
            public void onSuccess(YuaneBean yuaneBean) {
                if (yuaneBean != null) {
                    ActiveShareActivity.this.yuaneBean = yuaneBean;
                    ImageLoader.loadImage(ActiveShareActivity.this, yuaneBean.getImgurl(), ivHead);
                    // Status 1 shows the server's own button text, 2 and 3 fixed texts; any other
                    // value leaves the layout's default text.
                    if (yuaneBean.getSign_status() == 1) {
                        tvBtn.setText(yuaneBean.getClick_name());
                    } else if (yuaneBean.getSign_status() == 2) {
                        tvBtn.setText("已参与");
                    } else if (yuaneBean.getSign_status() == 3) {
                        tvBtn.setText("活动已结束");
                    }
                    // An empty colour keeps the layout background; a value such as "#3A7BD5" is
                    // applied, while a string Color.parseColor cannot read makes it throw.
                    if (!TextUtils.isEmpty(yuaneBean.getColor()))
                        rvBg.setBackgroundColor(Color.parseColor(yuaneBean.getColor()));
                }
            }

            @Override
            public void onFailure(Throwable e, String message, int code) {
                ToastUitl.showShort(message);
            }
        });
    }

    /**
     * One handler for the back image and the share button, told apart by view id.
     */
    @OnClick({R.id.title_left_img, R.id.bt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
                finish();
                break;
            case R.id.bt_sure:
                // Needs loaded data with a non-empty share image URL; otherwise the tap is ignored
                // with no message.
                if (yuaneBean != null && !TextUtils.isEmpty(yuaneBean.getShareimgurl())) {
                    UMMin umMin = new UMMin("http://mobile.umeng.com/social");
                    umMin.setThumb(new UMImage(ActiveShareActivity.this, yuaneBean.getShareimgurl()));
                    umMin.setTitle(yuaneBean.getSharetitle());
                    umMin.setDescription(yuaneBean.getSharetitle());
                    // The mini-program path carries the current user id as a query value, e.g. id
                    // 42 gives "sns/index/receivePar/receivePar?id=42".
                    umMin.setPath("sns/index/receivePar/receivePar?id=" + SPHelperScan.getInstance(this).getUseId());
                    umMin.setUserName("YOUR_MINI_PROGRAM_ID");
                    new ShareAction(ActiveShareActivity.this)
                            .withMedia(umMin)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(umShareListener)
                            .share();
                }
                break;
        }
    }

    /**
     * onStart shows the dialog and every outcome closes it; only success and error show a toast,
     * and cancel closes silently.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUitl.showShort("分享成功啦");
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUitl.showShort("分享失败啦");
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward the share SDK never learns the result from WeChat and the listener
        // is not called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
