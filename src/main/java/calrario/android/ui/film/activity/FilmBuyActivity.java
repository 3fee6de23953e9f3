/*
 * Shows the confirmation screen for one ticket order and drives its payment. When the intent has
 * extras, initView reads orderId and starts three independent requests: the order details (which
 * also start a countdown of the remaining payment time), the totals per payment method, and the
 * coupons usable for the order. Coupons and a member card exclude each other, because each picker
 * refuses to open while the other has a selection. Each choice returns through onActivityResult,
 * which stores it in listCouponPos or in selectposCard and cardId, then recomputes the shown
 * price. The confirm button then pays by card, by coupons, or opens ZhifuActivity, depending on
 * which selection is set.
 */
package calrario.android.ui.film.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.base.ActivityManager;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.film.bean.AllPriceBean;
import calrario.android.ui.film.bean.BuyCouponListBean;
import calrario.android.ui.film.bean.CreateOrderBean;
import calrario.android.ui.film.bean.FilmOrderBean;
import calrario.android.ui.main.activity.ZhifuActivity;
import calrario.android.ui.me.activity.RechargeActivity;
import calrario.android.ui.me.activity.UserOrderActivity;
import calrario.android.ui.me.activity.UserVipCardActivity;
import calrario.android.ui.me.bean.WeixinPayBean;
import calrario.android.util.ImageLoader;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;
import calrario.android.widget.ImmsgDialog.ChangePhoneDialog;

/**
 * 确认购买
 */
public class FilmBuyActivity extends BaseActivity {


    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_film_name)
    TextView tvFilmName;
    @BindView(R.id.tv_film_time)
    TextView tvFilmTime;
    @BindView(R.id.tv_cinema_name)
    TextView tvCinemaName;
    @BindView(R.id.tv_film_seat)
    TextView tvFilmSeat;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_phone_name)
    TextView tvPhoneName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price_name)
    TextView tvPriceName;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_cup)
    TextView tvCup;
    @BindView(R.id.tv_card_info)
    TextView tvCardInfo;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Holds the order being paid; it stays 0 when the intent has no extras, and then no request is
     * sent.
     */
    private Long orderId = 0L;
    /**
     * Holds the card chosen in the card picker, with 0 meaning no card; it is sent as text to the
     * card payment call.
     */
    private Long cardId = 0L;
    private FilmOrderBean filmOrderBean;
    /**
     * Created on the first tap of the phone field and reused afterwards.
     */
    private ChangePhoneDialog phone_dialog;
    /**
     * Holds the coupons returned for this order; the positions in listCouponPos index into this
     * list.
     */
    private List<BuyCouponListBean> buyCoupon = new ArrayList<>();

    private int time = 0;


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_film_buy;
    }

    /**
     * A value of -1 means no card; it is checked both to lock the coupon picker and to choose the
     * payment path.
     */
    private int selectposCard = -1;//会员卡选择的位置
    /**
     * Passed back to the coupon picker so it can show the earlier selection, and replaced
     * wholesale by the picker's result.
     */
    private ArrayList<Integer> listCouponPos = new ArrayList<>();//优惠劵多选时选择的位置

    @Override
    public void initView() {
        setTitle("确认订单");
        setTitleLeftImg(R.mipmap.icon_back_white);
        // Without extras nothing is loaded, and the views keep their layout text apart from the
        // phone set below.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getLong("orderId", 0);
            getPayOrderInfo();
            getAllPrice();
            getCouponList();
        }

        // Shows the stored phone at once; setData replaces it with the order's phone when the
        // details arrive.
        tvPhone.setText(SPHelperScan.getInstance(this).getUsePhone());
        // The strike-through makes tvAllPrice the crossed-out original price, which is made
        // visible only while a discount is applied.
        tvAllPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

    }

    /**
     * 获取订单支持支付方式的总价格
     */
    private void getAllPrice() {
        RestClient.getInstance().getStatisticsService().getAllPrice(orderId).compose(RxHelper.observableIO2Main(this)).subscribe(new BaseResponse<List<AllPriceBean>>() {
            @Override
            public void onSuccess(List<AllPriceBean> data) {
                StringBuilder sb = new StringBuilder();
                for (AllPriceBean bean : data) {
                    sb.append(bean.getTitle());
                    sb.append("¥" + bean.getValue());
                    sb.append("　");
                }
                tvCardInfo.setText(sb);
            }

            // A failure is silent and leaves the card info text as it was.
            @Override
            public void onFailure(Throwable e, String errorMsg, int code) {

            }
        });
    }

    /**
     * 获取使用优惠卷的列表
     */
    private void getCouponList() {
        RestClient.getInstance().getStatisticsService().getCouponList(1, orderId + "").compose(RxHelper.observableIO2Main(this)).subscribe(new BaseResponse<List<BuyCouponListBean>>() {
            @Override
            public void onSuccess(List<BuyCouponListBean> data) {
                // Clearing first makes a repeated response replace the list rather than append to
                // it.
                buyCoupon.clear();
                if (data != null && data.size() > 0) {
                    buyCoupon.addAll(data);
                    tvCup.setText(data.size() + "张优惠券可用");
                } else {
                    tvCup.setText("无优惠券");
                }
                // Hides the crossed-out original price, because no coupon is applied when the list
                // loads.
                tvAllPrice.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg, int code) {
                ToastUitl.showShort(errorMsg);
            }
        });
    }

    private void getPayOrderInfo() {
        RestClient.getInstance().getStatisticsService().getPayOrderInfo(orderId).compose(RxHelper.observableIO2Main(this)).subscribe(new BaseResponse<FilmOrderBean>() {
            @Override
            public void onSuccess(FilmOrderBean data) {
                // Kept so that the coupon limit, the coupon price math and the card price math can
                // read the order after this response arrives.
                filmOrderBean = data;
                setData(data);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg, int code) {
                ToastUitl.showShort(errorMsg);
            }
        });
    }

    private void setData(FilmOrderBean data) {
        ImageLoader.setPicture(this, data.getFilm_image(), ivImg, 10);
        tvFilmName.setText(data.getFilm_name());
        tvFilmTime.setText(data.getShow_time() + "~" + data.getEnd_at());
        tvCinemaName.setText(data.getCinema_name());
        tvFilmSeat.setText(data.getHall_name() + "　" + data.getSeat_name());
        tvPrice.setText("¥ " + data.getTotal_price());
        tvPhone.setText(data.getPhone());
        // Starts equal to tvPrice and stays as the crossed-out reference when tvPrice is later
        // replaced by a discounted amount.
        tvAllPrice.setText("¥ " + filmOrderBean.getTotal_price());
        tvTime.setText(getShowTime(data.getSurplus_at()));
        time = data.getSurplus_at();

        // surplus_at counts remaining seconds; for example, 90 gives a 90000 ms countdown that
        // ticks each second, and its onFinish disables the confirm button.
        timeCount = new TimeCount(data.getSurplus_at() * 1000, 1000);
        timeCount.start();
    }

    private String getShowTime(int time) {
        // Splits seconds into minutes and seconds for the format string; for example, 125 gives 2
        // and 5.
        return getString(R.string.trtcvideocall_called_time_format, time / 60, time % 60);
    }


    private TimeCount timeCount;

    /**
     * One handler serves the five clickable views and branches on the id of the clicked view.
     */
    @OnClick({2131297301, 2131297417, 2131297281, 2131297427, 2131297458})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                if (phone_dialog == null) {
                    phone_dialog = new ChangePhoneDialog(this);
                }
                phone_dialog.showDialog();
                break;
            case R.id.tv_cup:
                // The coupon picker is refused while a member card is selected, because the two
                // discounts exclude each other.
                if (selectposCard != -1) {
                    ToastUitl.showShort("已选择会员卡，电影券不能和会员卡同时使用");
                    return;
                }
                // With no coupons the tap does nothing; otherwise the picker gets the full list,
                // the current selection and the order's maximum coupon count.
                if (buyCoupon.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", (Serializable) buyCoupon);
                    bundle.putIntegerArrayList("position", listCouponPos);
                    bundle.putInt("numb", filmOrderBean.getMax_coupon_num());
                    JumpUtil.GotoActivityForResult(this, BuyCouponListActivity.class, bundle, 105);
                }
                break;
            case R.id.tv_card:
                if (listCouponPos.size() > 0) {
                    ToastUitl.showShort("已选择电影券，电影券不能和会员卡同时使用");
                    return;
                }
                // Both pickers use request code 105, and onActivityResult tells them apart by
                // result code: 105 for coupons and 106 for a card.
                Bundle bundle = new Bundle();
                bundle.putInt("position", selectposCard);
                bundle.putInt("type", 1);
                bundle.putString("orderId", orderId + "");
                JumpUtil.GotoActivityForResult(this, UserVipCardActivity.class, bundle, 105);
                break;
            case R.id.tv_sure:
                // The card is checked first, while the click rules above keep both selections from
                // being set together.
                if (selectposCard != -1) {
                    getWechatPay();
                } else if (listCouponPos.size() > 0) {
                    getCouponPay();
                } else {
                    // When neither discount is chosen, payment for the order continues in
                    // ZhifuActivity with istype 5.
                    Bundle bundles = new Bundle();
                    bundles.putInt("istype", 5);
                    bundles.putString("id", orderId + "");
                    JumpUtil.GotoActivity(this, bundles, ZhifuActivity.class);
                }
                break;
        }
    }

    /**
     * 优惠劵支付
     */
    public void getCouponPay() {
        String cpup = "";
        // Joins the selected coupons' ids with commas in selection order; for example, ids 12 and
        // 15 give "12,15".
        for (int i = 0; i < listCouponPos.size(); i++) {
            if (i == 0) {
                cpup = buyCoupon.get(listCouponPos.get(i)).getId();
            } else {
                cpup = cpup + "," + buyCoupon.get(listCouponPos.get(i)).getId();
            }
        }
        // Copied into a final local so that the callback can pass the same id list on to
        // ZhifuActivity.
        final String finalCpup = cpup;
        RestClient.getInstance().getStatisticsService().getCouponPay(orderId + "", cpup).compose(RxHelper.observableIO2Main(this)).subscribe(new BaseResponse<WeixinPayBean>() {
            @Override
            public void onSuccess(WeixinPayBean weixinPayBean) {
                // A pay_type of 0 continues in ZhifuActivity with istype 6 and the coupon ids,
                // while pay_type 1 with status 1 opens the order list; any other combination
                // leaves the screen unchanged.
                if (weixinPayBean.getPay_type() == 0) {
                    Bundle bundles = new Bundle();
                    bundles.putInt("istype", 6);
                    bundles.putString("id", orderId + "");
                    bundles.putString("CouponId", finalCpup);
                    JumpUtil.GotoActivity(FilmBuyActivity.this, bundles, ZhifuActivity.class);
                } else if (weixinPayBean.getPay_type() == 1 && weixinPayBean.getStatus() == 1) {
                    JumpUtil.GotoActivity(FilmBuyActivity.this, UserOrderActivity.class);
                    // Finishes the film detail screen as well as this one, so going back from the
                    // order list skips the completed purchase flow.
                    ActivityManager.getAppManager().finishActivity(FilmInfoActivity.class);
                    finish();

                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg, int code) {
                ToastUitl.showShort(errorMsg);
            }
        });
    }


    /**
     * 会员卡支付
     */
    public void getWechatPay() {

        // Pays with the chosen member card, sending both ids as text; cardId comes from the card
        // picker result.
        RestClient.getInstance().getStatisticsService().getWechatPay(orderId + "", cardId + "").compose(RxHelper.observableIO2Main(this)).subscribe(new BaseResponse<WeixinPayBean>() {
            @Override
            public void onSuccess(WeixinPayBean weixinPayBean) {
                JumpUtil.GotoActivity(FilmBuyActivity.this, UserOrderActivity.class);
                ActivityManager.getAppManager().finishActivity(FilmInfoActivity.class);
                finish();

            }

            @Override
            public void onFailure(Throwable e, String errorMsg, int code) {
                // Code -100 opens RechargeActivity for the same card instead of showing the error,
                // and every other failure is only toasted.
                if (code == -100) {
                    RechargeActivity.start(FilmBuyActivity.this, 3, "0", cardId);
                } else {
                    ToastUitl.showShort(errorMsg);
                }
            }
        });
    }

    /***
     * 修改手机号
     */
    public void getrefush(final String phone) {
        // The new phone is shown only after the server accepts it, so a failed save keeps the old
        // number on screen.
        RestClient.getInstance().getStatisticsService().getSavePhone(orderId, phone).compose(RxHelper.observableIO2Main(this)).subscribe(new BaseResponse<Object>() {
            @Override
            public void onSuccess(Object object) {
                tvPhone.setText(phone);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg, int code) {
                ToastUitl.showShort(errorMsg);
            }
        });
    }

    /**
     * 获取会员卡支付金额
     *
     * @param cardId
     */
    private void getCardOrder(long cardId) {
        RestClient.getInstance().getStatisticsService().getCardOrder(orderId, cardId).compose(RxHelper.observableIO2Main(this)).subscribe(new BaseResponse<CreateOrderBean>() {
            @Override
            public void onSuccess(CreateOrderBean createOrderBean) {
                // The card price is per ticket; for example, 2 from getInterge and money 30 show a
                // total of 60. This reads filmOrderBean, so the order details must have loaded.
                tvPrice.setText("¥ " + getInterge(filmOrderBean.getTicket_num()) * createOrderBean.getMoney());
                tvAllPrice.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg, int code) {
                ToastUitl.showShort(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result intent gives null data, so the earlier coupon or card
        // choice stays in effect.
        if (data == null) {
            return;
        }
        if (requestCode == 105) {
            if (resultCode == 105) {
                // Clearing first makes a missing "result" extra count as an empty selection, which
                // restores the full price below.
                listCouponPos.clear();
                if (data.getIntegerArrayListExtra("result") != null) {
                    // The intent's list replaces the field, so the coupon picker receives this
                    // list the next time it opens.
                    listCouponPos = data.getIntegerArrayListExtra("result");
                }
                if (listCouponPos.size() == 0) {
                    if (buyCoupon != null && buyCoupon.size() > 0) {
                        tvCup.setText(buyCoupon.size() + "张优惠券可用");
                    } else {
                        tvCup.setText("无优惠券");
                    }

                    tvPrice.setText("¥ " + filmOrderBean.getTotal_price());
                    tvAllPrice.setVisibility(View.GONE);
                } else {
                    double cupprice = 0;
                    for (int i = 0; i < listCouponPos.size(); i++) {
                        double prices = 0.0;
                        // Each coupon counts at most the price of one ticket; with a price of 35,
                        // a 50 coupon adds 35 and a 20 coupon adds 20, for 55 in total.
                        if (Double.parseDouble(buyCoupon.get(listCouponPos.get(i)).getPrice()) >= filmOrderBean.getPrice()) {
                            prices = filmOrderBean.getPrice();
                        } else {
                            prices = Double.parseDouble(buyCoupon.get(listCouponPos.get(i)).getPrice());
                        }
                        cupprice += prices;
                    }
                    tvCup.setText("- ¥ " + cupprice);

                    // Both terms are scaled by 10 before subtracting and then divided back; for
                    // example, 2 tickets at 35 with 55 in coupons give (700 - 550) / 10 = 15.
                    tvPrice.setText("¥ " + (getInterge(filmOrderBean.getTicket_num()) * filmOrderBean.getPrice() * 10 - cupprice * 10)/10);
                    tvAllPrice.setVisibility(View.VISIBLE);
                }

            } else if (resultCode == 106) {
                // A value of -1, which is also the default when the extra is missing, means the
                // card was deselected, and the full price returns.
                selectposCard = data.getIntExtra("result", -1);
                if (selectposCard == -1) {
                    cardId = 0L;
                    tvAllPrice.setVisibility(View.GONE);
                    tvPrice.setText("¥ " + filmOrderBean.getTotal_price());
                } else {
                    cardId = data.getLongExtra("card", 0L);
                    // The card price comes from the server, so tvPrice changes only when
                    // getCardOrder succeeds.
                    getCardOrder(data.getLongExtra("card", 0L));
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating views after destruction; the timer is
        // null if the order details never arrived.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }
    /**
     * A non-static inner class, so its callbacks can update the activity's tvTime and tvSure
     * directly.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔时间
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // On expiry the confirm button is greyed out and made unclickable, so it stops
            // responding to taps.
            tvTime.setText("00:00");
            ToastUitl.showShort("订单超时");
            tvSure.setBackgroundResource(R.drawable.shape_a5_44);
            tvSure.setClickable(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The cast applies to millisUntilFinished before the division, giving whole seconds,
            // e.g. 59999 ms shows as 59.
            tvTime.setText(getShowTime((int) millisUntilFinished / 1000));
        }
    }
}
