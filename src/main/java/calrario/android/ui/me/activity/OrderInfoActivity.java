/*
 * Shows one order's details, looked up by the id passed in the launch intent. A fetch fills the
 * image, titles, seats or item description, cinema name and address, and total price, choosing the
 * film or non-film layout by the order's type. Orders marked for countdown also get a share icon,
 * a background fetch of share data and a per-second countdown to the deadline, which onDestroy
 * cancels. Once share data with an image has arrived, tapping the share icon sends a WeChat
 * mini-program card that opens seat selection for the same show.
 */
package calrario.android.ui.me.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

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
import calrario.android.ui.me.bean.OrderInfoBean;
import calrario.android.ui.me.bean.OrderShareBean;
import calrario.android.util.ImageLoader;
import calrario.android.util.TimeUtil;
import calrario.android.util.ToastUitl;

public class OrderInfoActivity extends BaseActivity {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_film_name)
    TextView tvFilmName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_seat)
    TextView tvSeat;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.tv_allprice)
    TextView tvAllprice;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_verify_num)
    TextView tvVerifyNum;
    @BindView(R.id.tv_film_time)
    TextView tvFilmTime;
    /**
     * Empty when the intent has no extras, and the order request is still sent with it.
     */
    private String id = "";
    /**
     * Stays null until getShareData succeeds with a body, and share taps are ignored while it is
     * null.
     */
    private OrderShareBean shareBean;
    private CountDownTimer countDownTimer;

    @Override
    public void initView() {
        setTitleLeftImg(R.mipmap.icon_back_white);
        setTitle("订单详情");
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id", "");
        }
        getOrderInfo();
    }

    private void getOrderInfo() {
        RestClient.getInstance().getStatisticsService().getOrderInfo(id)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<OrderInfoBean>() {
                    @Override
                    public void onSuccess(OrderInfoBean data) {
                        if (data != null) {
                            setData(data);
                        }
                    }

                    // On failure, a toast tells it and the views keep their layout defaults.
                    @Override
                    public void onFailure(Throwable e, String msg, int code) {
                        ToastUitl.showShort(msg);
                    }
                });
    }

    private void setData(OrderInfoBean data) {
        // Only countdown orders show the share icon and load share data, so sharing is unavailable
        // for any other order.
        if (data.getIs_count_down() == 1) {
            setTitleRightImg(R.mipmap.icon_film_share);
            getShareData();
            tvFilmTime.setText(TimeUtil.gettime(data.getDeadline()));
            // The deadline difference from TimeUtil is multiplied by 1000L, as a long, to give the
            // CountDownTimer a duration in milliseconds.
            long time = TimeUtil.gettimecha(data.getDeadline()) * 1000L;

            // A deadline that has already passed gives zero or less, which skips the timer and
            // shows zero remaining at once.
            if (time > 0) {
                countDownTimer = new CountDownTimer(time, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Example: 3725000 ms left becomes 3725 seconds and shows as 01:02:05.
                        tvFilmTime.setText("剩余" + getShowTime((int) millisUntilFinished / 1000));
                    }

                    public void onFinish() {
                        tvFilmTime.setText("剩余00:00");
                    }
                }.start();
            } else {
                tvFilmTime.setText("剩余00:00");
            }
        }
        // type 1 is a film order with show time, hall and seats
        if (data.getType() == 1) {
            tvFilmName.setText(getText(data.getFilm_name()));
            tvTime.setText(getText(data.getShow_time()) + "(" + getText(data.getLanguage()) + ")");
            tvSeat.setText(getText(data.getHall_name()) + "　" + getText(data.getSeat_name()));
            ImageLoader.loadCenterCrop(this, getText(data.getFilm_image()), ivImg);
            String[] verifyParts = getText(data.getVerify()).split(",");
            if (verifyParts.length == 1 || verifyParts.length == 2) {
                String[] order = verifyParts[0].split(":");
                if (order.length == 2) {
                    tvOrderNum.setText(getText(order[1]));
                    tvOrder.setText(getText(order[0] + ":　"));
                } else if (order.length == 1) {
                    tvOrder.setText(getText(order[0] + ":　"));
                }
            }
            if (verifyParts.length == 2) {
                String[] verify = verifyParts[1].split(":");
                if (verify.length == 2) {
                    tvVerifyNum.setText(getText(verify[1]));
                    tvVerify.setText(getText(verify[0] + ":　"));
                } else if (verify.length == 1) {
                    tvVerify.setText(getText(verify[0] + ":　"));
                }
            }

        } else {
            // Other types reuse the same views: the name goes in the title, the payment time in
            // the seat row, the description with its quantity in the time row, and the whole
            // verify string as the code.
            tvFilmName.setText(getText(data.getName()));
            tvSeat.setText(getText(data.getPay_at()));
            tvTime.setText(getText(data.getDesc()) + "　　x" + getText(data.getNum()));
            ImageLoader.loadCenterCrop(this, getText(data.getCover_url()), ivImg);
            tvOrder.setText("验证码");
            tvOrderNum.setText(getText(data.getVerify()));
        }
        // These three rows are set for every order type.
        tvName.setText(getText(data.getCinema_name()));
        tvAdress.setText(getText(data.getCinema_addr()));
        tvAllprice.setText("¥" + getText(data.getTotal_price()));

    }

    private void getShareData() {
        RestClient.getInstance().getStatisticsService().getOrderShare(id)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<OrderShareBean>() {
                    @Override
                    public void onSuccess(OrderShareBean data) {
                        if (data != null) {
                            shareBean = data;
                        }
                    }

                    // A failed share fetch is ignored silently, so shareBean stays null and the
                    // share icon does nothing.
                    @Override
                    public void onFailure(Throwable e, String msg, int code) {

                    }
                });
    }

    /**
     * Formats a second count as HH:MM:SS from one hour up and as MM:SS below it, so 3725 gives
     * 01:02:05 and 125 gives 02:05.
     */
    private String getShowTime(int second) {
        int hh;
        int mm;
        int ss;

        int mmTotal = second / 60;
        if (mmTotal >= 60) {
            hh = mmTotal / 60;
            mm = mmTotal - hh * 60;
            ss = second % 60;
            return String.format("%02d:%02d:%02d", hh, mm, ss);
        } else {
            mm = mmTotal;
            ss = second % 60;
            return String.format("%02d:%02d", mm, ss);
        }

    }

    @Override
    protected void onDestroy() {
        // Null when the order was not a countdown, its deadline had passed or the data never
        // arrived, because no timer was made then.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onRightImageViewClick(View view) {
        if (shareBean != null && !TextUtils.isEmpty(shareBean.getShare_img())) {
            UMMin umMin = new UMMin("http://mobile.umeng.com/social");
            umMin.setThumb(new UMImage(OrderInfoActivity.this, shareBean.getShare_img()));
            umMin.setTitle(shareBean.getShare_title());
            umMin.setDescription(shareBean.getShare_detail());
            // The path opens seat selection for the shared order's cinema, type, show and
            // FeatureAppNo.
            umMin.setPath("pages/seatSelect/seatSelect?cinemaId=" + shareBean.getCinema_id() + "&type=" + shareBean.getType() + "&showId=" + shareBean.getShow_id() + "&FeatureAppNo=" + shareBean.getFeature_app_no());
            umMin.setUserName("YOUR_MINI_PROGRAM_ID");
            new ShareAction(OrderInfoActivity.this).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener).share();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share dialog is closed on any activity result, and then the result goes to
        // UMShareAPI.
        SocializeUtils.safeCloseDialog(dialog);
        UMShareAPI.get(OrderInfoActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_order_info;
    }

    /**
     * Shared by every share from this screen: success and error show a toast, and each end
     * callback closes the dialog opened in onStart.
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
}
