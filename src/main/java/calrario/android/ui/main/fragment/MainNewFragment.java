/*
 * Builds a film app's home screen from four parts: a draggable floating button, an activity
 * banner, a horizontal gallery of films for the cinema saved in SPHelperScan, and a three-column
 * grid of pre-release films. initView wires the views and fires the three network requests, and
 * pull-to-refresh fires the same three again. Each success callback refills a list field that the
 * matching adapter or banner also holds, and the click listeners read that same list by position.
 * Taps on banner items, films, the floating button and the header texts open other activities
 * through JumpUtil, with ids passed in a Bundle.
 */
package calrario.android.ui.main.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import gdut.bsx.view.FloatDragLayout;
import gdut.bsx.view.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.SmatLampApp;
import calrario.android.base.BaseFragment;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.film.activity.CinemaInfoActivity;
import calrario.android.ui.film.activity.CinemaSearchListActivity;
import calrario.android.ui.film.activity.FilmBaseInfoActivity;
import calrario.android.ui.main.activity.FimeHotActivity;
import calrario.android.ui.main.activity.LikeSelectActivity;
import calrario.android.ui.main.adapter.FilmPreMainAdapter;
import calrario.android.ui.main.bean.FilmBean;
import calrario.android.ui.main.bean.MyActivityBeanerBean;
import calrario.android.ui.me.activity.ActiveFilmActivity;
import calrario.android.ui.me.activity.ActiveShareActivity;
import calrario.android.ui.me.activity.InvitationActivity;
import calrario.android.ui.yuane.activity.YuanEActivity;
import calrario.android.util.FormatUtil;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;
import calrario.android.widget.banner.BannerModel;
import calrario.android.widget.banner.BannerView;
import calrario.android.widget.hualangBanner.GalleryLayoutManager;
import calrario.android.widget.hualangBanner.RecyclerViewAdapter;
import calrario.android.widget.hualangBanner.Transformer;
import calrario.android.widget.hualangBanner.TransformerRight;

public class MainNewFragment extends BaseFragment implements GalleryLayoutManager.OnItemSelectedListener {

    /**
     * Set by getInstance and cleared in onDestroy.
     */
    private static MainNewFragment instance;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Films shown in the gallery; the same list object goes to RecyclerViewAdapter and is read
     * again by its click listener, so it must stay in step with what the adapter displays.
     */
    private List<FilmBean> list = new ArrayList<>();
    /**
     * Pre-release films for the grid, shared by reference with adapterPer and read by its click
     * listener by position.
     */
    private List<FilmBean> listPerFilm = new ArrayList<>();
    /**
     * Banner entries rebuilt on each getActivityIndex success; banner clicks index it by on-screen
     * position.
     */
    private List<BannerModel> listBannner = new ArrayList<>();
    private RecyclerViewAdapter adapter;
    private GalleryLayoutManager manager;
    @BindView(R.id.banner)
    BannerView banner;
    @BindView(R.id.rv_pre)
    RecyclerView rvPre;
    @BindView(R.id.et_searchname)
    TextView etSearchname;
    @BindView(R.id.tv_pre)
    TextView tvPre;
    @BindView(R.id.tv_pre_more)
    TextView tvPreMore;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private FilmPreMainAdapter adapterPer;
    @BindView(R.id.fl_windows)
    FrameLayout flWindows;

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_main_new;
    }

    @Override
    public void initView(View view) {
        // Floating button, 80dp square converted to pixels for the screen, pinned to the
        // bottom-right of flWindows; tapping it opens LikeSelectActivity.
        FloatDragLayout dragLayout = new FloatDragLayout(getContext());
        dragLayout.setBackgroundResource(R.mipmap.icon_friends_remove);
        dragLayout.setId(R.id.icon_friends_remove);
        int size = DisplayUtil.dp2px(getContext(), 80);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        dragLayout.setLayoutParams(lp);
        // lp is the same object already given to setLayoutParams and passed again to addView, so
        // the gravity set here still takes effect.
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        flWindows.addView(dragLayout, lp);
        dragLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.GotoActivity(MainNewFragment.this, LikeSelectActivity.class);
            }
        });
        // intPreFilm and initFilmHot create adapterPer and adapter, which the getPreFilm and
        // getFilm callbacks use.
        getActivityIndex();
        intPreFilm();
        initFilmHot();
        getPreFilm();
        getFilm();
        // Load-more is turned off, so only the pull-down gesture triggers a reload.
        refreshLayout.setEnableLoadMore(false);
        setRefresh();
    }

    /**
     * Only getActivityIndex calls finishRefresh, on success or failure, so the refresh indicator
     * stops when the banner request ends, whether or not the two film requests have finished.
     */
    private void setRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getActivityIndex();
                getPreFilm();
                getFilm();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * Fetches banner entries and maps each one to a BannerModel: image url, entry id stored as
     * bannerOrder, and type; a null response leaves the banner with no entries but still rebuilds
     * it.
     */
    private void getActivityIndex() {
        RestClient.getInstance().getStatisticsService().getActivityIndex()
                .compose(RxHelper.<List<MyActivityBeanerBean>>observableIO2Main(this))
                .subscribe(new BaseResponse<List<MyActivityBeanerBean>>() {
                    @Override
                    public void onSuccess(List<MyActivityBeanerBean> response) {
                        refreshLayout.finishRefresh();
                        // Cleared before refilling so repeated refreshes do not stack duplicate
                        // entries.
                        listBannner.clear();
                        if (response != null) {
                            for (int i = 0; i < response.size(); i++) {
                                BannerModel bm = new BannerModel();
                                bm.setBannerShowUrl(response.get(i).getBannerimgurl());
                                // The entry id is stored as bannerOrder; the click handler reads
                                // it back both as the id handed to activity pages and as the
                                // selector for fixed pages.
                                bm.setBannerOrder(response.get(i).getId());
                                bm.setType(response.get(i).getType());
                                listBannner.add(bm);
                            }
                        }
                        innitBanner();
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errormsg, int code) {
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Routes banner taps by type: type 1 opens ActiveFilmActivity and type 3 opens
     * ActiveShareActivity, each with the entry id as "id"; any other type picks a page by id, so 1
     * opens YuanEActivity, 4 opens InvitationActivity, and other ids do nothing. Example: type 2
     * with id 4 opens InvitationActivity.
     */
    private void innitBanner() {
        BannerView.BannerViewListener listener = new BannerView.BannerViewListener() {//创建监听对象实例
            @Override
            public void onItemClick(int i) {
                // 这里的i为界面的第几个，不是bannerModel里的bannerOrder
                if (listBannner.get(i).getType() == 1) {
                    Bundle data = new Bundle();
                    data.putInt("id", listBannner.get(i).getBannerOrder());
                    JumpUtil.GotoActivity(MainNewFragment.this, data, ActiveFilmActivity.class);
                } else if (listBannner.get(i).getType() == 3) {
                    Bundle data = new Bundle();
                    data.putInt("id", listBannner.get(i).getBannerOrder());
                    JumpUtil.GotoActivity(MainNewFragment.this, data, ActiveShareActivity.class);
                } else {
                    if (listBannner.get(i).getBannerOrder() == 1) {
                        JumpUtil.GotoActivity(MainNewFragment.this, YuanEActivity.class);
                    } else if (listBannner.get(i).getBannerOrder() == 4) {
                        JumpUtil.GotoActivity(MainNewFragment.this, InvitationActivity.class);
                    }
                }
            }
        };
        banner.setIsHasWheel(true);
        banner.setIndica(false);
        // listBannner itself is passed, and the listener looks entries up only at tap time, so
        // lookups use the list's contents at that moment.
        banner.setData(listBannner, getActivity(), listener, true);

    }

    /**
     * Sets up the horizontal gallery with Transformer and TransformerRight for the slide and scale
     * effect, but does not attach the manager; getFilm attaches it once data arrives.
     */
    private void initFilmHot() {
        manager = new GalleryLayoutManager(RecyclerView.HORIZONTAL);

        // 设置滑动渐变缩放效果
        manager.setItemTransformer(new Transformer(), new TransformerRight());
        adapter = new RecyclerViewAdapter(SmatLampApp.getAppContext(), list);
        recyclerView.setAdapter(adapter);
        // 设置选中监听
        manager.setOnItemSelectedListener(this);

        adapter.setmOnItemClickListener(new RecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                // The adapter reports the tapped item's position as a string; it is turned back
                // into an index into list, and that film's id and name go to CinemaInfoActivity as
                // "filmid" and "filmname".
                int position = FormatUtil.toInt(data);
                Bundle bundle = new Bundle();
                bundle.putString("filmid", list.get(position).getFilmId());
                bundle.putString("filmname", list.get(position).getName());
                JumpUtil.GotoActivity(MainNewFragment.this, bundle, CinemaInfoActivity.class);
            }
        });

    }

    @Override
    public void onItemSelected(RecyclerView recyclerView, View item, int position) {
    }

    /**
     * 影片列表
     */
    private void getFilm() {
        // Requests page 1 with up to 40 films for the cinema id and type saved in SPHelperScan.
        RestClient.getInstance().getStatisticsService().
                getFilm(SPHelperScan.getInstance(getContext()).getUseCinemaId(),
                        SPHelperScan.getInstance(getContext()).getUseCinemaType(), 1, 40)
                .compose(RxHelper.<List<FilmBean>>observableIO2Main(this))
                .subscribe(new BaseResponse<List<FilmBean>>() {
                    @Override
                    public void onSuccess(List<FilmBean> response) {
                        list.clear();
                        list.addAll(response);
                        adapter.setDatas(list);
                        // attach runs after every successful load; its second argument is 1 when
                        // there are two or more films and the list size otherwise, so 5 films give
                        // 1 and 0 films give 0.
                        if (list.size() >= 2) {
                            manager.attach(recyclerView, 1);
                        } else {
                            manager.attach(recyclerView, list.size());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errormsg, int code) {
                        ToastUitl.showShort(errormsg);
                    }
                });
    }

    /**
     * Requests page 1 with 9 films, which fills three rows of the three-column grid.
     */
    private void getPreFilm() {
        RestClient.getInstance().getStatisticsService().
                getPreFilm(1, 9)
                .compose(RxHelper.<List<FilmBean>>observableIO2Main(this))
                .subscribe(new BaseResponse<List<FilmBean>>() {
                    @Override
                    public void onSuccess(List<FilmBean> response) {
                        // A null or empty response leaves the grid showing its previous films
                        // instead of clearing it.
                        if (response != null && response.size() > 0) {
                            listPerFilm.clear();
                            listPerFilm.addAll(response);
                            adapterPer.setList(listPerFilm);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errormsg, int code) {
                        ToastUitl.showShort(errormsg);
                    }
                });
    }


    /**
     * Lays pre-release films out three per row; a tap sends that film's id under the key "filmId"
     * to FilmBaseInfoActivity (keys are case-sensitive, and the gallery uses "filmid").
     */
    private void intPreFilm() {
        rvPre.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapterPer = new FilmPreMainAdapter(listPerFilm);
        rvPre.setAdapter(adapterPer);
        adapterPer.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle filmbundle = new Bundle();
                filmbundle.putString("filmId", listPerFilm.get(position).getFilmId());
                JumpUtil.GotoActivity(MainNewFragment.this, filmbundle, FilmBaseInfoActivity.class);
            }
        });
    }

    /**
     * The field is set to null first, so the null check always passes and every call returns a new
     * fragment, which the static field then holds.
     */
    public static MainNewFragment getInstance() {
        instance = null;
        if (instance == null) {
            instance = new MainNewFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        // Clears whatever fragment the static field holds, even when getInstance has since stored
        // a newer one.
        if (instance != null) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * ButterKnife calls this for the three ids listed; the search field opens
     * CinemaSearchListActivity with no extras, while tv_pre and tv_pre_more both open
     * FimeHotActivity with "type" 0 and 2.
     */
    @OnClick({R.id.et_searchname, R.id.tv_pre, R.id.tv_pre_more})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.et_searchname:
                JumpUtil.GotoActivity(this, CinemaSearchListActivity.class);
                break;
            case R.id.tv_pre:
                bundle.putInt("type", 0);
                JumpUtil.GotoActivity(MainNewFragment.this, bundle, FimeHotActivity.class);
                break;
            case R.id.tv_pre_more:
                bundle.putInt("type", 2);
                JumpUtil.GotoActivity(MainNewFragment.this, bundle, FimeHotActivity.class);
                break;
        }
    }

}
