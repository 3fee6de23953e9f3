/*
 * Shows a paged list of the users who follow the current user, fetched 20 rows at a time. initView
 * sets up the list, adapter and click handlers, then setRefresh wires pull-to-refresh and
 * load-more. Both of those call getUserTouched, which reads the shared page field. Each response
 * either replaces the list (page 1) or appends to it, and tells the refresh layout whether more
 * can be loaded. Tapping a row opens a chat with that user; tapping the avatar opens their
 * profile.
 */
package calrario.android.ui.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.netease.nim.uikit.api.NimUIKit;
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
import calrario.android.ui.message.adapter.UserTouchedAdapter;
import calrario.android.ui.message.bean.TouchedBean;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;

public class TouchedActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page index shared by refresh, load-more and the response callbacks; it is changed
     * before each request is sent, so the callbacks compare against the page that was requested.
     */
    private int page = 1;
    private UserTouchedAdapter adapter;
    private List<TouchedBean> data = new ArrayList<>();
    @Override
    protected int setLayoutResId() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initView() {
        setTitleLeftImg(R.mipmap.icon_back_white);
        setTitle("关注我的人");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserTouchedAdapter(data);
        // Inflated against rvList without attaching, so it gets the list's layout params; the
        // adapter shows it while there are no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_coupon, rvList, false);
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.mipmap.icon_empty_view);
        adapter.setEmptyView(emptyView);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The chat account is the user's uid with "id_" in front of it.
                NimUIKit.startP2PSession(TouchedActivity.this, "id_"+data.get(position).getUid());
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Fires for the avatar, the child view the adapter registers; the profile screen
                // gets the uid as a string and an empty "juli" value.
                Bundle bundle = new Bundle();
                bundle.putString("name",data.get(position).getNickname());
                bundle.putString("id", data.get(position).getUid()+"");
                bundle.putString("juli","");
                JumpUtil.GotoActivity(TouchedActivity.this, bundle, LikeUserInfoActivity.class);
            }
        });
        setRefresh();
        // Listeners are attached first, then the first page loads with page still at 1.
        getUserTouched();
    }

    private void setRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // Restarting from page 1 makes onSuccess replace the list instead of appending.
                page = 1;
                getUserTouched();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // Advances before the request; onFailure undoes this if the page fails.
                page +=1;
                getUserTouched();
            }
        });
    }

    private void getUserTouched(){
        // Requests the current page with a page size of 20 for the user id stored in SPHelperScan,
        // composed with RxHelper.observableIO2Main for this activity.
        RestClient.getInstance().getStatisticsService().getUserTouched(SPHelperScan.getInstance(this).getUseId(),
                1,page,20)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<List<TouchedBean>>() {
                    @Override
                    public void onSuccess(List<TouchedBean> response) {
                        if(response != null){
                            if(page == 1){
                                refreshLayout.finishRefresh();
                                data.clear();
                                data.addAll(response);
                                adapter.setList(data);
                                // A short page means the end: 12 rows against a size of 20 turns
                                // off further loading.
                                if(response.size()<20){
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }else {
                                refreshLayout.finishLoadMore();
                                if(response.size()<20){
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                adapter.addData(response);
                            }
                        }else {
                            // A null body on the first page stops refreshing and turns load-more
                            // off; on a later page the spinner just stops and page keeps its
                            // value.
                            if(page == 1){
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {
                        // A failed first load stops the refresh spinner and marks that there is no
                        // more data.
                        if(page == 1){
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            // Rolls back the increment from onLoadMore so the next pull asks for
                            // the same page: if page 3 fails, page returns to 2 and the next
                            // load-more requests 3 again.
                            page--;
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }
}
