/*
 * Shows one cinema's details page. On start and on pull-to-refresh, getCinameInfo loads the cinema
 * stored in SPHelperScan. When it succeeds it fills the header and service tags, then loads the
 * cinema's films into a gallery banner and its goods into a list. Picking a banner film loads that
 * film's show dates as tabs, and picking a date tab loads the matching sessions into the film
 * list. The request callbacks share the selection fields (filmid, selectFilmName,
 * selectTimeOption) and the backing lists, and they read the cinema id and type that getCinameInfo
 * saves in SPHelperScan. Bus events 102 and 103 restart the load or move the banner to another
 * film.
 */
package calrario.android.ui.film.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.base.Event;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.film.adapter.CinameTimeListAdapter;
import calrario.android.ui.film.adapter.FilmListAdapter;
import calrario.android.ui.film.adapter.FlowLabelAdapter;
import calrario.android.ui.film.adapter.GoodsListAdapter;
import calrario.android.ui.film.bean.CinemaBean;
import calrario.android.ui.film.bean.GoodlistBean;
import calrario.android.ui.film.bean.ListSelectBean;
import calrario.android.ui.film.bean.NowFilmBean;
import calrario.android.ui.main.bean.FilmBean;
import calrario.android.util.FormatUtil;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;
import calrario.android.widget.hualangBanner.GalleryLayoutManager;
import calrario.android.widget.hualangBanner.RecyclerViewAdapter;
import calrario.android.widget.hualangBanner.Transformer;
import calrario.android.widget.hualangBanner.TransformerRight;
import calrario.android.widget.labels.AutoFlowLayout;

public class CinemaInfoActivity extends BaseActivity implements GalleryLayoutManager.OnItemSelectedListener {

    @BindView(R.id.tv_cinema_name)
    TextView tvCinemaName;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_cinema_tel)
    TextView tvCinematel;
    @BindView(R.id.tv_cinema_adress)
    TextView tvCinemaAdress;
    @BindView(R.id.fl_skill)
    AutoFlowLayout flSkill;
    @BindView(R.id.tv_film_name)
    TextView tvFilmName;
    @BindView(R.id.tv_film_score)
    TextView tvFilmScore;
    @BindView(R.id.tv_film_info)
    TextView tvFilmInfo;
    @BindView(R.id.tv_allcinema)
    TextView tvAllcinema;
    @BindView(R.id.tab_layout)
    RecyclerView tabLayout;
    @BindView(R.id.rv_list_film)
    RecyclerView rvListFilm;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Adapter for the session list; it is bound to listFilm, which getNowFilm refills.
     */
    private FilmListAdapter filmListAdapter;
    /**
     * Banner adapter over list, which holds the cinema's films in the order the gallery shows
     * them.
     */
    private RecyclerViewAdapter adapter;
    private GoodsListAdapter goodListAdapter;
    /**
     * Set only by a successful getCinameInfo, so it stays null until the first reply arrives;
     * getMovieTimer and the address click depend on it.
     */
    private CinemaBean cinemaBean;
    /**
     * Gallery layout manager. getCinameFilm attaches it to recyclerView with a starting position,
     * and it reports the centred item through onItemSelected.
     */
    private GalleryLayoutManager manager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_list)
    LinearLayout llList;

    /**
     * Adapter for the date tabs; it is bound to listtimeselect.
     */
    private CinameTimeListAdapter cinameTimeListAdapter;

    /**
     * Name and poster of the centred banner film. getNowFilm sends the name to the server, and
     * both are passed on when a session or the cinema list is opened.
     */
    private String selectFilmName = "";
    private String selectFilmPic = "";
    /**
     * Index of the selected date tab in listtime and listtimeselect, or -1 when none is selected.
     */
    private int selectTimeOption = -1;


    /**
     * Film to centre in the banner and to request show dates for. It starts from the "filmid"
     * intent extra and is then overwritten by each banner selection and by events 102 and 103.
     */
    private String filmid = "";
    /**
     * Banner position last reported by onItemSelected; a click on that same item opens the film
     * details instead of scrolling.
     */
    private int isselectFilm = -1;
    private List<NowFilmBean> listFilm = new ArrayList<>();
    private List<GoodlistBean> listGood = new ArrayList<>();
    private List<FilmBean> list = new ArrayList<>();
    private List<String> listTag = new ArrayList<>();
    /**
     * Raw show-date strings from getMovieTimer. listtimeselect holds one tab bean per date at the
     * same index, and only the first bean starts out selected.
     */
    private List<String> listtime = new ArrayList<>();
    private List<ListSelectBean> listtimeselect = new ArrayList<>();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_cinema_info;
    }


    @Override
    public void initView() {
        setTitle("心动几何");
        setTitleLeftImg(R.mipmap.icon_back_white);
        if (getIntent().getExtras() != null) {
            // Defaults to an empty string when the extra is missing, so the banner later falls
            // back to its middle item.
            filmid = getIntent().getExtras().getString("filmid", "");
        }
        initBanner();
        initFilmList();
        initGoodList();
        // Starts the chain of requests. The banner, film and goods adapters are created above, so
        // the callbacks further down the chain have adapters to fill.
        getCinameInfo();
        setRefresh();

        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabLayout.setLayoutManager(manager2);

        cinameTimeListAdapter = new CinameTimeListAdapter(listtimeselect);
        tabLayout.setAdapter(cinameTimeListAdapter);
        cinameTimeListAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // onItemSelected clears listtime before new dates arrive, so taps on tabs left
                // from the previous film are ignored until the reply replaces them.
                if (listtime.size() > position) {
                    // Tapping the tab that is already selected does nothing, which avoids a
                    // repeated session request.
                    if (selectTimeOption != position) {
                        // no tab is selected yet after a reset
                        if (selectTimeOption != -1) {
                            listtimeselect.get(selectTimeOption).setIsselect(false);
                        }
                        selectTimeOption = position;
                        listtimeselect.get(selectTimeOption).setIsselect(true);
                        cinameTimeListAdapter.notifyDataSetChanged();
                        getNowFilm(listtime.get(selectTimeOption));
                    }
                }
            }
        });
        // Registers for the bus so that onEvent receives the 102 and 103 codes handled below.
        useEventBus();
    }

    private void setRefresh() {
        // Only pull-down refresh is used, because all lists are loaded whole.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is closed at once and does not wait for this request; the views
                // update when the reply arrives.
                getCinameInfo();
                refreshLayout.finishRefresh();
            }
        });
    }


    private void initFilmList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvListFilm.setLayoutManager(manager);
        filmListAdapter = new FilmListAdapter(listFilm);
        // While listFilm is empty the adapter shows this text view in place of the rows.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_text, rvListFilm, false);
        filmListAdapter.setEmptyView(emptyView);
        rvListFilm.setAdapter(filmListAdapter);
        // Uses a child-click listener, so only the clickable child views inside a session row open
        // FilmInfoActivity. The row bean goes with it together with the current film's poster and
        // name.
        filmListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", listFilm.get(position));
                bundle.putString("filmPic", selectFilmPic);
                bundle.putString("filmName", selectFilmName);
                JumpUtil.GotoActivity(CinemaInfoActivity.this, bundle, FilmInfoActivity.class);
            }
        });
    }

    private void initGoodList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        goodListAdapter = new GoodsListAdapter(listGood);
        rvList.setAdapter(goodListAdapter);
        goodListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the goods id and cover URL to the goods detail page.
                bundle.putString("id", listGood.get(position).getId());
                bundle.putString("img", listGood.get(position).getCover_url());
                JumpUtil.GotoActivity(CinemaInfoActivity.this, bundle, GoodsInfoActivity.class);
            }
        });
    }

    private void initBanner() {
        manager = new GalleryLayoutManager(LinearLayoutManager.HORIZONTAL);
        // The gallery is given two transformers, one for the items on each side of the centre
        // item, as their names suggest.
        manager.setItemTransformer(new Transformer(), new TransformerRight());
        adapter = new RecyclerViewAdapter(this, list);
        recyclerView.setAdapter(adapter);
        manager.setOnItemSelectedListener(this);
        adapter.setmOnItemClickListener(new RecyclerViewAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, String data) {
                // The banner adapter reports the clicked position as a string, so it is converted
                // back to an index here.
                int selectPosition = FormatUtil.toInt(data);
                // If the clicked item is already centred (it equals isselectFilm), the film's
                // details open. Otherwise the gallery scrolls that item to the centre, and the
                // selection then changes through onItemSelected.
                if (isselectFilm == selectPosition) {
                    Bundle bundle = new Bundle();
                    bundle.putString("filmId", list.get(selectPosition).getFilmId());
                    JumpUtil.GotoActivity(CinemaInfoActivity.this, bundle, FilmBaseInfoActivity.class);
                } else {
                    manager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), selectPosition);
                }

            }
        });
    }

    /**
     * Rebuilds the service labels. A null list leaves listTag empty, so no labels are shown.
     */
    private void initSkill(List<String> skill) {
        listTag.clear();
        flSkill.clearViews();
        if (skill != null) {
            listTag = skill;
        }

        flSkill.setAdapter(new FlowLabelAdapter(listTag, this));

    }

    private void getMovieTimer() {
        // Asks for the show dates of the centred film at the current cinema. The call reads
        // cinemaBean, so it can run only after getCinameInfo has succeeded.
        RestClient.getInstance().getStatisticsService().getMovieTimer(cinemaBean.getCinemaId(), filmid, cinemaBean.getType(), "1")
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<List<String>>() {

                    @Override
                    public void onSuccess(List<String> data) {

                        // A null or empty reply returns early, and the existing tabs and session
                        // list are left as they are.
                        if (data == null || data.size() < 1) {
                            return;
                        }
                        listtime.clear();
                        listtimeselect.clear();
                        listtime.addAll(data);
                        // The selection index is reset while the tab beans are rebuilt, and it is
                        // set to 0 only after listtimeselect again matches listtime.
                        selectTimeOption = -1;
                        // Builds one tab per date with only index 0 selected. For example, three
                        // dates give tabs [selected, off, off], and getNowFilm is then called with
                        // the first date.
                        for (int i = 0; i < listtime.size(); i++) {
                            ListSelectBean listSelectBean = new ListSelectBean();
                            if (i == 0) {
                                listSelectBean.setIsselect(true);
                            } else {
                                listSelectBean.setIsselect(false);
                            }
                            listSelectBean.setName(listtime.get(i));
                            listtimeselect.add(listSelectBean);
                        }
                        cinameTimeListAdapter.setList(listtimeselect);

                        // Always true here, since the early return above rejects empty data, so
                        // the first date's sessions are loaded straight away.
                        if (listtime.size() > 0) {
                            selectTimeOption = 0;
                            getNowFilm(data.get(selectTimeOption));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String failString, int code) {
                        ToastUitl.showShort(failString);
                    }
                });
    }

    private void getNowFilm(String start_time) {
        // Clearing before the request means the empty view shows while the sessions load, and
        // stays if the request fails.
        listFilm.clear();
        // Filters by the film name (not the id) and by the start time taken from the tab. The
        // cinema id and type come from the values that getCinameInfo saved.
        RestClient.getInstance().getStatisticsService().getNowFilm(SPHelperScan.getInstance(this).getUseCinemaId(), SPHelperScan.getInstance(this).getUseCinemaType(), selectFilmName, start_time)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<List<NowFilmBean>>() {

                    @Override
                    public void onSuccess(List<NowFilmBean> data) {
                        listFilm.clear();
                        if (data != null) {
                            listFilm.addAll(data);
                        }
                        filmListAdapter.setList(listFilm);
                    }

                    @Override
                    public void onFailure(Throwable e, String failString, int code) {
                        // Refreshes with the already cleared list, so a failed load shows the
                        // empty view rather than the sessions of the previous date.
                        filmListAdapter.setList(listFilm);
                        ToastUitl.showShort(failString);
                    }
                });
    }


    private void getGoodsFilm() {
        RestClient.getInstance().getStatisticsService().getGoodsFilm(SPHelperScan.getInstance(this).getUseCinemaId())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<List<GoodlistBean>>() {

                    @Override
                    public void onSuccess(List<GoodlistBean> data) {
                        listGood.clear();
                        // The goods section is shown only when at least one item comes back and is
                        // hidden on a null or empty reply.
                        if (data != null && data.size() > 0) {
                            llList.setVisibility(View.VISIBLE);
                            listGood.addAll(data);
                        } else {
                            llList.setVisibility(View.GONE);
                        }
                        goodListAdapter.setList(listGood);
                    }

                    @Override
                    public void onFailure(Throwable e, String failString, int code) {
                        ToastUitl.showShort(failString);
                    }
                });
    }


    private void getCinameInfo() {
        RestClient.getInstance().getStatisticsService().getCinameInfo(SPHelperScan.getInstance(this).getUseCinemaId())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<CinemaBean>() {

                    @Override
                    public void onSuccess(CinemaBean data) {
                        // A null body is ignored and leaves the page showing what it already had.
                        if (data != null) {
                            // Saves the returned cinema id and type. Every later request reads
                            // them from SPHelperScan rather than from cinemaBean.
                            SPHelperScan.getInstance(CinemaInfoActivity.this).putUseCinemaId(data.getCinemaId());
                            SPHelperScan.getInstance(CinemaInfoActivity.this).putUseCinemaType(data.getType());
                            cinemaBean = data;
                            tvCinemaName.setText(data.getCinemaName());
                            tvCinematel.setText(data.getTel());
                            tvCinemaAdress.setText(data.getCinemaAddr());
                            initSkill(data.getCinemaService());
                            // The film and goods requests start only after the cinema is known,
                            // and they run side by side.
                            getCinameFilm();
                            getGoodsFilm();

                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String failString, int code) {
                        ToastUitl.showShort(failString);
                    }
                });
    }

    private void getCinameFilm() {
        RestClient.getInstance().getStatisticsService().getCinameFilm(SPHelperScan.getInstance(this).getUseCinemaId(), SPHelperScan.getInstance(this).getUseCinemaType())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<List<FilmBean>>() {

                    @Override
                    public void onSuccess(List<FilmBean> data) {
                        // On an empty reply the previous banner contents are kept and only a toast
                        // is shown.
                        if (data != null && data.size() > 0) {
                            list.clear();
                            list.addAll(data);
                            adapter.setDatas(list);
                            int position = -1;
                            // Looks for filmid among the returned films to decide where the
                            // gallery starts.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getFilmId().equals(filmid)) {
                                    position = i;
                                    break;
                                }
                            }
                            // The matched film is centred. With no match, the middle index
                            // list.size() / 2 is used, so five films start at index 2 and four
                            // films also start at index 2.
                            if (position > -1) {
                                manager.attach(recyclerView, position);
                                selectFilmName = list.get(position).getName();
                                selectFilmPic = list.get(position).getPic();
                            } else {
                                manager.attach(recyclerView, list.size() / 2);
                                selectFilmName = list.get(list.size() / 2).getName();
                                selectFilmPic = list.get(list.size() / 2).getPic();
                            }

                        } else {
                            ToastUitl.showShort("此影院没有影片");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String failString, int code) {
                        ToastUitl.showShort(failString);
                    }
                });
    }

    @OnClick({R.id.tv_cinema_adress, R.id.tv_allcinema, R.id.iv_location, R.id.tv_cinema_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cinema_adress:
                // Opens the map only once the cinema has loaded, passing its address, name and
                // coordinates as strings.
                if (cinemaBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("adress", cinemaBean.getCinemaAddr());
                    bundle.putString("name", cinemaBean.getCinemaName());
                    bundle.putString("latitude", cinemaBean.getLatitude());
                    bundle.putString("longitude", cinemaBean.getLongitude());
                    JumpUtil.GotoActivity(this, bundle, MapActivity.class);
                }
                break;
            case R.id.iv_location:
            case R.id.tv_cinema_name:
                Bundle bundle = new Bundle();
                // The time is passed only when a date tab is selected and the dates list is not
                // empty, so the cinema list can filter by date. The film name is always passed,
                // even when it is empty.
                if (selectTimeOption != -1) {
                    if (listtime != null && listtime.size() > 0) {
                        bundle.putString("time", listtime.get(selectTimeOption));
                    }
                }
                bundle.putString("name", selectFilmName);
                JumpUtil.GotoActivity(this, bundle, CinemaListActivity.class);
                break;
            case R.id.tv_allcinema:
                JumpUtil.GotoActivity(CinemaInfoActivity.this, FilmAllActivity.class);
                break;
        }
    }

    @Override
    public void onItemSelected(RecyclerView recyclerView, View item, int position) {
        Log.e("11111", position + "格式");
        // Records the centred item and makes it the current film. The header text, score and the
        // following date request are all derived from it.
        isselectFilm = position;
        filmid = list.get(position).getFilmId();
        tvFilmName.setText(list.get(position).getName());
        // A null grade or "0.0" leaves the score blank. Any other value, for example "8.5", is
        // shown with a suffix added.
        if (list.get(position).getGrade() == null || list.get(position).getGrade().equals("0.0")) {
            tvFilmScore.setText("");
        } else {
            tvFilmScore.setText(list.get(position).getGrade() + "分");
        }
        tvFilmInfo.setText(list.get(position).getDuration() + "分钟　" + list.get(position).getFilmTypes() + "　" + list.get(position).getCast());
        selectFilmName = list.get(position).getName();
        selectFilmPic = list.get(position).getPic();
        // Clears the old dates so that tab taps are ignored until getMovieTimer refills them for
        // this film.
        listtime.clear();
        getMovieTimer();
    }


    @Override
    protected void onEvent(Event event) {
        switch (event.getCode()) {
            // Event 102 resets the film and date selection and reloads everything from the cinema
            // info onward. An empty id keeps the current filmid, while a non-empty one becomes the
            // film to centre.
            case 102:
                String eventFilmId = (String) event.getData();
                if (eventFilmId != null) {
                    selectFilmName = "";
                    selectFilmPic = "";
                    selectTimeOption = -1;
                    if (eventFilmId.length() > 0) {
                        filmid = eventFilmId;
                    }
                    getCinameInfo();
                }
                break;
            // Event 103 only moves the banner to the film with the given id, using the films
            // already loaded. An id that is not in list is ignored.
            case 103:
                String eventFilmId2 = (String) event.getData();
                if (eventFilmId2 != null && eventFilmId2.length() > 0) {
                    filmid = eventFilmId2;
                    int position = -1;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getFilmId().equals(filmid)) {
                            position = i;
                            break;
                        }
                    }
                    if (position > -1) {
                        // Scrolling the RecyclerView moves the gallery, and the new centre item
                        // then goes through onItemSelected.
                        recyclerView.smoothScrollToPosition(position);
                    }
                }

                break;
        }
    }

}
