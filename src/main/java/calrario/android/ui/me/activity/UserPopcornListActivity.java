/*
 * Shows a paged list of UserPopcornBean records for the user id stored through SPHelperScan,
 * fetching twenty per request into a pull-to-refresh list that also supports load-more. initView
 * fills the header texts and the adapter, installs the refresh listeners and then starts the first
 * fetch. Refresh resets page to 1 and load-more increments it before each call to getUserPopcorn.
 * The shared page field decides in the response callback whether the result replaces the list or
 * is appended, so it is set before each request starts and is rolled back when a later page fails.
 */
package calrario.android.ui.me.activity;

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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.me.adapter.UserPopcornListAdapter;
import calrario.android.ui.me.bean.UserPopcornBean;
import calrario.android.util.SPHelperScan;

/**
 * 账单明细
 */
public class UserPopcornListActivity extends BaseActivity{
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_name)
    TextView tvName;

    private UserPopcornListAdapter adapter;
    /**
     * 1-based page index sent to the server; the asynchronous callbacks read it again, so its
     * value when the response arrives chooses replace versus append.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter; each page-1 result is copied into it and then passed to
     * setList.
     */
    private List<UserPopcornBean> data = new ArrayList<>();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        setTitleLeftImg(R.mipmap.icon_back_white);
        setTitle("账单明细");
        tvName.setText("全部明细");
        if (getIntent().getExtras()!=null){
            // Reads the long extra "popcons", falling back to 0 when the key is absent, so a
            // caller that sends extras without it shows a total of 0; with no extras at all the
            // text keeps its layout value.
            tvMoney.setText("总:"+getIntent().getExtras().getLong("popcons",0));
        }

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserPopcornListAdapter(data);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });

        setRefresh();
        // The first load uses page 1 from the field initializer.
        getUserPopcorn();
    }

    private void setRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getUserPopcorn();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the request so the callback sees the new page; onFailure
                // decrements it so the next load-more asks for the same page again. Example: at
                // page 2, load-more requests 3, and on failure page returns to 2.
                page++;
                getUserPopcorn();
            }
        });
    }


    private void getUserPopcorn(){
        // Asks for 20 records per page; the callback uses the same 20 as the threshold below which
        // a page counts as the last.
        RestClient.getInstance().getStatisticsService().getUserPopcorn(SPHelperScan.getInstance(this).getUseId(),page,20)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<List<UserPopcornBean>>() {
                    @Override
                    public void onSuccess(List<UserPopcornBean> bean) {

                        if (bean!=null){
                            if (page==1){
                                refreshLayout.finishRefresh();
                                data.clear();
                                data.addAll(bean);
                                adapter.setList(data);
                                // A short first page, e.g. 7 rows, switches load-more to the
                                // no-more-data state; a full page of exactly 20 leaves load-more
                                // on even if nothing follows.
                                if (bean.size()<20) refreshLayout.finishLoadMoreWithNoMoreData();
                            }else {
                                refreshLayout.finishLoadMore();
                                if (bean.size()<20) refreshLayout.finishLoadMoreWithNoMoreData();
                                // Later pages are appended through adapter.addData, while page 1
                                // replaces the contents through data and setList.
                                adapter.addData(bean);
                            }
                        }else {
                            // A null body on the first page ends the refresh and marks no more
                            // data; on a later page it only ends the load-more and leaves page
                            // advanced.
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
                        // On a first-page failure the current rows stay, because data is not
                        // cleared, and load-more is set to no more data.
                        if (page==1){
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            page--;
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }
}
