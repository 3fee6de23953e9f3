/*
 * Shows a paged, pull-to-refresh list of HeartBeatBean entries for the current user. initView
 * builds the RecyclerView, adapter and empty view, registers the refresh and load-more listeners
 * through setRefresh, then calls getMulti for the first page. The page field is shared between the
 * listeners and the response callback. The listeners set or advance it before calling getMulti,
 * and the callback reads it to decide whether to replace or append the list and which refresh
 * state to close.
 */
package calrario.android.ui.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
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
import calrario.android.ui.message.adapter.UserHeartAdapter;
import calrario.android.ui.message.bean.HeartBeatBean;
import calrario.android.util.SPHelperScan;

/**
 * 心动有缘人列表
 */
public class HeartBeatActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private UserHeartAdapter adapter;
    /**
     * Page number sent with each request, starting at 1. Refresh resets it to 1, load-more
     * increments it, and a failed later page steps it back.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter; page 1 results are copied into it after clearing it.
     */
    private List<HeartBeatBean> data = new ArrayList<>();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initView() {
        setTitleLeftImg(R.mipmap.icon_back_white);
        setTitle("心动有缘人");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserHeartAdapter(data);

        // Inflated with rvList as parent but not attached, so the adapter can show it in place of
        // rows when the list is empty.
        View emptyview = getLayoutInflater().inflate(R.layout.layout_empty_coupon, rvList, false);
        ImageView iv_empty = emptyview.findViewById(R.id.iv_empty);
        TextView tv_empty = emptyview.findViewById(R.id.tv_empty);

        iv_empty.setImageResource(R.mipmap.icon_empty_view);
        tv_empty.setText("暂时没有心动有缘人~");
        adapter.setEmptyView(emptyview);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        setRefresh();
        getMulti();

    }

    private void setRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response handler clear and replace the list instead of
                // appending to it.
                page = 1;
                getMulti();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request because getMulti reads the field when it builds
                // the call.
                page++;
                getMulti();
            }
        });
    }

    private void getMulti() {
        // Requests page `page` with a page size of 20 for the user id stored through SPHelperScan,
        // and runs the observable through RxHelper.observableIO2Main before subscribing.
        RestClient.getInstance().getStatisticsService().getMulti(SPHelperScan.getInstance(this).getUseId(), page, 20)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<List<HeartBeatBean>>() {
                    @Override
                    public void onSuccess(List<HeartBeatBean> data) {

                        if (data != null) {
                            if (page == 1) {
                                refreshLayout.finishRefresh();
                                HeartBeatActivity.this.data.clear();
                                HeartBeatActivity.this.data.addAll(data);
                                adapter.setList(HeartBeatActivity.this.data);
                                // A short first page ends paging; for example, 12 items (under 20)
                                // turns off further load-more.
                                if (data.size() < 20) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {

                                // Closes the load-more state first, may then mark the end when
                                // fewer than 20 items came back, and appends the new items after
                                // the existing ones.
                                refreshLayout.finishLoadMore();
                                if (data.size() < 20) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }

                                adapter.addData(data);
                            }

                        } else {
                            // A null body on page 1 also disables load-more, since there is
                            // nothing to continue from.
                            if (page == 1) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.finishLoadMore();
                            }


                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        // On a page 1 failure the shown list is left unchanged and load-more is
                        // switched off.
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // Stepping back keeps the next load-more on the same page: if page 3
                            // fails, page returns to 2 and the next pull asks for 3 again.
                            page--;
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }
}
