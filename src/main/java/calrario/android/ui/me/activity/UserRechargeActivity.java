/*
 * Lists the user's recharge records from getRecharge in a refresh-only list and shows the money
 * total from the same response in tvMoney. initView wires the adapter and an item click that opens
 * RechargeInfoActivity with the record's recharge id. setRefresh then disables load-more and
 * installs the refresh listener before the first fetch. Each successful fetch replaces the whole
 * list, and the page field is read only by the null-body and failure branches.
 */
package calrario.android.ui.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.me.adapter.RechargListAdapter;
import calrario.android.ui.me.bean.RechargeBean;
import calrario.android.util.JumpUtil;

/**
 * 充值明细
 * 1.充值记录接口
 */
public class UserRechargeActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    private RechargListAdapter adapter;
    /**
     * Set to 1 on refresh; nothing in this class increments it.
     */
    private int page = 1;
    private List<RechargeBean.ListBean> data = new ArrayList<>();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        setTitleLeftImg(R.mipmap.icon_back_white);
        setTitle("我的账单");

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RechargListAdapter(data);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The record's recharge id is passed under the key "id" in the bundle given to
                // JumpUtil.GotoActivity; position indexes data.
                bundle.putInt("id",data.get(position).getRecharge_id());
                JumpUtil.GotoActivity(UserRechargeActivity.this,bundle,RechargeInfoActivity.class);
            }
        });

        setRefresh();
        getRecharge();
    }

    private void setRefresh() {
        // With load-more off, only pull-to-refresh can reload the list, and no load-more listener
        // is installed.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getRecharge();
            }
        });
    }

    private void getRecharge(){
        // Passes the constants 1 and 100 rather than the page field, so every refresh sends the
        // same request.
        RestClient.getInstance().getStatisticsService().getRecharge(1,100)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<RechargeBean>() {
                    @Override
                    public void onSuccess(RechargeBean bean) {

                        if (bean!=null){
                            // The total is prefixed with ¥ and comes from the same response as the
                            // list.
                            tvMoney.setText("¥"+bean.getMoney());

                            refreshLayout.finishRefresh();
                            data.clear();
                            // The list is cleared and refilled on each success, so repeated
                            // refreshes do not duplicate rows.
                            data.addAll(bean.getList());
                            adapter.setList(data);
                        }else {
                            if (page==1){
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }else {
                                refreshLayout.finishLoadMore();
                            }
                        }

                    }
                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {
                        // With page at 1, a failure ends the refresh and sets the no-more-data
                        // state; existing rows stay because data is not cleared.
                        if (page==1){
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }
}
