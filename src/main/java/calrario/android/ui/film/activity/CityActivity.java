/*
 * Shows a city picker: a list of cities fetched from the service, sorted with PinyinComparator and
 * topped by a header with search, the stored user city and four fixed hot cities, beside a SideBar
 * whose index entries come from each city's first letter. Any pick, from a list row, the location
 * label or a hot city, posts an Event with code 101 carrying the city name on RxBus and finishes
 * the activity. Touching a sidebar letter looks up its adapter position and scrolls there. Targets
 * below the visible rows take two steps, linked through mShouldScroll, mToPosition and a scroll
 * listener.
 */
package calrario.android.ui.film.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.base.Event;
import calrario.android.base.RxBus;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.film.adapter.CityAdapter;
import calrario.android.ui.film.bean.CityBean;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;
import calrario.android.widget.SideBar.PinyinComparator;
import calrario.android.widget.SideBar.SideBar;
import calrario.android.widget.SideBar.ZimuComparator;

public class CityActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.sidebar)
    SideBar sidebar;

    private CityAdapter listAdapter;
    /**
     * Backing list handed to the adapter. onSuccess clears and refills it in place, and row clicks
     * read city names from it by position.
     */
    private List<CityBean> cityDateList = new ArrayList<>();

    /**
     * Set only by the below-visible branch of smoothMoveToPosition. The scroll listener consumes
     * it once, when scrolling goes idle, to finish the move to mToPosition.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    /**
     * Assigned in initHead from the inflated header, so it stays null until initHead has run.
     */
    private TextView tv_location;

    @Override
    public void initView() {
        setTitle("心动几何");
        setTitleLeftImg(R.mipmap.icon_back_white);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The listeners registered here only touch listAdapter when they fire, so registering them
        // before the adapter is created works.
        setListener();
        listAdapter = new CityAdapter(cityDateList);
        // Must follow the adapter's creation, because initHead adds the header to listAdapter and
        // also assigns tv_location, which is read below.
        initHead();
        recyclerView.setAdapter(listAdapter);
        //点击item
        listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Same result as the header taps: event 101 with the chosen city name, then the
                // picker closes.
                RxBus.getInstance().post(new Event<String>(101, cityDateList.get(position).getCityName()));
                finish();

            }
        });
        if (tv_location!=null){
            // Fills the header's location label with the city stored by SPHelperScan.
            SPHelperScan instance = SPHelperScan.getInstance(this);
            String userCity = instance.getUserCity();
            if (userCity.length()>=0){
                tv_location.setText(userCity);
            }

        }
        getMovieCinema();
    }


    private void initHead() {
        // Inflated against the RecyclerView without attaching, so the adapter, not the view,
        // decides where the header sits.
        View contentView = getLayoutInflater().inflate(R.layout.item_city_head, recyclerView, false);
        TextView iv_search = contentView.findViewById(R.id.iv_search);
        tv_location = contentView.findViewById(R.id.tv_location);
        TextView tv_hot1 = contentView.findViewById(R.id.tv_hot1);
        TextView tv_hot2 = contentView.findViewById(R.id.tv_hot2);
        TextView tv_hot3 = contentView.findViewById(R.id.tv_hot3);
        TextView tv_hot4 = contentView.findViewById(R.id.tv_hot4);
        iv_search.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        tv_hot1.setOnClickListener(this);
        tv_hot2.setOnClickListener(this);
        tv_hot3.setOnClickListener(this);
        tv_hot4.setOnClickListener(this);
        // The header takes layout position 0, ahead of every city row. The sidebar listener's +1
        // lines its scroll target up with the rows after it.
        listAdapter.addHeaderView(contentView);
    }

    /**
     * 列表
     */
    private void getMovieCinema() {
        // Fetches the full city list. Success replaces the list contents; failure only shows a
        // toast.
        RestClient.getInstance().getStatisticsService()
                .getCity()
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<List<CityBean>>() {
                    @Override
                    public void onSuccess(List<CityBean> object) {

                        // Cleared before the null check, so a null payload leaves an empty list
                        // instead of stale cities.
                        cityDateList.clear();
                        if (object != null) {
                            List<CityBean> filterDateList = filledData(object);
                            cityDateList.addAll(filterDateList);
                        }
                        // Sorted after filledData, so the rows are ordered by PinyinComparator,
                        // whatever order the server sent.
                        Collections.sort(cityDateList, new PinyinComparator());
                        listAdapter.setList(cityDateList);

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        ToastUitl.showShort(errorMsg);

                    }
                });
    }

    /**
     * Returns the input list unchanged. Its only effect is to build the sidebar index. For first
     * letters "B", "S", "1" it collects "热", "B", "S", "#" and then sorts them with
     * ZimuComparator.
     */
    private List<CityBean> filledData(List<CityBean> date) {

        List<String> zimu=new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            String py = date.get(i).getFirstletter();
            // Adds "热" once, on the first city, so an empty input yields no index entries at all.
            if (!zimu.contains("热")){
                zimu.add("热");
            }
            // The whole letter must be one uppercase A–Z character. Values such as "b", "AB" or
            // "1" all share the single "#" entry.
            if(py.matches("[A-Z]")){
                if (!zimu.contains(py)){
                    zimu.add(py);
                }
            }else{
                if (!zimu.contains("#")){
                    zimu.add("#");
                }
            }
        }
        Collections.sort(zimu, new ZimuComparator());
        // An empty city list leaves the sidebar's previous index untouched.
        if (zimu.size() > 0) {
            sidebar.setIndexText(zimu);
        }
        return date;
    }

    private void setListener() {
        // Completes the two-step scroll: once the first smooth scroll stops, smoothMoveToPosition
        // runs again with the saved target, which is now visible.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
            }
        });
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched entry is used to find the adapter
                // position.
                int position = listAdapter.getPositionForSection(s.charAt(0));

                Log.e("111", position + "");
                // Either branch scrolls to position + 1, so -1 becomes 1 and 5 becomes 6.
                if (position == -1 || position == 0) {
                    smoothMoveToPosition(recyclerView, position+1);
                } else {
                    smoothMoveToPosition(recyclerView, position+1);
                }
            }
        });
    }

    /**
     * Moves so that the target row ends up at the top of the list, choosing a method by where the
     * row lies relative to the rows now laid out.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // First and last visible rows, read from the layout positions of the attached child views.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // Far jumps are shortened first. With firstItem 300 and a target of 20 the gap is 280,
            // so the list jumps to 70 before smooth-scrolling the last 50 rows.
            if ((firstItem - position) > 100) {
                mRecyclerView.scrollToPosition(position + 50);
            }
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // The target is on screen, so its child index is its offset from firstItem, and
            // scrolling by that child's top puts it at the top edge.
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // With firstItem 0 and a target of 400, the list jumps to 350 before the smooth
            // scroll.
            if ((position - firstItem) > 100) {
                mRecyclerView.scrollToPosition(position - 50);
            }
            mRecyclerView.smoothScrollToPosition(position);
            // Smooth-scrolling downward only brings the row into view. The saved target lets the
            // scroll listener re-run this method once scrolling is idle, which then takes the
            // visible branch and aligns the row to the top.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_city;
    }

    @Override
    public void onClick(View view) {
        // Handles the header's views. Every pick except search posts event 101 and closes the
        // picker.
        switch (view.getId()) {
            case R.id.iv_search:
                // Opens the search screen without finishing, so this picker stays underneath.
                JumpUtil.GotoActivity(this, CitySearchActivity.class);

                break;
            case R.id.tv_location:
                // Posts the value getBean derives from the location label.
                RxBus.getInstance().post(new Event<String>(101, getBean(tv_location)));
                finish();
                break;
            case R.id.tv_hot1:
                // The four hot cities post fixed names rather than reading the button text.
                RxBus.getInstance().post(new Event<String>(101, "北京"));
                finish();
                break;
            case R.id.tv_hot2:
                RxBus.getInstance().post(new Event<String>(101, "上海"));
                finish();
                break;
            case R.id.tv_hot3:
                RxBus.getInstance().post(new Event<String>(101, "广州"));
                finish();
                break;
            case R.id.tv_hot4:
                RxBus.getInstance().post(new Event<String>(101, "深圳"));
                finish();
                break;
            default:
                break;
        }

    }

}
