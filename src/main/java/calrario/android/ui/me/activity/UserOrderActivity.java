/*
 * Lists the user's orders, with an empty-state view, pull-to-refresh, and a tap that opens the
 * order's detail screen. initView wires the adapter to the shared data list, adds the empty view,
 * then calls setRefresh and getUserOrder. Each successful load replaces data wholesale. page only
 * steers how onFailure closes the refresh indicators, because the request itself takes no page
 * argument.
 */
package calrario.android.ui.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.me.adapter.UserOrderAdapter;
import calrario.android.ui.me.bean.OrderBean;
import calrario.android.util.JumpUtil;

public class UserOrderActivity extends BaseActivity {

    private UserOrderAdapter adapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Reset to 1 on pull-to-refresh; only read in onFailure.
     */
    private int page=1;
    /**
     * Shared by the adapter and the click listener, so a clicked position maps directly to an
     * order here.
     */
    private List<OrderBean> data=new ArrayList<>();
    @Override
    public void initView() {
        setTitle("我的订单");
        setTitleLeftImg(R.mipmap.icon_back_white);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter=new UserOrderAdapter(data);
        // Inflated with rvList as parent only for layout params and not attached (false); the
        // adapter shows it itself while the list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_coupon, rvList, false);
        ImageView iv_empty= emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty= emptyView.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.mipmap.icon_empty_view);
        tv_empty.setText("快去下单看电影吧");
        adapter.setEmptyView(emptyView);
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // Only the order id string is passed; OrderInfoActivity receives nothing else
                // about the order.
                bundle.putString("id",data.get(position).getId());
                JumpUtil.GotoActivity(UserOrderActivity.this,bundle,OrderInfoActivity.class);
            }
        });


        setRefresh();
        getUserOrder();

    }

    private void setRefresh() {
        // Load-more starts disabled, even though a load-more listener is registered below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getUserOrder();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page += 1;
                getUserOrder();
            }
        });
    }

    private void getUserOrder(){
        // Each call fetches the whole order list, which replaces data rather than extending it.
        RestClient.getInstance().getStatisticsService().getUserOrder()
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<List<OrderBean>>() {
                    @Override
                    public void onSuccess(List<OrderBean> list) {
                        if(list!=null){
                            refreshLayout.finishRefresh();
                            data.clear();
                            data.addAll(list);
                            adapter.setList(data);
                            // Fewer than 20 orders marks load-more as finished; for example 12
                            // orders trigger it, while exactly 20 do not.
                            if(list.size()<20) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }else{
                            // A null list keeps the orders already shown and just stops the
                            // refresh spinner.
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int errorCode) {
                        // First-page failure closes the refresh and marks no more data; otherwise
                        // only the load-more spinner is closed.
                        if(page==1){
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_base_list;
    }
}
