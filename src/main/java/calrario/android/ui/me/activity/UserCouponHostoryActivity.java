/*
 * Shows a paged list of the user's past coupons, either gift or cinema coupons depending on the
 * "type" extra. initView reads the type, sets a matching title and empty view, wires
 * pull-to-refresh and load-more, then requests the first page. Both gestures go through
 * getUserCoupon, which reads the shared page counter. Refresh resets that counter to 1 and
 * load-more increments it. The response handler reads the same counter to decide whether to
 * replace or append rows. Pages hold 20 items, and a shorter page marks the end of the data.
 */
package calrario.android.ui.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import calrario.android.ui.me.adapter.UserCouponHostoryAdapter;
import calrario.android.ui.me.bean.UserCouponBean;
import calrario.android.util.SPHelperScan;

/**
 * 我的历史券（礼品券 / 电影券）
 */
public class UserCouponHostoryActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * 1-based index of the page last requested; onFailure rolls it back after a failed load-more
     * so the same page can be asked for again.
     */
    private int page = 1;
    private UserCouponHostoryAdapter adapter;
    /**
     * Coupon category sent to the server; "gift" selects the gift wording, and any other value,
     * including the default when no extras arrive, gets the cinema wording.
     */
    private String type = "";
    /**
     * Backing list shared with the adapter; page 1 results are copied into it.
     */
    private List<UserCouponBean> data = new ArrayList<>();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initView() {
        setTitleLeftImg(R.mipmap.icon_back_white);
        // Extras may be absent, in which case type keeps its default and the cinema branch below
        // applies.
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("type", "");
        }
        if (type.equals("gift")) {
            setTitle("历史礼品券");
        } else {
            // cinema
            setTitle("历史电影券");
        }
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserCouponHostoryAdapter(data, type);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_coupon,rvList,false);
        Button bt_empty = emptyView.findViewById(R.id.bt_empty);
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        // The empty view's button is hidden on this screen; only the image and the text are shown.
        bt_empty.setVisibility(View.GONE);
        if (type.equals("gift")) {
            iv_empty.setImageResource(R.mipmap.icon_empty_coupon);
            tv_empty.setText("还没有历史礼品券哦");
        } else {
            // cinema
            iv_empty.setImageResource(R.mipmap.icon_empty_coupon1);
            tv_empty.setText("还没有历史电影券哦");
        }

        // The adapter shows this view whenever its list is empty, for example after a page-1
        // response with zero items.
        adapter.setEmptyView(emptyView);

        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {

            }
        });

        setRefresh();

        getUserCoupon();

    }

    /**
     * 刷新加载
     */
    private void setRefresh(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response handler replace the list instead of appending
                // to it.
                page = 1;
                getUserCoupon();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; if the request fails, onFailure decrements it.
                // For example, a failed page 3 returns to 2, so the next load-more asks for 3
                // again.
                page++;
                getUserCoupon();

            }
        });
    }

    /**
     * 获取用户历史券
     */
    private void getUserCoupon() {
        // Asks for page `page`, 20 items per page, for the stored user id and the type. The 20
        // here must match the size checks below that detect the last page.
        RestClient.getInstance().getStatisticsService()
                .getUserCoupon(SPHelperScan.getInstance(this).getUseId(), type, 1, page, 20)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<List<UserCouponBean>>() {
                    @Override
                    public void onSuccess(List<UserCouponBean> bean) {
                        if (bean != null) {

                            // Page 1 replaces everything shown; later pages are appended through
                            // the adapter, whose list is data.
                            if (page == 1) {
                                refreshLayout.finishRefresh();
                                data.clear();
                                data.addAll(bean);
                                adapter.setList(data);
                                // A page-1 result of 0 to 19 items means there is nothing more, so
                                // load-more is disabled. Exactly 20 leaves it enabled, and the
                                // next load-more then returns a short or empty page.
                                if (bean.size() < 20) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                refreshLayout.finishLoadMore();
                                if (bean.size() < 20) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // Appended after the load-more state is finished; the adapter adds
                                // the rows to data, the same list it was built with.
                                adapter.addData(bean);
                            }
                        } else {  // 空数据
                            // A null body on page 1 leaves the list as it was and disables
                            // load-more. On a later page only the load-more spinner stops, and
                            // page is not rolled back.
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
                        // A failed page-1 load keeps the existing rows and disables load-more.
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            page--;
                            refreshLayout.finishLoadMore();
                        }
                    }

                });
    }
}
