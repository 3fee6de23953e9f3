/*
 * Shows a searchable, paged friend list and opens a user detail screen when a row is tapped.
 * initView builds the list, sets up the empty view, click handlers, refresh listeners and search
 * watcher, and loads page 1 through getFriend. The page field and the search box text are shared
 * state. Every text change and every refresh resets to page 1, load-more advances the page, and
 * getFriend sends the current trimmed search text with the current page. The response callback
 * uses page to choose between replacing and appending rows.
 */
package calrario.android.ui.message.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import calrario.android.ui.main.activity.LikeUserInfoActivity;
import calrario.android.ui.message.adapter.UserHeartAdapter;
import calrario.android.ui.message.bean.HeartBeatBean;
import calrario.android.util.JumpUtil;
import calrario.android.util.ToastUitl;

/**
 * 好友列表
 */
public class MyFriendActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.et_searchname)
    EditText etSearchname;

    /**
     * Adapter backed by the data list below; clicks read rows from that same list by position.
     */
    private UserHeartAdapter adapter;
    /**
     * Current page, starting at 1. Search edits reset it, load-more increments it, and a failed
     * later page steps it back.
     */
    private int page = 1;
    /**
     * Holds the rows shown; page 1 results replace its contents.
     */
    private List<HeartBeatBean> data = new ArrayList<>();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_myfriend_list;
    }

    @Override
    public void initView() {
        setTitleLeftImg(R.mipmap.icon_back_white);
        setTitle("好友列表");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserHeartAdapter(data);

        View emptyview = getLayoutInflater().inflate(R.layout.layout_empty_coupon, rvList, false);
        ImageView iv_empty = emptyview.findViewById(R.id.iv_empty);
        TextView tv_empty = emptyview.findViewById(R.id.tv_empty);
        tv_empty.setText("暂时还没有好友~");
        iv_empty.setImageResource(R.mipmap.icon_empty_view);
        adapter.setEmptyView(emptyview);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                Bundle bundle = new Bundle();
                // Passes the tapped friend's nickname, and the id turned into a string by
                // concatenation, to LikeUserInfoActivity.
                bundle.putString("name", data.get(position).getNickname());
                bundle.putString("id", data.get(position).getId() + "");
                bundle.putString("juli", "");
                JumpUtil.GotoActivity(MyFriendActivity.this, bundle, LikeUserInfoActivity.class);

            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The child-view click opens the same detail screen with the same extras as a row
                // click.
                Bundle bundle = new Bundle();
                bundle.putString("name", data.get(position).getNickname());
                bundle.putString("id", data.get(position).getId() + "");
                bundle.putString("juli", "");
                JumpUtil.GotoActivity(MyFriendActivity.this, bundle, LikeUserInfoActivity.class);

            }
        });

        // Loads page 1 with the current, initially empty, search text.
        setRefresh();
        getFriend();

        etSearchname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit starts a new search from page 1, so every keystroke sends one request.
                page = 1;
                getFriend();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void setRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // clearing the search text triggers the watcher, which reloads page 1
                etSearchname.setText("");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.e("走了更多", "zoulegengd1");
                // Incremented before the request because getFriend reads the field when it builds
                // the call.
                page++;
                getFriend();
            }
        });
    }

    private void getFriend() {
        // Sends the trimmed search text, the page and a page size of 20; the observable is run
        // through RxHelper.observableIO2Main before subscribing.
        RestClient.getInstance().getStatisticsService().getFriend(etSearchname.getText().toString().trim(), page, 20)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<List<HeartBeatBean>>() {
                    @Override
                    public void onSuccess(List<HeartBeatBean> data) {

                        if (data != null) {
                            if (page == 1) {
                                refreshLayout.finishRefresh();


                                MyFriendActivity.this.data.clear();
                                MyFriendActivity.this.data.addAll(data);
                                adapter.setList(MyFriendActivity.this.data);
                                // A first page with fewer than 20 items ends paging; for example,
                                // 8 results turns off load-more.
                                if (data.size() < 20) {

                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                refreshLayout.finishLoadMore();
                                // Later pages are treated as the last one when they hold fewer
                                // than 15 items; for example, 17 items on page 2 leave load-more
                                // enabled. The new rows are appended after the existing ones.
                                if (data.size() < 15) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                adapter.addData(data);
                            }

                        } else {
                            // A null body on page 1 also disables load-more; on a later page only
                            // the load-more state is closed.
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
                        // Page 1 stays at 1 on failure; for a later page, stepping back lets the
                        // next load-more retry it, so a failed page 3 is requested again.
                        if (page > 1) page--;
                        // Both refresh states are closed, since a failure can follow either a
                        // refresh or a load-more, and the server's error message is shown in a
                        // toast.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }
}
