/*
 * Shows the profile tab: name, signature, avatar and badge, an activity banner, one-time hint
 * labels and a grid of shortcuts to other screens. initView decides on the hints from a
 * shared-preferences flag and loads the banner once. onResume reloads the user detail whenever a
 * token is stored. The banner request fills listBannner and the banner click listener reads it by
 * position, so banner positions map to that list. The logout shortcut signs out of IM, clears the
 * saved data, opens the login screen and finishes the host activity.
 */
package calrario.android.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.base.BaseFragment;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.trtcvideocall.model.ProfileManager;
import calrario.android.ui.login.activity.LoginActivity;
import calrario.android.ui.main.bean.MyActivityBeanerBean;
import calrario.android.ui.me.activity.AboutActivity;
import calrario.android.ui.me.activity.ActiveFilmActivity;
import calrario.android.ui.me.activity.ActiveShareActivity;
import calrario.android.ui.me.activity.FeedActivity;
import calrario.android.ui.me.activity.InvitationActivity;
import calrario.android.ui.me.activity.KefuActivity;
import calrario.android.ui.me.activity.RenZhengActivity;
import calrario.android.ui.me.activity.UserCouponActivity;
import calrario.android.ui.me.activity.UserInfoActivity;
import calrario.android.ui.me.activity.UserOrderActivity;
import calrario.android.ui.me.activity.UserPopcornActivity;
import calrario.android.ui.me.activity.UserRechargeActivity;
import calrario.android.ui.me.activity.UserSignActivity;
import calrario.android.ui.me.activity.UserVideoActivity;
import calrario.android.ui.me.activity.UserVipCardActivity;
import calrario.android.ui.me.bean.UserDetailBean;
import calrario.android.ui.yuane.activity.YuanEActivity;
import calrario.android.util.ImageLoader;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;
import calrario.android.widget.banner.BannerModel;
import calrario.android.widget.banner.BannerView;

/**
 * Describe: 我的界面
 */


public class MyFragment extends BaseFragment {

    /**
     * Static reference that only getInstance and onDestroy set or clear.
     */
    private static MyFragment instance;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_icon_yuane)
    ImageView ivIconYuane;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_qianming)
    TextView tvQianming;
    @BindView(R.id.tv_bianji)
    TextView tvBianji;
    @BindView(R.id.banner)
    BannerView bannerView;
    @BindView(R.id.tv_qiandaotishi)
    TextView tvQiandaotishi;
    @BindView(R.id.iv_renzheng)
    ImageView ivRenzheng;
    @BindView(R.id.tv_renzhangetishi)
    TextView tvRenzhangetishi;

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView(View view) {
        // isTiSHi defaults to true, so the hints show on first run. The countdown stores false
        // when it ends, so the hints appear until one countdown has finished.
        if (getActivity().getSharedPreferences("AppOne", Context.MODE_PRIVATE).getBoolean("isTiSHi", true)) {
            tvQiandaotishi.setVisibility(View.VISIBLE);
            tvRenzhangetishi.setVisibility(View.VISIBLE);
            countDown();
        }
        getActivityIndex();
    }

    private CountDownTimer timer;

    private void countDown() {
        // Five seconds in total with one-second ticks. onTick does nothing, so only onFinish has
        // an effect.
        timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                tvQiandaotishi.setVisibility(View.GONE);
                tvRenzhangetishi.setVisibility(View.GONE);
                // commit writes synchronously, so the false flag is stored before any later
                // initView reads it.
                getActivity().getSharedPreferences("AppOne", Context.MODE_PRIVATE).edit().putBoolean("isTiSHi", false).commit();
            }
        }.start();
    }


    private void getUserDetail() {
        // Sends the user id, an empty string and the stored latitude and longitude. A success with
        // a body fills the header; a failure toasts the server message.
        RestClient.getInstance().getStatisticsService()
                .getUserDetail(SPHelperScan.getInstance(getActivity()).getUseId(), "", SPHelperScan.getInstance(getActivity()).getUserLat(), SPHelperScan.getInstance(getActivity()).getUserLng())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<UserDetailBean>() {
                    @Override
                    public void onSuccess(UserDetailBean userDetailBean) {
                        if (userDetailBean != null) {
                            setData(userDetailBean);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }

    private void setData(UserDetailBean userDetailBean) {
        tvName.setText(getText(userDetailBean.getNickname()));
        tvQianming.setText(getText(userDetailBean.getSign()));
        //1：是圆儿(0否)
        if (userDetailBean.getIsyuane() == 1) {
            // The badge is shown only when getIsyuane is exactly 1; any other value hides it.
            ivIconYuane.setVisibility(View.VISIBLE);
        } else {
            ivIconYuane.setVisibility(View.GONE);
        }
        ImageLoader.setCirclePicture(getActivity(), ivHead, getText(userDetailBean.getAvatar()));

    }

    /**
     * Shared between getActivityIndex, which refills it, and the banner click listener, which
     * reads it by position.
     */
    private List<BannerModel> listBannner = new ArrayList<>();

    private void getActivityIndex() {
        RestClient.getInstance().getStatisticsService().getActivityIndex()
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<List<MyActivityBeanerBean>>() {
                    @Override
                    public void onSuccess(List<MyActivityBeanerBean> list) {
                        // Cleared before refilling so a repeated response does not append
                        // duplicates. A null list leaves it empty, and the banner is still reset
                        // with that empty list.
                        listBannner.clear();
                        if (list != null) {
                            for (int s = 0; s < list.size(); s++) {
                                BannerModel model = new BannerModel();
                                model.setBannerShowUrl(list.get(s).getBannerimgurl());
                                // The item's id is stored as the banner order. Later it is either
                                // passed on as the "id" extra or used to pick a fixed screen.
                                model.setBannerOrder(list.get(s).getId());
                                model.setType(list.get(s).getType());
                                listBannner.add(model);
                            }
                        }

                        innitBanner();
                    }

                    // A failed request leaves the banner without data and shows no message.
                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {
                    }
                });
    }

    private void innitBanner() {
        BannerView.BannerViewListener listener = new BannerView.BannerViewListener() {
            @Override
            public void onItemClick(int position) {
                // The type decides first: type 1 opens the film activity and type 3 the share
                // activity, both with the id as an extra. Otherwise the id itself picks the
                // screen: 1 opens YuanEActivity and 4 opens the invitation screen. For example,
                // type 2 with id 4 opens invitation, while type 2 with id 7 does nothing.
                if (listBannner.get(position).getType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", listBannner.get(position).getBannerOrder());
                    JumpUtil.GotoActivity(MyFragment.this, bundle, ActiveFilmActivity.class);
                } else if (listBannner.get(position).getType() == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", listBannner.get(position).getBannerOrder());
                    JumpUtil.GotoActivity(MyFragment.this, bundle, ActiveShareActivity.class);
                } else if (listBannner.get(position).getBannerOrder() == 1) {
                    JumpUtil.GotoActivity(MyFragment.this, YuanEActivity.class);
               } else if (listBannner.get(position).getBannerOrder() == 4) {
                    //跳转到邀请
                    JumpUtil.GotoActivity(MyFragment.this, InvitationActivity.class);
                }
            }
        };
        bannerView.setIsHasWheel(true);
        bannerView.setIndica(false);
        bannerView.setData(listBannner, getActivity(), listener, true);
    }

    @OnClick({R.id.iv_head, R.id.ll_bianji, R.id.ll_qiandao,
            R.id.iv_kefu, R.id.iv_renzheng, R.id.iv_yuane,
            R.id.icon_main1, R.id.icon_main2, R.id.icon_main3,
            R.id.icon_me1, R.id.icon_me2, R.id.icon_me3,R.id.icon_me4,
            R.id.icon_serve1, R.id.icon_serve2, R.id.icon_serve3, R.id.icon_serve4})
    public void onViewClicked(View view) {
        // The avatar and the edit row share one target. The two coupon shortcuts open the same
        // activity, told apart by the "type" extra, film or gift.
        switch (view.getId()) {
            case R.id.iv_head://个人中心
            case R.id.ll_bianji:
                JumpUtil.GotoActivity(this, UserInfoActivity.class);
                break;
            case R.id.iv_kefu:
                JumpUtil.GotoActivity(this, KefuActivity.class);
                break;
            case R.id.iv_renzheng:
                JumpUtil.GotoActivity(this, RenZhengActivity.class);
                break;
            case R.id.ll_qiandao://签到
                JumpUtil.GotoActivity(this, UserSignActivity.class);
                break;
            case R.id.iv_yuane:
                JumpUtil.GotoActivity(this, YuanEActivity.class);
                break;
            case R.id.icon_main1:
                JumpUtil.GotoActivity(this, UserPopcornActivity.class);
                break;
            case R.id.icon_main2:
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "film");
                JumpUtil.GotoActivity(this, bundle1, UserCouponActivity.class);
                break;
            case R.id.icon_main3:
                Bundle bundle2 = new Bundle();
                bundle2.putString("type", "gift");
                JumpUtil.GotoActivity(this, bundle2, UserCouponActivity.class);
                break;
            case R.id.icon_me1://订单
                JumpUtil.GotoActivity(this, UserOrderActivity.class);
                break;
            case R.id.icon_me2://会员卡
                JumpUtil.GotoActivity(this, UserVipCardActivity.class);
                break;
            case R.id.icon_me3://观影花絮
                JumpUtil.GotoActivity(this, UserVideoActivity.class);
                break;
            case R.id.icon_me4://充值
                JumpUtil.GotoActivity(this, UserRechargeActivity.class);
                break;
            case R.id.icon_serve1://关于我们
                JumpUtil.GotoActivity(this, AboutActivity.class);
                break;
            case R.id.icon_serve2://分享
                JumpUtil.GotoActivity(this, InvitationActivity.class);
                break;
            case R.id.icon_serve3://建议反馈
                JumpUtil.GotoActivity(this, FeedActivity.class);
                break;
            case R.id.icon_serve4: //退出登录
                // Sign-out runs in this order: IM logout, clearing of saved preferences, start of
                // the login screen, then the video-call profile logout, whose result is ignored.
                // Finishing the host activity last means back does not return to this screen.
                NIMClient.getService(AuthService.class).logout();
                SPHelperScan.getInstance(getActivity()).clearSave();
                JumpUtil.GotoActivity(this, LoginActivity.class);
                ProfileManager.getInstance().logout(new ProfileManager.ActionCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
                getActivity().finish();
                break;
        }
    }

    // 每次调用都会创建新的实例
    public static MyFragment getInstance() {
        instance = null;
        if (instance == null) {
            instance = new MyFragment();
        }
        return instance;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The detail is requested only when a token is stored; an empty token skips the request
        // and leaves the header as it was.
        if (SPHelperScan.getInstance(getContext()).getStringToken().length() > 0) {
            getUserDetail();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Calling onFinish before cancel hides the hints and stores the false flag at once, so
        // leaving the screen early still counts as having shown them.
        if (timer != null) {
            timer.onFinish();
            timer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        if (instance != null) {
            instance = null;
        }
        super.onDestroy();
    }
}
