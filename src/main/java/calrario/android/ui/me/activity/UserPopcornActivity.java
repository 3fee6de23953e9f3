/*
 * Shows the user's popcorn balance above two grids, one of recharge options in three columns and
 * one of exchangeable gifts in two columns. initView sets up both adapters and starts the balance
 * and gift requests, which run independently. Picking a recharge option opens ZhifuActivity with
 * istype 1 and the option id once the user confirms. Picking a gift calls getUserBuyGift, which
 * subtracts its price from the local balance numb and then opens UserCouponActivity. numb is the
 * shared balance: getRechargeInfoV2 sets it, an exchange lowers it, and the detail screen receives
 * it; onResume reloads it on every resume after the first.
 */
package calrario.android.ui.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.SmatLampApp;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.main.activity.ZhifuActivity;
import calrario.android.ui.me.adapter.UserPopcornOneAdapter;
import calrario.android.ui.me.adapter.UserPopcornTwoAdapter;
import calrario.android.ui.me.bean.ExchangeBean;
import calrario.android.ui.me.bean.RechargeListBean;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;

public class UserPopcornActivity extends BaseActivity {


    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.tv_mingxi)
    TextView tvMingxi;
    @BindView(R.id.rv_list_money)
    RecyclerView rvListMoney;
    @BindView(R.id.rv_list_good)
    RecyclerView rvListGood;
    private UserPopcornOneAdapter adapter;
    private UserPopcornTwoAdapter adapterGood;
    /**
     * Recharge options from getRechargeInfoV2, shared with the recharge adapter and its click
     * handler.
     */
    private List<RechargeListBean.InfoBean> data = new ArrayList<>();
    /**
     * Exchangeable gifts from getExchange; the gift click handler reads id, price and title from
     * here by position.
     */
    private List<ExchangeBean> datagood = new ArrayList<>();
    /**
     * Balance last set from the server or lowered after an exchange; it stays 0 if the detail
     * screen is opened before the first load returns.
     */
    private long numb=0;
    /**
     * True until the first onResume, which lets that resume skip a reload that initView has
     * already started.
     */
    private boolean isfrist=true;
    @Override
    public void initView() {
        setTitleLeftImg(R.mipmap.icon_back_white);
        setTitle("我的爆米花");

        rvListMoney.setLayoutManager(new GridLayoutManager(this,3));
        adapter = new UserPopcornOneAdapter(data);
        rvListMoney.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view,final int position) {
                EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("istype", 1);
                        // The option id is sent as a string, built by concatenating it with an
                        // empty string.
                        bundle.putString("id", data.get(position).getId()+"");
                        JumpUtil.GotoActivity(UserPopcornActivity.this, bundle, ZhifuActivity.class);
                    }
                    @Override
                    public void doCancelAction() {

                    }
                };
                EasyAlertDialogHelper.createOkCancelDiolag(UserPopcornActivity.this,
                        "提示", "确定要充值爆米花吗?", "确定", "取消", true, listener).show();

            }
        });

        rvListGood.setLayoutManager(new GridLayoutManager(this,2));
        adapterGood = new UserPopcornTwoAdapter(datagood);
        rvListGood.setAdapter(adapterGood);
        adapterGood.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view,final int position) {
                EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        // The gift's price goes along with its id so the success handler can lower
                        // numb without refetching.
                        getUserBuyGift(datagood.get(position).getId(),datagood.get(position).getPopcorns());
                    }
                    @Override
                    public void doCancelAction() {

                    }
                };
                EasyAlertDialogHelper.createOkCancelDiolag(UserPopcornActivity.this,
                        "提示", "您将用"+datagood.get(position).getPopcorns()+"颗爆米花兑换"+datagood.get(position).getTitle(), "确定", "取消", true, listener).show();

            }
        });

        getRechargeInfoV2();
        // Both requests are started together and may finish in either order; each fills only its
        // own list.
        getExchange();
    }

    private void getRechargeInfoV2(){
        RestClient.getInstance().getStatisticsService().getRechargeInfoV2(SPHelperScan.getInstance(this).getUseId())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<RechargeListBean>() {
                    @Override
                    public void onSuccess(RechargeListBean bean) {
                        if(bean!=null){
                            // Overwrites numb with the server value, discarding any local
                            // deduction made since the last load.
                            numb=bean.getPopcorns();
                            tvMoney.setText(bean.getPopcorns()+"");
                            data.clear();
                            data.addAll(bean.getInfo());
                            adapter.setList(data);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int errorCode) {
                        ToastUitl.showShort(msg);
                    }
                });

    }

    private void getExchange(){
        // Sends the user id with the fixed arguments 1 and 100; the result replaces the whole gift
        // list.
        RestClient.getInstance().getStatisticsService().getExchange(SPHelperScan.getInstance(this).getUseId(),1,100)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<List<ExchangeBean>>() {
                    @Override
                    public void onSuccess(List<ExchangeBean> list) {
                        if(list!=null){
                            datagood.clear();
                            datagood.addAll(list);
                            adapterGood.setList(datagood);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int errorCode) {
                        ToastUitl.showShort(msg);
                    }
                });
    }


    private void getUserBuyGift(int gifeid,final int popcons) {
        // Reads the user id through the application context, unlike the two requests above, which
        // use the activity.
        RestClient.getInstance().getStatisticsService().getUserBuyGift(SPHelperScan.getInstance(SmatLampApp.getAppContext()).getUseId(), gifeid)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Local deduction, for example 500 − 120 = 380, shown at once; the next
                        // onResume reloads the server value anyway.
                        numb=numb-popcons;
                        tvMoney.setText(numb+"");
                        ToastUitl.showShort("兑换成功");
                        Bundle bundle=new Bundle();
                        // Opens the coupon screen with type "gift" right after a successful
                        // exchange.
                        bundle.putString("type","gift");
                        JumpUtil.GotoActivity(UserPopcornActivity.this,bundle,UserCouponActivity.class);
                    }
                    @Override
                    public void onFailure(Throwable e, String msg, int errorCode) {
                        ToastUitl.showShort(msg);
                    }
                });
    }

    @OnClick({R.id.tv_get, R.id.tv_mingxi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get:
                JumpUtil.GotoActivity(this, UserSignActivity.class);
                break;
            case R.id.tv_mingxi:
                Bundle bundle=new Bundle();
                // Hands the current local balance to the detail list screen under "popcons".
                bundle.putLong("popcons",numb);
                JumpUtil.GotoActivity(this,bundle,UserPopcornListActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reload the balance when coming back, but not on the first resume after initView
        if(!isfrist){
            getRechargeInfoV2();
        }
        // Cleared after every resume, so each later resume (returning from payment, sign-in or the
        // coupon screen) reloads the balance.
        isfrist=false;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_user_popcorn;
    }
}
