/*
 * Shows a top-up screen for one card: the amount, a three-column grid of recharge options loaded
 * from the server, and an agreement checkbox. The caller passes the price and card id through
 * start. The price shows at once and is replaced by the server balance each time the screen
 * resumes. Tapping an option makes it the single selection. The confirm button opens the payment
 * screen with that option's recharge id and the card id, but only when the agreement is ticked and
 * an option is chosen. Other buttons open the recharge history, the agreement web page and the
 * feedback screen.
 */
package calrario.android.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.login.activity.WebViewActivity;
import calrario.android.ui.main.activity.ZhifuActivity;
import calrario.android.ui.me.adapter.RechargeChongzhiAdapter;
import calrario.android.ui.me.bean.BalanceBean;
import calrario.android.ui.me.bean.RechargeChongzhiBean;
import calrario.android.util.JumpUtil;
import calrario.android.util.ToastUitl;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rv_list_money)
    RecyclerView rvListMoney;
    @BindView(R.id.iv_xieyi)
    ImageView ivXieyi;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    /**
     * Price text passed in through start; it is shown with a ¥ prefix until getBalance answers.
     */
    private String price;
    /**
     * Card id from the intent, 0 when the extra is missing; it is sent both to the balance request
     * and to the payment screen.
     */
    private long cardid;

    /**
     * This is the list handed to the adapter at construction, so the adapter and seleposition both
     * index into the same list.
     */
    private List<RechargeChongzhiBean.ListBean> data = new ArrayList<>();
    private RechargeChongzhiAdapter adapter;
    /**
     * Index of the selected option in data, or -1 when none is chosen; bt_sure refuses to continue
     * while it is -1.
     */
    private int seleposition = -1;
    /**
     * Agreement state, ticked by default; tapping iv_xieyi flips it and its icon together.
     */
    private boolean isxieyi = true;

    public static void start(Context context, int payment, String price, long cardid) {
        Intent intent = new Intent();
        intent.putExtra("type", payment);
        intent.putExtra("price", price);
        intent.putExtra("cardid", cardid);
        intent.setClass(context, RechargeActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_recharge_chongzhi;
    }

    @Override
    public void initView() {
        setTitle("充值中心");
        setTitleLeftImg(R.mipmap.icon_back_white);
        price = getIntent().getStringExtra("price");
        cardid = getIntent().getLongExtra("cardid", 0);

        tvMoney.setText("¥" + price);
        rvListMoney.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RechargeChongzhiAdapter(data);
        rvListMoney.setAdapter(adapter);

        // Keeps at most one option flagged: the previous item is cleared before the tapped one is
        // set, then the whole grid is redrawn. For example, tapping 0 and then 2 leaves only item
        // 2 flagged and seleposition at 2.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapterx, View view, int position) {
                if (seleposition != -1) {
                    data.get(seleposition).setIsselect(false);
                }
                seleposition = position;
                data.get(seleposition).setIsselect(true);
                adapterx.notifyDataSetChanged();
            }
        });

        getCHongzhiList();

    }

    private void getCHongzhiList() {
        RestClient.getInstance().getStatisticsService().getCHongzhiList()
                .compose(RxHelper.observableIO2Main(RechargeActivity.this))
                .subscribe(new BaseResponse<RechargeChongzhiBean>() {
                    @Override
                    public void onSuccess(RechargeChongzhiBean bean) {
                        // A null body or a null list leaves the current options untouched;
                        // otherwise the list is refilled in place and handed back to the adapter.
                        if (bean != null) {
                            if (bean.getList() != null) {
                                data.clear();
                                data.addAll(bean.getList());
                                adapter.setList(data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        // Any failure only shows the server's message; the grid stays as it was.
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }

    @OnClick({R.id.tv_mingxi, R.id.bt_sure, R.id.tv_xieyi, R.id.tv_bangzhu, R.id.iv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mingxi:
                JumpUtil.GotoActivity(this, UserRechargeActivity.class);
                break;
            case R.id.bt_sure:

                // The agreement check runs before the selection check, so with neither satisfied
                // only the agreement message appears.
                if (!isxieyi) {
                    ToastUitl.showShort("请勾选协议");
                    return;
                }
                if (seleposition == -1) {
                    ToastUitl.showShort("请选择充值金额");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("istype", 2);
                // The recharge id goes to the payment screen as a string, together with istype 2
                // and the card id.
                bundle.putString("id", data.get(seleposition).getRecharge_id() + "");
                bundle.putLong("cardid", cardid);
                JumpUtil.GotoActivity(this, bundle, ZhifuActivity.class);
                break;
            case R.id.tv_xieyi:
                WebViewActivity.actionStart(this, "用户隐私声明", "http://agree.example/userAgree.html");

                break;
            case R.id.tv_bangzhu:
                JumpUtil.GotoActivity(this, FeedActivity.class);
                break;
            case R.id.iv_xieyi:
                // The icon always matches isxieyi: the plain icon when unticked, the _sure icon
                // when ticked.
                if (isxieyi) {
                    ivXieyi.setImageResource(R.mipmap.icon_vipxieyi);
                    isxieyi = false;
                } else {
                    ivXieyi.setImageResource(R.mipmap.icon_vipxieyi_sure);
                    isxieyi = true;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the amount when the user comes back, for example
        // from the payment screen, and overwrites the passed-in price.
        getBalance();
    }

    private void getBalance() {
        RestClient.getInstance().getStatisticsService().getBalance(cardid)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<BalanceBean>() {
                    @Override
                    public void onSuccess(BalanceBean bean) {
                        if (bean != null) {
                            tvMoney.setText("¥" + bean.getBalance());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        ToastUitl.showShort(errorMsg);

                    }
                });
    }
}
