/*
 * Shows a list of films in one of two modes, chosen by the "type" argument. In type 0 it loads the
 * current cinema's films in one request, with pull-to-refresh only. In other types it loads
 * upcoming films 20 at a time with load-more. Both requests write into listFilm, which the adapter
 * displays and the click handlers index by position. In type 0, tapping an item's button sends the
 * film id over RxBus and closes the activity, while tapping the row opens the film's detail
 * screen.
 */
package calrario.android.ui.film.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import calrario.android.base.BaseFragment;
import calrario.android.base.Event;
import calrario.android.base.RxBus;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.film.activity.FilmBaseInfoActivity;
import calrario.android.ui.film.adapter.Fragment_FilmListAdapter;
import calrario.android.ui.film.bean.PreShowFilmBean;
import calrario.android.ui.main.bean.FilmBean;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;

public class FilmListFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Fragment_FilmListAdapter listMainAdapter;
    /**
     * Read once in initView and defaults to 0 when no arguments are set; it picks the request, the
     * empty text, the load-more setting and the button behaviour.
     */
    private int type = 0;

    /**
     * Used only by the upcoming-films request; it starts at 1 and is reset to 1 on each
     * pull-to-refresh.
     */
    private int page = 1;

    /**
     * Handed to the adapter and also read by the click handlers through the clicked position, so
     * its order must match the rows shown.
     */
    private List<FilmBean> listFilm = new ArrayList<>();

    @Override
    public void initView(View v) {
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(linearLayoutManager);
        listMainAdapter = new Fragment_FilmListAdapter(listFilm, type);

        // Inflating with rvList as parent but not attaching gives the empty view proper layout
        // params without adding it to the list directly.
        View view = getLayoutInflater().inflate(R.layout.layout_empty_text, rvList, false);
        TextView tv = view.findViewById(R.id.tv_empty);
        if (type == 0) {
            tv.setText("未有上映电影,敬请期待");
        } else {
            tv.setText("未有即将上映电影,敬请期待");
        }
        listMainAdapter.setEmptyView(view);
        rvList.setAdapter(listMainAdapter);
        listMainAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("filmId", listFilm.get(position).getFilmId());
                JumpUtil.GotoActivity(FilmListFragment.this, bundle, FilmBaseInfoActivity.class);
            }
        });
        listMainAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (type == 0) {
                    // Only type 0 reacts; the event carries the film id, and the host activity is
                    // finished right after. In other types a tap on the button does nothing here.
                    RxBus.getInstance().post(new Event<>(103, listFilm.get(position).getFilmId()));
                    getActivity().finish();
                }
            }
        });

        // The current-films request has no page parameter, so load-more is turned off for type 0
        // and only refresh reloads it.
        if (type == 0) {
            //获取电影信息
            getCinameFilm();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
            //即将上映电影信息
            getPreShowMovice();
        }
        setRefresh();
    }


    private void setRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                if (type == 0) {
                    getCinameFilm();
                } else {
                    getPreShowMovice();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, and getPreShowMovice lowers it again if
                // that request fails.
                page++;
                if (type == 0) {
                    getCinameFilm();
                } else {
                    getPreShowMovice();
                }
            }
        });
    }

    /**
     * 获取正在上映的电影
     */
    private void getCinameFilm() {
        // The cinema id and cinema type come from values stored by SPHelperScan, so the list
        // follows the cinema currently in use.
        RestClient.getInstance().getStatisticsService().getCinameFilm(
                SPHelperScan.getInstance(getActivity()).getUseCinemaId(),
                SPHelperScan.getInstance(getActivity()).getUseCinemaType()
        )
                .compose(RxHelper.<List<FilmBean>>observableIO2Main(this))
                .subscribe(new BaseResponse<List<FilmBean>>() {

                    @Override
                    public void onSuccess(List<FilmBean> listBeans) {
                        // The list is cleared on every success, so a null body leaves it empty and
                        // the adapter shows the empty view.
                        listFilm.clear();
                        refreshLayout.finishRefresh();
                        if (listBeans != null) {
                            listFilm.addAll(listBeans);
                        }
                        listMainAdapter.setList(listFilm);
                    }

                    @Override
                    public void onFailure(Throwable t, String message, int code) {
                        refreshLayout.finishRefresh();
                        ToastUitl.showShort(message);
                    }
                });
    }

    /**
     * 即将上映的电影
     */
    private void getPreShowMovice() {
        // Requests page `page` with 20 items per page; the checks below depend on this size.
        RestClient.getInstance().getStatisticsService().getPreShowMovice(page, 20)
                .compose(RxHelper.<PreShowFilmBean>observableIO2Main(this))
                .subscribe(new BaseResponse<PreShowFilmBean>() {
                    @Override
                    public void onSuccess(PreShowFilmBean listBeans) {
                        if (listBeans != null) {
                            if (page == 1) {
                                refreshLayout.finishRefresh();
                                listFilm.clear();
                                listFilm.addAll(listBeans.getList());
                                listMainAdapter.setList(listFilm);
                                // A short page marks the end. For example, 13 items on page 1 fill
                                // the list and stop any further load-more.
                                if (listBeans.getList().size() < 20) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }

                            } else {
                                refreshLayout.finishLoadMore();
                                if (listBeans.getList().size() < 20) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // Later pages are appended to the rows already shown instead of
                                // replacing them.
                                listMainAdapter.addData(listBeans.getList());
                            }
                        } else {
                            // A null body on page 1 ends loading altogether; on a later page it
                            // ends only this load and leaves the page number as it is.
                            if (page == 1) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {

                                refreshLayout.finishLoadMore();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable t, String message, int code) {
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // Rolling back lets the next load-more ask for the same page again.
                            // For example, a failed page 3 sets page to 2, and the next load
                            // requests 3 again.
                            page--;
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_film_list;
    }


}
