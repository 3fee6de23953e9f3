/*
 * Reuses one layout in three modes, chosen by which showDialog overload is called: sending and
 * buying a coupon, a notice, and a member upgrade. Each overload calls show() first so that
 * onCreate has bound the views. It then toggles the visibility of ll_sure, ll_error, ll_shengji
 * and tv_quxiao, sets the title and button text, and replaces the tv_sure listener. In coupon mode
 * the confirm button starts getSingle, and a failure with code 100015 opens ZhifuActivity for the
 * same fid.
 */
package calrario.android.widget.ImmsgDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.SmatLampApp;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.film.bean.InviteSingleBean;
import calrario.android.ui.main.activity.ZhifuActivity;
import calrario.android.ui.message.bean.CardInfoBean;
import calrario.android.ui.message.bean.MsgCouponInfo;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;

/**
 * 电影券
 */
public class MsgImCouponDialog extends Dialog{
    private Context mContext;

    private List<CardInfoBean> dataList = new ArrayList<>();
    private RelativeLayout ll_sure;
    private LinearLayout ll_error,ll_shengji;
    private TextView tv_quxiao,tv_sure,tv_item_time,tv_item_des,tv_item_title,tv_item_price,tv_title;

    public MsgImCouponDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Only binds views here. No listener is set, because each showDialog overload installs its own
     * on tv_sure.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_msg_coupon);

        ll_sure = findViewById(R.id.ll_sure);
        ll_error = findViewById(R.id.ll_error);
        ll_shengji = findViewById(R.id.ll_shengji);
        tv_quxiao = findViewById(R.id.tv_quxiao);
        tv_title = findViewById(R.id.tv_title);//顶部提示
        tv_item_title = findViewById(R.id.tv_item_title);
        tv_item_price = findViewById(R.id.tv_item_price);
        tv_item_des = findViewById(R.id.tv_item_des);
        tv_item_time = findViewById(R.id.tv_item_time);
        tv_sure = findViewById(R.id.tv_sure);

        setCanceledOnTouchOutside(true);
    }

    /**
     * Fills the card from couponInfo, joining the description and refund message on a new line. A
     * validity_days of 30 reads as 有效期：30天. The click listener captures fid and passes it to
     * getSingle.
     */
    public void showDialog(MsgCouponInfo couponInfo,String fid) {
        show();
        ll_sure.setVisibility(View.VISIBLE);
        ll_error.setVisibility(View.GONE);
        ll_shengji.setVisibility(View.GONE);
        tv_quxiao.setVisibility(View.GONE);

        tv_title.setText("发送电影券");
        tv_item_title.setText(couponInfo.getTitle());
        tv_item_price.setText("￥"+couponInfo.getPrice());
        tv_item_des.setText(couponInfo.getDesc()+"\n" + couponInfo.getRefund_msg());
        tv_item_time.setText("有效期："+couponInfo.getValidity_days()+"天");
        tv_sure.setText("购买");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent, so the result is reported by a
                // toast or a new activity.
                dismiss();
                getSingle(fid);
            }
        });
    }

    /**
     * Requests the coupon purchase for the stored user id and fid. Success shows a toast; failure
     * leads either to the payment screen or to the server's error message.
     */
    private void getSingle(String fid){
        RestClient.getInstance()
                .getStatisticsService()
                .getSingle(SPHelperScan.getInstance(SmatLampApp.getAppContext()).getUseId(),fid)
                .compose(RxHelper.observableIO2Main(mContext))
                .subscribe(new BaseResponse<InviteSingleBean>() {
                    @Override
                    public void onSuccess(InviteSingleBean bean) {
                        dismiss();
                        ToastUitl.showShort("支付成功");
                    }
                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {
                        dismiss();
                        // Error code 100015 sends the user to ZhifuActivity with istype 7 and the
                        // coupon's fid. Any other code only shows errorMsg.
                        if(errorCode == 100015){
                            Intent intent = new Intent(mContext, ZhifuActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("istype", 7);
                            bundle.putString("id", fid);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);

                        }else{
                            ToastUitl.showShort(errorMsg);
                        }
                    }
                });
    }


    /**
     * Notice mode shows only ll_error, with a button that just closes the dialog.
     */
    public void showDialog() {
        show();
        tv_title.setText("温馨提示");
        ll_sure.setVisibility(View.GONE);
        ll_error.setVisibility(View.VISIBLE);
        tv_sure.setText("知道了");
        ll_shengji.setVisibility(View.GONE);
        tv_quxiao.setVisibility(View.GONE);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * Upgrade mode shows ll_shengji and the cancel button. In this code both buttons only close
     * the dialog.
     */
    public void showDialog(int index) {
        show();
        tv_title.setText("升级会员");
        ll_sure.setVisibility(View.GONE);
        ll_error.setVisibility(View.GONE);
        ll_shengji.setVisibility(View.VISIBLE);
        tv_quxiao.setVisibility(View.VISIBLE);
        tv_sure.setText("升级会员");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


}
