/*
 * Shows the user's opened membership cards as one flat list, with one row per child card under
 * each cinema. initView builds the list and its adapter, then calls setRefresh and getOpenVipCard
 * in that order, so the refresh listeners exist before the first request completes. The adapter,
 * the click listener and the response handler all share the single data list. The adapter's
 * positions therefore index straight into it, and tapping a row sends that entry to
 * VipCardInfoActivity. Pull-to-refresh resets page and refetches; page is otherwise read only by
 * the failure handler.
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
import calrario.android.ui.me.adapter.OpenVipCardAdapter;
import calrario.android.ui.me.bean.OpenCardBean;
import calrario.android.util.JumpUtil;

public class UserOpenCardListActivity extends BaseActivity {

    /**
     * Built on the same data instance that getOpenVipCard fills, so refilling data and calling
     * setList(data) keeps adapter positions aligned with data.
     */
    private OpenVipCardAdapter adapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Starts at 1 and is never sent to the server; onFailure reads it to decide which refresh
     * indicator to close.
     */
    private int page = 1;
    /**
     * Flattened rows, one per child card, holding copied cinema fields; replaced as a whole on
     * every successful load.
     */
    private List<OpenCardBean.ListBean> data = new ArrayList<>();

    @Override
    public void initView() {
        setTitleLeftImg(R.mipmap.icon_back_white);
        setTitle("会员特权卡");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OpenVipCardAdapter(data);
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The whole flattened entry, cinema fields plus its child card, is passed as a
                // Serializable under "item", so the detail screen needs no second request.
                bundle.putSerializable("item", data.get(position));
                JumpUtil.GotoActivity(UserOpenCardListActivity.this, bundle, VipCardInfoActivity.class);
            }
        });

        setRefresh();
        getOpenVipCard();
    }

    private void setRefresh() {
        // Load-more is turned off here, so the load-more listener below is registered but page
        // normally stays at 1.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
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

    private void getOpenVipCard() {
        // The request takes no page argument, so each call returns the full card set and the
        // result replaces data rather than being appended.
        RestClient.getInstance().getStatisticsService().getOpenVipCard()
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<OpenCardBean>() {
                    @Override
                    public void onSuccess(OpenCardBean bean) {
                        // A null response or null list leaves the current rows in place and only
                        // stops the refresh spinner.
                        if (bean != null && bean.getList() != null) {
                            refreshLayout.finishRefresh();
                            data.clear();
                            // One list entry per child card, carrying its cinema's details
                            List<OpenCardBean.ListBean> beanList = new ArrayList<>();
                            // Example: two cinemas holding three and one child cards give four
                            // rows, the first three copying the first cinema's address, id, name,
                            // logo and life_day, each paired with one of its children.
                            for (int i = 0; i < bean.getList().size(); i++) {
                                for (int j = 0; j < bean.getList().get(i).getChild().size(); j++) {
                                    OpenCardBean.ListBean item = new OpenCardBean.ListBean();
                                    item.setCinema_addr(bean.getList().get(i).getCinema_addr());
                                    item.setCinema_id(bean.getList().get(i).getCinema_id());
                                    item.setCinema_name(bean.getList().get(i).getCinema_name());
                                    item.setLogo(bean.getList().get(i).getLogo());
                                    item.setLife_day(bean.getList().get(i).getLife_day());
                                    item.setChildBean(bean.getList().get(i).getChild().get(j));
                                    beanList.add(item);
                                }
                            }
                            // data was cleared above, so after this line it holds only the new
                            // rows.
                            data.addAll(beanList);
                            adapter.setList(data);
                        } else {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int errorCode) {
                        // On a first-page failure both spinners are closed and load-more is marked
                        // finished; a later page only closes the load-more spinner.
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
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
