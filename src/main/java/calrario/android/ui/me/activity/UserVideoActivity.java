/*
 * Shows the signed-in user's video records in a pull-to-refresh list, fetched twenty at a time for
 * the user id read through SPHelperScan. initView wires the adapter, the row click and the refresh
 * listeners, then loads page 1. Refresh resets page to 1 and load-more increments it, and both
 * call getUserVideo. Its callbacks read the shared page field to decide whether to replace or
 * append rows and which refresh-layout state to finish. Tapping a row opens LikeUserInfoActivity
 * for that record's user.
 */
package calrario.android.ui.me.activity;

import android.os.Bundle;
import android.util.Log;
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
import calrario.android.ui.main.activity.LikeUserInfoActivity;
import calrario.android.ui.me.adapter.VideoListAdapter;
import calrario.android.ui.me.bean.UserVideoInfo;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;

public class UserVideoActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Next page to request, counted from 1; it is changed before each request and rolled back by
     * one when a later page fails.
     */
    private int page = 1;
    private VideoListAdapter adapter;
    /**
     * Backing list given to the adapter; the row click reads records from it by adapter position,
     * so it must stay in step with what is shown.
     */
    private List<UserVideoInfo> data = new ArrayList<>();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initView() {
        setTitleLeftImg(R.mipmap.icon_back_white);
        setTitle("视频记录");

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoListAdapter(data);
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("name", data.get(position).getNickname());
                // The fid is sent as a string, and juli is always empty when coming from this
                // screen.
                bundle.putString("id", data.get(position).getFid()+"");
                bundle.putString("juli","");
                JumpUtil.GotoActivity(UserVideoActivity.this, bundle, LikeUserInfoActivity.class);
            }
        });
        setRefresh();
        getUserVideo();
    }

    private void setRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getUserVideo();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the call so the request carries the new page number;
                // onFailure undoes this step.
                page++;
                getUserVideo();
            }
        });
    }

    private void getUserVideo() {
        RestClient.getInstance().getStatisticsService()
                .getUserVideo(SPHelperScan.getInstance(this).getUseId(), page, 20)
                .compose(RxHelper.observableIO2Main(this)).subscribe(new BaseResponse<List<UserVideoInfo>>() {
            @Override
            public void onSuccess(List<UserVideoInfo> response) {
                if (response != null) {
                    // Page 1 replaces every row, while later pages are appended to what is already
                    // shown.
                    if (page == 1) {
                        refreshLayout.finishRefresh();
                        data.clear();
                        data.addAll(response);
                        if (!data.isEmpty()) {
                            Log.e("1111110",data.get(0).getNickname());
                        }
                        adapter.setList(data);
                        // A page shorter than twenty means the server has nothing more: for
                        // example, 13 rows on page 1 turn off further load-more, while exactly 20
                        // leave it on.
                        if (response.size() < 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        if (response.size() < 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        adapter.addData(response);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A null body only stops the spinner; on page 1 it also disables load-more, so
                    // the list stays as it was until the next pull-to-refresh.
                    if (page == 1) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg, int errorCode) {
                // A failed first page keeps the rows already shown and disables load-more; pulling
                // to refresh tries again.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Steps back so the next load-more asks for the same page again; for example,
                    // a failed page 3 resets the counter to 2, and the retry requests 3.
                    page--;
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
