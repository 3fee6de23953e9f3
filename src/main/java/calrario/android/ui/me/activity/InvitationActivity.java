/*
 * Shows an invite-friends screen that, on start, fetches a detail record for the current user,
 * shows its image in the header and keeps its share title and share image URL. Pressing the
 * confirm button shares a WeChat mini-program card built from those two values plus the user id.
 * Until the fetch succeeds with an image URL, the button does nothing. One listener shows a
 * progress dialog while sharing and closes it on success, error or cancel. Activity results are
 * also forwarded to the Umeng share SDK.
 */
package calrario.android.ui.me.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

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

public class InvitationActivity extends BaseActivity {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    /**
     * Both start empty and are filled only by a successful getDetail, and an empty shareimgurl is
     * what keeps onViewClicked from sharing.
     */
    private String sharetitle = "";
    private String shareimgurl = "";

    @Override
    protected int setLayoutResId() {
        // Runs as a side step of supplying the layout id, making the status bar translucent over
        // the header image.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        return R.layout.activity_invitation;
    }

    @Override
    public void initView() {
        setTitle("邀请好友");
        setTitleLeftImg(R.mipmap.icon_back_white);
        getDetail();
    }

    private void getDetail() {
        RestClient.getInstance().getStatisticsService()
                .getDetail(4, SPHelperScan.getInstance(this).getUseId())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<YuaneBean>() {
                    @Override
                    public void onSuccess(YuaneBean data) {
                        // A null body leaves the share fields empty, so the share button stays
                        // inert.
                        if (data != null) {
                            sharetitle = data.getSharetitle();
                            shareimgurl = data.getShareimgurl();
                            ImageLoader.loadImage(InvitationActivity.this, data.getImgurl(), ivHead);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int code) {
                        ToastUitl.showShort(msg);
                    }
                });
    }

    @OnClick(R.id.bt_sure)
    public void onViewClicked() {
        if (!TextUtils.isEmpty(shareimgurl)) {
            UMMin umMin = new UMMin("http://mobile.umeng.com/social");
            umMin.setThumb(new UMImage(InvitationActivity.this, shareimgurl));
            // The share title is reused as the description, and the mini-program path carries the
            // current user id as its id parameter.
            umMin.setTitle(sharetitle);
            umMin.setDescription(sharetitle);
            umMin.setPath("sns/index/receivePar/receivePar?id=" + SPHelperScan.getInstance(this).getUseId());
            umMin.setUserName("YOUR_MINI_PROGRAM_ID");
            new ShareAction(InvitationActivity.this).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener).share();
        }
    }

    /**
     * Created with the activity and reused by every share, each end state (success, error or
     * cancel) closes the dialog opened in onStart.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUitl.showShort("分享成功啦");
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUitl.showShort("分享失败啦");
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(dialog);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also handed to UMShareAPI so the share flow can receive it.
        UMShareAPI.get(InvitationActivity.this).onActivityResult(requestCode, resultCode, data);
    }
}
