/*
 * Lists the user's coupons of the kind named by the "type" extra. "gift" shows gift coupons, and
 * any other value shows movie coupons with a redeem button in the title bar. Coupons are fetched
 * 20 per page: refresh reloads page 1 and load-more requests the next page, with page as the
 * shared counter. Tapping a coupon opens its details, an activation screen or the cinema screen,
 * depending on type and coupon state. getrefush redeems a code and then reloads the first page.
 */
package calrario.android.ui.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import calrario.android.ui.film.activity.CinemaInfoActivity;
import calrario.android.ui.me.adapter.UserCouponAdapter;
import calrario.android.ui.me.bean.UserCouponBean;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;
import calrario.android.widget.ImmsgDialog.DuihuanQunaDialog;

public class UserCouponActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number; load-more advances it, refresh and redeem reset it, and a failed later
     * page moves it back.
     */
    private int page = 1;
    private UserCouponAdapter adapter;
    /**
     * Defaults to empty so that the equals checks below never run on null when no extras are
     * passed.
     */
    private String type = "";
    private DuihuanQunaDialog dui_dialog;//兑换
    private List<UserCouponBean> data = new ArrayList<>();

    @Override
    public void initView() {
        setTitleLeftImg(R.mipmap.icon_back_white);
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("type", "");
        }
        // Only the movie-coupon view gets a right title button, which opens the redeem dialog.
        if (type.equals("gift")) {
            setTitle("我的礼品券");
            setTitleRightText("");
        } else {
            setTitle("我的电影券");
            setTitleRightText("兑换");
        }

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserCouponAdapter(data,type);
        // Inflating with rvList as parent but not attaching it lets the empty view take its layout
        // params from the list.
        View view= getLayoutInflater().inflate(R.layout.layout_empty_coupon, rvList, false);
        Button button=view.findViewById(R.id.bt_empty);
        ImageView imageView=view.findViewById(R.id.iv_empty);
        TextView textView=view.findViewById(R.id.tv_empty);
        // The gift empty view offers a button that opens UserPopcornActivity and closes this
        // screen; the movie-coupon empty view hides it.
        if (type.equals("gift")){
            button.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.icon_empty_coupon);
            textView.setText("你还没有兑换礼品券哦～");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.GotoActivity(UserCouponActivity.this, UserPopcornActivity.class);
                    finish();
                }
            });
        }else {
            button.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.icon_empty_coupon1);
            textView.setText("你还没有可使用电影券哦～");
        }
        // The adapter shows this view whenever its list is empty.
        adapter.setEmptyView(view);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (type.equals("gift")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", data.get(position).getId());
                    JumpUtil.GotoActivity(UserCouponActivity.this, bundle, CouponInfoActivity.class);
                } else {
                    // A movie coupon with state 0 and activetime 0 leads to the activation screen.
                    // For example, state 0 with activetime 5 falls through to the cinema screen,
                    // which gets empty film id and name extras.
                    if (data.get(position).getState() == 0&&data.get(position).getActivetime()==0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "激活");
                        JumpUtil.GotoActivity(UserCouponActivity.this, bundle, UserSignActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("filmid", "");
                        bundle.putString("filmname", "");
                        JumpUtil.GotoActivity(UserCouponActivity.this, bundle, CinemaInfoActivity.class);
                    }
                }
            }
        });
        setRefresh();
        getUserCoupon();
    }

    @Override
    protected void onRightClick(View view) {
        // The dialog is created on first use and reused afterwards.
        if (dui_dialog == null) {
            dui_dialog = new DuihuanQunaDialog(UserCouponActivity.this);
        }
        dui_dialog.showDialog();
    }
    /**
     * Submits a redeem code. On success it resets page to 1 and reloads, so the redeemed coupon
     * shows up; on failure it only shows the error message.
     */
    public void getrefush(String code){
        RestClient.getInstance().getStatisticsService().getticket(code).compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        page=1;
                        getUserCoupon();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        ToastUitl.showShort(errorMsg);
                    }
                });
    };

    private void setRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getUserCoupon();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getUserCoupon();
            }
        });
    }

    private void getUserCoupon() {
        // The fixed 0 is passed through as it stands, and 20 is the page size that the size checks
        // below compare against.
        RestClient.getInstance().getStatisticsService()
                .getUserCoupon(SPHelperScan.getInstance(this).getUseId(), type, 0, page, 20)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<List<UserCouponBean>>() {
                    @Override
                    public void onSuccess(List<UserCouponBean> data) {
                        if (data != null) {
                            // Page 1 replaces the list, while later pages are appended through
                            // addData.
                            if (page == 1) {
                                refreshLayout.finishRefresh();
                                UserCouponActivity.this.data.clear();
                                UserCouponActivity.this.data.addAll(data);
                                adapter.setList(UserCouponActivity.this.data);
                                // A short page ends paging. For example, 13 items stops load-more,
                                // while exactly 20 keeps it on, and if the next page then returns
                                // 0 items it stops there.
                                if (data.size() < 20) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                refreshLayout.finishLoadMore();
                                if (data.size() < 20) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                adapter.addData(data);
                            }
                        } else {
                            // A null body on page 1 also ends paging; on later pages it only stops
                            // the spinner.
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
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // Stepping page back undoes the load-more increment, so the next
                            // load-more asks for the same page again. For example, if page 3
                            // fails, page returns to 2 and the retry requests 3.
                            page--;
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_user_coupon;
    }


    /**
     * Opens the coupon history for the same coupon type as this screen.
     */
    @OnClick(R.id.tv_history)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        JumpUtil.GotoActivity(this, bundle, UserCouponHostoryActivity.class);
    }
}
