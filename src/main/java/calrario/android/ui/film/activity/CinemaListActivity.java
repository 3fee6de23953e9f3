/*
 * Shows the cinemas in a city that screen a given film at a given time, and lets the user pick
 * one. initView reads the film name and time from intent extras, builds the list with an empty
 * view and a header, then loads data and registers for events. Every request sends the shared
 * cityname, filmName and time fields. The header opens a city picker, whose choice returns as
 * event 101 and triggers a reload, or a search screen that receives the same extras. Picking a
 * cinema stores its id and type, posts event 102 and closes.
 */
package calrario.android.ui.film.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.base.Event;
import calrario.android.base.RxBus;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.film.adapter.CinemaListAdapter;
import calrario.android.ui.film.bean.CinemaBean;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;

/**
 * 影院列表
 */
public class CinemaListActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private int page = 1;

    /**
     * Header label, updated with the chosen city name in onEvent.
     */
    private TextView tv_head;
    private CinemaListAdapter adapter;
    /**
     * Sent to the server on each request and passed on to the search screen; empty when the screen
     * was opened without extras.
     */
    private String time = "";
    private String filmName = "";
    private String cityname = "北京";   //默认北京
    /**
     * Single list shared with the adapter; each response clears and refills it in place, so the
     * adapter and the click handler see the same items.
     */
    private List<CinemaBean> data = new ArrayList<>();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initView() {
        setTitle("影院");
        setTitleLeftImg(R.mipmap.icon_back_white);
        if (getIntent().getExtras() != null) {
            // time comes from the "time" extra and the film name from "name"; both stay empty when
            // there are no extras.
            time = getIntent().getExtras().getString("time", "");
            filmName = getIntent().getExtras().getString("name", "");
        }
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CinemaListAdapter(data);
        // Inflated with rvList as parent but not attached, so its layout params come from the
        // list; the adapter shows it when there are no items.
        View empty = getLayoutInflater().inflate(R.layout.layout_empty_coupon, rvList, false);
        ImageView iv_empty = empty.findViewById(R.id.iv_empty);
        TextView tv_empty = empty.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.mipmap.icon_empty_film);
        tv_empty.setText("此城市没有影院哦");
        adapter.setEmptyView(empty);
        View headView = getLayoutInflater().inflate(R.layout.layout_listhead, rvList, false);
        RelativeLayout ll_head = headView.findViewById(R.id.ll_head_list);
        tv_head = headView.findViewById(R.id.tv_head);
        headView.findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("time", time);
                bundle.putString("name", filmName);
                JumpUtil.GotoActivity(CinemaListActivity.this, bundle, CinemaSearchListActivity.class);
                // Closing here means the search screen replaces this one rather than stacking on
                // top of it.
                finish();
            }
        });
        ll_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen stays open; the chosen city arrives later through onEvent.
                JumpUtil.GotoActivity(CinemaListActivity.this, CityActivity.class);
            }
        });
        adapter.addHeaderView(headView);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The selection is stored before the event is posted, so listeners for 102 can
                // read the cinema id and type from storage.
                SPHelperScan.getInstance(CinemaListActivity.this).putUseCinemaId(data.get(position).getCinemaId());
                SPHelperScan.getInstance(CinemaListActivity.this).putUseCinemaType(data.get(position).getType());
                RxBus.getInstance().post(new Event<>(102, ""));  //通知已选影院
                finish();
            }
        });
        setRefresh();
        getMovieCinema();
        // Registration for bus events happens after the first request has been started.
        useEventBus();
    }

    private void setRefresh() {
        // Only pull-to-refresh is enabled; each refresh reloads the whole list, with no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMovieCinema();
            }
        });
    }

    /**
     * 影院列表
     */
    private void getMovieCinema() {
        RestClient.getInstance().getStatisticsService()
                .getMovieCinema(cityname, filmName, time)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<List<CinemaBean>>() {
                    @Override
                    public void onSuccess(List<CinemaBean> list) {
                        // A null list leaves the previous data on screen; in both branches the
                        // refresh indicator is stopped so it does not keep spinning.
                        if (list != null) {
                            refreshLayout.finishRefresh();
                            data.clear();
                            data.addAll(list);
                            adapter.setList(data);
                        } else {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        refreshLayout.finishRefresh();
                        // Server or network errors are shown as a short toast, and the current
                        // list is kept.
                        ToastUitl.showShort(errorMsg);
                    }
                });


    }

    @Override
    protected void onEvent(Event mEvent) {
        // 101: 选择了城市
        if (mEvent.getCode() == 101) {
            String city = (String) mEvent.getData();
            // Null or empty city names are ignored, so the header and the query keep the previous
            // city.
            if (city != null && city.length() > 0) {
                tv_head.setText(city);
                cityname = city;
                getMovieCinema();
            }
        }
    }
}
