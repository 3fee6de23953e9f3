/*
 * Shows the details of one cinema's membership card and lets the user start opening it. initView
 * reads the card item passed under the extra "item" and fills the card header from it. It then
 * creates the cinema list adapter over the shared data list and calls getVipCardInfo, whose
 * callback fills the description, remark and phone and appends the cinemas to data. onViewClicked
 * toggles the agreement flag, shows or hides the phone edit overlay, and handles the open button.
 * After checking the flag and the phone format, that button passes the cinema id, card number and
 * phone to ZhifuActivity. Without a usable "item" extra, only the title is set and no request is
 * sent.
 */
package calrario.android.ui.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.main.activity.ZhifuActivity;
import calrario.android.ui.me.adapter.VipCardInfoAdapter;
import calrario.android.ui.me.bean.OpenCardBean;
import calrario.android.ui.me.bean.VipCardInfoBean;
import calrario.android.util.FormatUtil;
import calrario.android.util.ImageLoader;
import calrario.android.util.JumpUtil;
import calrario.android.util.ToastUitl;
import calrario.android.util.Tools;

/**
 * 会员卡详情
 */
public class VipCardInfoActivity extends BaseActivity {


    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_yue_num)
    TextView tvYueNum;
    @BindView(R.id.tv_vip_empty)
    TextView tvVipEmpty;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_item)
    RelativeLayout rvItem;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rv_cinema_list)
    RecyclerView rvCinemaList;
    @BindView(R.id.iv_xieyi)
    ImageView ivXieyi;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_change_phone)
    ImageView ivChangePhone;
    @BindView(R.id.tv_open_vip)
    TextView tvOpenVip;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_phone_sure)
    TextView tvPhoneSure;
    @BindView(R.id.rl_chenge_phone)
    RelativeLayout rlChengePhone;
    /**
     * The card item received through the intent; it stays null when the extra is missing.
     */
    private OpenCardBean.ListBean listBean;
    private VipCardInfoAdapter adapter;
    /**
     * The list behind the adapter: it is given to the adapter's constructor and passed again to
     * setList after each response.
     */
    private List<VipCardInfoBean.CinemaListBean> data = new ArrayList<>();
    /**
     * This starts true and is flipped by the iv_xieyi button; opening the card is refused while it
     * is false.
     */
    private boolean isxieyi = true;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_vipcard_info;
    }

    @Override
    public void initView() {
        setTitle("会员卡详情");
        setTitleLeftImg(R.mipmap.icon_back_white);
        // getSerializable can still return null, which is why the null check on listBean follows.
        if (getIntent().getExtras() != null) {
            listBean = (OpenCardBean.ListBean) getIntent().getExtras().getSerializable("item");
        }
        if (listBean != null) {
            // The adapter is created before the request is sent, so the success callback always
            // has an adapter to update.
            rvCinemaList.setLayoutManager(new LinearLayoutManager(this));
            adapter = new VipCardInfoAdapter(data);
            rvCinemaList.setAdapter(adapter);
            getVipCardInfo();
            tvName.setText(listBean.getCinema_name());
            tvTime.setText("有效期" + listBean.getLife_day() + "个月");
            ImageLoader.setCirclePicture(this, ivLogo, R.mipmap.icon_card_logo, listBean.getLogo());
            if (listBean.getChildBean() != null) {
                // The bonus part appears only when receive_money is above zero. For example,
                // recharge 500 with receive 100 shows both amounts, and receive 0 shows only the
                // 500.
                if (listBean.getChildBean().getReceive_money() > 0) {
                    tvYueNum.setText("充" + listBean.getChildBean().getRecharge_money() + " 赠" + listBean.getChildBean().getReceive_money());
                } else {
                    tvYueNum.setText("充" + listBean.getChildBean().getRecharge_money());
                }
                tvVipEmpty.setText("¥" + listBean.getChildBean().getDiscount() + "/场起");
                tvType.setText(listBean.getChildBean().getCard_name());
                tvOpenVip.setText("¥" + listBean.getChildBean().getRecharge_money() + "开卡");
                // A card_type of "gold" selects bg_card_1 and "silver" selects bg_card_2; any
                // other value falls to bg_card_3.
                if (listBean.getChildBean().getCard_type().equals("gold")) {
                    rvItem.setBackgroundResource(R.mipmap.bg_card_1);
                } else if (listBean.getChildBean().getCard_type().equals("silver")) {
                    rvItem.setBackgroundResource(R.mipmap.bg_card_2);
                } else {
                    rvItem.setBackgroundResource(R.mipmap.bg_card_3);
                }
            }
        }
    }

    private void getVipCardInfo() {
        RestClient.getInstance()
                .getStatisticsService()
                .getVipCardInfo(listBean.getCinema_id(), listBean.getChildBean() == null ? "" : listBean.getChildBean().getMember_card_no())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<VipCardInfoBean>() {
                    @Override
                    public void onSuccess(VipCardInfoBean result) {
                        // A null result leaves every view unchanged.
                        if (result != null) {
                            tvDesc.setText(getText(result.getDesc()));
                            tvRemark.setText(getText(result.getRemark()));
                            tvPhone.setText(result.getPhone());
                            if (result.getCinema_list() != null) {
                                // New cinemas are appended to data rather than replacing it, so
                                // each response adds to what the list already holds.
                                data.addAll(result.getCinema_list());
                            }
                            // This runs even when cinema_list is null, so the adapter is refreshed
                            // with the current contents of data.
                            adapter.setList(data);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {
                        // On failure only the error message is shown, and the card text already
                        // set from the item stays as it is.
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }

    /**
     * Six ids route here. Ids that have no case in the switch, such as tv_xieyi, leave the method
     * without any effect.
     */
    @OnClick({R.id.iv_xieyi, R.id.tv_xieyi, R.id.iv_change_phone, R.id.rl_chenge_phone, R.id.tv_phone_sure, R.id.tv_open_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_change_phone:
                // Shows the overlay that holds etPhone, where the user types a replacement number.
                rlChengePhone.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_chenge_phone:
                // Tapping the overlay itself hides the keyboard first and then closes the overlay,
                // so the keyboard is not left open behind it.
                Tools.hideSoftKeyboard(this,tvPhoneSure);
                rlChengePhone.setVisibility(View.GONE);
                break;
            case R.id.iv_xieyi:
                // Each tap swaps the icon and flips the flag, so two taps restore the starting
                // state.
                if (isxieyi) {
                    ivXieyi.setImageResource(R.mipmap.icon_vipxieyi);
                    isxieyi = false;
                } else {
                    ivXieyi.setImageResource(R.mipmap.icon_vipxieyi_sure);
                    isxieyi = true;
                }
                break;
            case R.id.tv_open_vip:
                // The agreement flag is checked first and then the phone format. The phone is read
                // from tvPhone, which shows either the server's number or the one the user
                // confirmed.
                if(!isxieyi){
                    ToastUitl.showShort("认真阅读使用说明后,才可开卡");
                    return;
                }
                if(!FormatUtil.isMobileNO(getBean(tvPhone))) {
                    ToastUitl.showShort("请输入正确的手机号");
                    return;
                }
                Bundle bundle = new Bundle();
                // The bundle carries an istype of 3 along with the cinema id, card number and
                // phone for ZhifuActivity.
                bundle.putInt("istype", 3);
                bundle.putString("id", listBean.getCinema_id());
                bundle.putString("member_card_no", listBean.getChildBean().getMember_card_no());
                bundle.putString("phone", getBean(tvPhone));
                JumpUtil.GotoActivity(this, bundle, ZhifuActivity.class);
                break;
            case R.id.tv_phone_sure:
                Tools.hideSoftKeyboard(this,tvPhoneSure);
                // Only an empty entry is refused here; the format is checked later, when the open
                // button is pressed.
                if(getBean(etPhone).length()>0) {
                    tvPhone.setText(getBean(etPhone));
                    rlChengePhone.setVisibility(View.GONE);
                }else{
                    ToastUitl.showShort("请输入正确的手机号");
                }
                break;
        }
    }

    // Click on the root view; intentionally does nothing.
    @OnClick
    public void onViewClicked() {
    }

}
