/*
 * Shows the cinemas where a membership card can be issued, loaded from the statistics service, and
 * opens BindCinameCardActivity with the tapped cinema's id. initView builds the list and installs
 * the refresh listeners before the first load starts. Each successful response replaces the whole
 * list rather than appending to it. The page field is changed by the listeners and read by the
 * failure handler, but the request itself takes no page argument.
 */
package calrario.android.ui.me.activity;

import android.os.Bundle;
import android.view.View;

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
import calrario.android.ui.me.adapter.SelectCinameAdapter;
import calrario.android.ui.me.bean.OpenCardBean;
import calrario.android.util.JumpUtil;

public class SelectCinemaActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private int page=1;
    /**
     * This list instance is handed to the adapter and also read by position in the click handler,
     * so the two must stay in step.
     */
    private List<OpenCardBean.ListBean> data=new ArrayList<>();
    private SelectCinameAdapter adapter;
    @Override
    public void initView() {
        setTitleLeftImg(R.mipmap.icon_back_white);
        setTitle("选择发卡影院");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter=new SelectCinameAdapter(data);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // The position indexes into data, which matches what the adapter shows after each
                // successful load because both are refilled together.
                bundle.putString("cinema_id",data.get(position).getCinema_id());
                JumpUtil.GotoActivity(SelectCinemaActivity.this,bundle, BindCinameCardActivity.class);
            }
        });
        setRefresh();
        getOpenVipCard();
    }

    private void setRefresh() {
        // With load-more switched off, the load-more listener below is not triggered by the
        // layout, so only pull-to-refresh starts a new request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets page to 1 so that a later failure is handled as a first-page
                // failure.
                page=1;
                getOpenVipCard();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getOpenVipCard();
            }
        });
    }
    private void getOpenVipCard(){
        RestClient.getInstance().getStatisticsService().getOpenVipCard().compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<OpenCardBean>() {
                    @Override
                    public void onSuccess(OpenCardBean data) {
                        // A null body or a null list only stops the refresh spinner, and the items
                        // already shown stay on screen.
                        if (data!=null&&data.getList()!=null){
                            refreshLayout.finishRefresh();
                            // Clearing before addAll makes a refresh replace the list; without it,
                            // every refresh would append a duplicate copy of the cinemas.
                            SelectCinemaActivity.this.data.clear();
                           SelectCinemaActivity.this. data.addAll(data.getList());
                            adapter.setList(SelectCinemaActivity.this.data);
                        }else {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        // On page 1 the failure also marks "no more data", so load-more stays off
                        // until the layout is reset.
                        if (page==1){
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    };
    @Override
    protected int setLayoutResId() {
        return R.layout.activity_base_list;
    }
}
