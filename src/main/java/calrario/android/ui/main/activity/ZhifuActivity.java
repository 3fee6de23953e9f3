/*
 * Starts a payment for an order id passed in the launch intent, using WeChat or Alipay. The
 * intent's istype selects one of seven server endpoints, and the radio group's selection in flag
 * selects the provider. WeChat endpoints return signed parameters that weChatPay hands to the
 * WeChat SDK. Alipay endpoints return an order string that is forwarded as the "payno" extra to
 * Zhifu_WebviewActivity, which runs the Alipay SDK. istype is also saved in SPHelperScan, because
 * the later payment screens read it from there to decide where to go after a result.
 */
package calrario.android.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import calrario.android.R;
import calrario.android.base.ActivityManager;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.me.activity.UserOrderActivity;
import calrario.android.ui.me.bean.WeixinPayBean;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;

/**
 * 支付模块
 */

public class ZhifuActivity extends BaseActivity {


    /**
     * Its check listener, set in initView, is the only code that changes flag.
     */
    @BindView(R.id.rg_select)
    RadioGroup rgSelect;
    @BindView(R.id.phone_btn_login)
    Button phoneBtnLogin;
    @BindView(R.id.rb_weixin)
    RadioButton rbWeixin;
    @BindView(R.id.rb_zhifubao)
    RadioButton rbZhifubao;
    /**
     * Starts at 0, so the WeChat branch runs unless the user checks rb_zhifubao. onViewClicked
     * handles only the values 0 and 1.
     */
    private int flag = 0;//0 微信，1 支付宝
    /**
     * Keeps -1 when the intent has no extras. No branch in onViewClicked matches -1, so tapping
     * the button then does nothing.
     */
    private int istype = -1;//支付类型
    /**
     * Sent to every endpoint. Each branch in onViewClicked requires it to be non-empty, and
     * TextUtils.isEmpty treats a null extra as empty.
     */
    private String id = "";//订单id。。。
    /**
     * Read only when istype is 2. The default 0 is treated as missing, which blocks both card
     * branches.
     */
    private long cardid;
    /**
     * member_card_no and phone are read only when istype is 3, and couponId only when istype is 6.
     * For any other type they stay null.
     */
    private String member_card_no;
    private String phone;
    private String couponId;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_zhifu;
    }

    @Override
    public void initView() {
        setTitle("支付");
        setTitleLeftImg(R.mipmap.icon_back_white);
        // Registering here lets any payment screen close this one through finishAllZhifuActivity.
        ActivityManager.getAppManager().addZhifuActivity(this);
        if (getIntent().getExtras() != null) {
            istype = getIntent().getIntExtra("istype", -1);
            // Saved before the other extras are read, so the value is stored even when the later
            // fields are missing. ZhifuTureActivity and Zhifu_WebviewActivity read this key after
            // this screen may already be gone.
            SPHelperScan.getInstance(this).putIntValue("istype", istype);
            id = getIntent().getStringExtra("id");
            // Only the extras that belong to the current type are read. The fields for the other
            // types keep their defaults.
            if (istype == 2) {
                cardid = getIntent().getLongExtra("cardid", 0);
            } else if (istype == 3) {
                member_card_no = getIntent().getStringExtra("member_card_no");
                phone = getIntent().getStringExtra("phone");
            } else if (istype == 6) {
                couponId = getIntent().getStringExtra("CouponId");
            }

        }
        rgSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id other than the two buttons leaves flag unchanged.
                switch (checkedId) {
                    case R.id.rb_weixin:
                        flag = 0;
                        break;
                    case R.id.rb_zhifubao:
                        flag = 1;
                        break;
                }
            }
        });
    }

    /**
     * Dispatches on flag first and then on istype, and each branch also checks its required
     * fields. If no branch matches, nothing happens and no message is shown. For example, flag 1,
     * istype 2, id "A1" and cardid 0 fails the cardid check, so getCardalipay is not called.
     */
    @OnClick(R.id.phone_btn_login)
    public void onViewClicked() {
        if (flag == 0) {
            if (istype == 1 && !TextUtils.isEmpty(id)) {
                getWeiXin();
            } else if (istype == 2 && !TextUtils.isEmpty(id) && cardid != 0) {
                getCardWeichat();
            } else if (istype == 3 && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(phone)) {//支付订单  注册 会员卡  微信
                getCreateCardWeichat();
            } else if (istype == 4 && !TextUtils.isEmpty(id)) {
                getGoodBuy();
            } else if (istype == 5 && !TextUtils.isEmpty(id)) {//支付订单  影院  微信  选座
                getWechatPay();
            } else if (istype == 6 && !TextUtils.isEmpty(id)) {//支付订单 预约  微信（预约）
                getCouponPay();
            } else if (istype == 7 && !TextUtils.isEmpty(id)) {//支付订单  消费卷  微信枚
                getPayCoupon();
            }
        } else if (flag == 1) {
            if (istype == 1 && !TextUtils.isEmpty(id)) {
                getOrder();
            } else if (istype == 2 && !TextUtils.isEmpty(id) && cardid != 0) {//支付订单 会员卡 支付宝
                getCardalipay();
            } else if (istype == 3 && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(phone)) {//支付订单 注册 会员卡 支付宝
                getCreateCardAlipay();
            } else if (istype == 4 && !TextUtils.isEmpty(id)) {
                getGoodBuyAlipay();
            } else if (istype == 5 && !TextUtils.isEmpty(id)) {//支付订单  影院 支付宝 选座
                getAlipayPay();
            } else if (istype == 6 && !TextUtils.isEmpty(id)) {//支付订单 预约  支付宝（预约）
                getCouponAlipay();
            } else if (istype == 7 && !TextUtils.isEmpty(id)) {//支付订单  消费卷  支付宝枚
                getAlipayCoupon();
            }
        }
    }

    /**
     * 充值微信支付
     */

    private void getWeiXin() {
        // Sends the stored user id together with the order id. The other WeChat endpoints take
        // only intent values.
        RestClient.getInstance().getStatisticsService().getRechargePopcorn(SPHelperScan.getInstance(this).getUseId(), id).compose(RxHelper.<WeixinPayBean>observableIO2Main(this)).subscribe(new BaseResponse<WeixinPayBean>() {
            @Override
            public void onSuccess(WeixinPayBean bean) {
                // A null bean or missing params ends the flow with no message.
                if (bean != null && bean.getParams() != null) {
                    weChatPay(bean.getParams());
                }

            }

            @Override
            public void onFailure(Throwable e, String msg, int code) {
                // Shows the message from the failure as a short toast. The user stays on this
                // screen and can tap again.
                ToastUitl.showShort(msg);
            }
        });

    }

    /**
     * 购买会员卡微信支付
     */

    private void getCardWeichat() {
        // Sends the order id together with the card id read for istype 2.
        RestClient.getInstance().getStatisticsService().getCardWeichat(id, cardid).compose(RxHelper.<WeixinPayBean>observableIO2Main(this)).subscribe(new BaseResponse<WeixinPayBean>() {
            @Override
            public void onSuccess(WeixinPayBean bean) {
                if (bean != null && bean.getParams() != null) {
                    weChatPay(bean.getParams());
                }
            }

            @Override
            public void onFailure(Throwable e, String msg, int code) {
                ToastUitl.showShort(msg);
            }
        });
    }

    /**
     * 优惠卷支付
     */

    private void getPayCoupon() {
        // Sends only the order id. On success it goes through the same weChatPay path as the other
        // WeChat endpoints.
        RestClient.getInstance().getStatisticsService().getPayCoupon(id).compose(RxHelper.<WeixinPayBean>observableIO2Main(this)).subscribe(new BaseResponse<WeixinPayBean>() {
            @Override
            public void onSuccess(WeixinPayBean bean) {
                if (bean != null && bean.getParams() != null) {
                    weChatPay(bean.getParams());
                }
            }

            @Override
            public void onFailure(Throwable e, String msg, int code) {
                ToastUitl.showShort(msg);
            }
        });
    }

    /**
     * 购买会员卡微信支付
     */

    private void getCreateCardWeichat() {
        // Sends the card number and phone read for istype 3.
        RestClient.getInstance().getStatisticsService().getCreateCardWeichat(id, member_card_no, phone).compose(RxHelper.<WeixinPayBean>observableIO2Main(this)).subscribe(new BaseResponse<WeixinPayBean>() {
            @Override
            public void onSuccess(WeixinPayBean bean) {
                if (bean != null && bean.getParams() != null) {
                    weChatPay(bean.getParams());
                }
            }

            @Override
            public void onFailure(Throwable e, String msg, int code) {
                ToastUitl.showShort(msg);
            }
        });
    }

    /**
     * 商品购买微信支付
     */

    private void getGoodBuy() {
        // Sends only the order id, and its result is handled like getWeiXin.
        RestClient.getInstance().getStatisticsService().getGoodBuy(id).compose(RxHelper.<WeixinPayBean>observableIO2Main(this)).subscribe(new BaseResponse<WeixinPayBean>() {
            @Override
            public void onSuccess(WeixinPayBean bean) {
                if (bean != null && bean.getParams() != null) {
                    weChatPay(bean.getParams());
                }
            }

            @Override
            public void onFailure(Throwable e, String msg, int code) {
                ToastUitl.showShort(msg);
            }
        });
    }

    /**
     * 影院选座购票 微信支付
     */

    public void getWechatPay() {
        // The second argument is always an empty string here.
        RestClient.getInstance().getStatisticsService().getWechatPay(id, "").compose(RxHelper.<WeixinPayBean>observableIO2Main(this)).subscribe(new BaseResponse<WeixinPayBean>() {
            @Override
            public void onSuccess(WeixinPayBean bean) {
                if (bean != null && bean.getParams() != null) {
                    weChatPay(bean.getParams());
                }
            }

            @Override
            public void onFailure(Throwable e, String msg, int code) {
                ToastUitl.showShort(msg);
            }
        });
    }

    /**
     * 预约支付 weixin支付
     */

    public void getCouponPay() {
        // id is a non-empty String at this point, so appending "" leaves it unchanged. couponId
        // comes from the "CouponId" extra.
        RestClient.getInstance().getStatisticsService().getCouponPay(id + "", couponId).compose(RxHelper.<WeixinPayBean>observableIO2Main(this)).subscribe(new BaseResponse<WeixinPayBean>() {
            @Override
            public void onSuccess(WeixinPayBean bean) {
                // pay_type 0 starts WeChat. pay_type 1 with status 1 skips WeChat, opens
                // UserOrderActivity and closes this screen. Any other combination, or no bean,
                // does nothing.
                if (bean == null) return;
                if (bean.getPay_type() == 0) {
                    if (bean.getParams() != null) {
                        weChatPay(bean.getParams());
                    }
                } else if (bean.getPay_type() == 1 && bean.getStatus() == 1) {
                    JumpUtil.GotoActivity(ZhifuActivity.this, UserOrderActivity.class);
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable e, String msg, int code) {
                ToastUitl.showShort(msg);
            }
        });
    }

    /**
     * 微信支付
     */

    private void weChatPay(WeixinPayBean.ParamsBean bean) {
        // Builds the request from the server-signed params. packageValue is the fixed
        // "Sign=WXPay", and the timestamp becomes a String by concatenation. The method returns
        // once sendReq hands the request to WeChat. It neither waits for nor reads the payment
        // result.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp() + "";
        request.sign = bean.getPaySign();
        api.sendReq(request);
    }

    /**
     * 支付宝充值支付
     */
    private void getOrder() {
        // Sends the stored user id with the order id. The returned string is forwarded unchanged
        // under "payno", which matches Zhifu_WebviewActivity.PAY_NO. That screen passes it to
        // PayTask.payV2.
        RestClient.getInstance().getStatisticsService().getAlipayPopcorn(SPHelperScan.getInstance(this).getUseId(), id).compose(RxHelper.<String>observableIO2Main(this)).subscribe(new BaseResponse<String>() {
            @Override
            public void onSuccess(String Data) {
                Intent intent = new Intent(ZhifuActivity.this, Zhifu_WebviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("payno", Data);
                intent.putExtras(bundle);
                // This screen stays open underneath. It is closed later through
                // finishAllZhifuActivity when the payment succeeds.
                startActivity(intent);
            }

            @Override
            public void onFailure(Throwable e, String msg, int code) {
                ToastUitl.showShort(msg);
            }
        });
    }

    /**
     * 会员卡支付宝支付
     */

    private void getCardalipay() {
        // Sends the order id with the card id. Success forwards the string exactly as getOrder
        // does.
        RestClient.getInstance().getStatisticsService().getCardalipay(id, cardid).compose(RxHelper.<String>observableIO2Main(this)).subscribe(new BaseResponse<String>() {
            @Override
            public void onSuccess(String Data) {
                Intent intent = new Intent(ZhifuActivity.this, Zhifu_WebviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("payno", Data);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onFailure(Throwable e, String msg, int code) {
                ToastUitl.showShort(msg);
            }
        });
    }

    /**
     * 购买会员卡支付宝支付
     */

    private void getCreateCardAlipay() {
        // Sends the card number and phone from the istype 3 extras.
        RestClient.getInstance().getStatisticsService().getCreateCardAlipay(id, member_card_no, phone).compose(RxHelper.<String>observableIO2Main(this)).subscribe(new BaseResponse<String>() {
            @Override
            public void onSuccess(String Data) {
                Intent intent = new Intent(ZhifuActivity.this, Zhifu_WebviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("payno", Data);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onFailure(Throwable e, String msg, int code) {
                ToastUitl.showShort(msg);
            }
        });
    }

    /**
     * 商品购买支付宝支付
     */

    private void getGoodBuyAlipay() {
        // Sends only the order id, and its result is handled like getOrder.
        RestClient.getInstance().getStatisticsService().getGoodBuyAlipay(id).compose(RxHelper.<String>observableIO2Main(this)).subscribe(new BaseResponse<String>() {
            @Override
            public void onSuccess(String Data) {
                Intent intent = new Intent(ZhifuActivity.this, Zhifu_WebviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("payno", Data);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onFailure(Throwable e, String msg, int code) {
                ToastUitl.showShort(msg);
            }
        });
    }

    /**
     * 影院支付宝支付
     */

    public void getAlipayPay() {
        // The second argument is always an empty string, as in getWechatPay.
        RestClient.getInstance().getStatisticsService().getAlipayPay(id, "").compose(RxHelper.<String>observableIO2Main(this)).subscribe(new BaseResponse<String>() {
            @Override
            public void onSuccess(String Data) {
                Intent intent = new Intent(ZhifuActivity.this, Zhifu_WebviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("payno", Data);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onFailure(Throwable e, String msg, int code) {
                ToastUitl.showShort(msg);
            }
        });
    }

    /**
     * 预约支付
     */

    public void getCouponAlipay() {
        // Sends the coupon id from the intent. Unlike getCouponPay, success always opens the
        // Alipay screen and does not check the returned type.
        RestClient.getInstance().getStatisticsService().getCouponAlipay(id + "", couponId).compose(RxHelper.<String>observableIO2Main(this)).subscribe(new BaseResponse<String>() {
            @Override
            public void onSuccess(String Data) {
                Intent intent = new Intent(ZhifuActivity.this, Zhifu_WebviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("payno", Data);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onFailure(Throwable e, String msg, int code) {
                ToastUitl.showShort(msg);
            }
        });
    }

    /**
     * 消费卷枚
     */

    private void getAlipayCoupon() {
        // Sends only the order id. The Alipay screen later reads istype 7 to skip the success
        // page.
        RestClient.getInstance().getStatisticsService().getAlipayCoupon(id).compose(RxHelper.<String>observableIO2Main(this)).subscribe(new BaseResponse<String>() {
            @Override
            public void onSuccess(String Data) {
                Intent intent = new Intent(ZhifuActivity.this, Zhifu_WebviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("payno", Data);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onFailure(Throwable e, String msg, int code) {
                ToastUitl.showShort(msg);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing this screen closes every registered payment screen, including
        // Zhifu_WebviewActivity if it is still open.
        ActivityManager.getAppManager().finishAllZhifuActivity();
    }
}
