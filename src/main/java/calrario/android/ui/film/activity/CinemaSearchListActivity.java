/*
 * Searches cinemas by name as the user types, near the user's stored location, for the film and
 * time passed in the intent extras. The initial load and every text change send the current input
 * text, film name, time, latitude and longitude to the server, and the result replaces the list.
 * Selecting a cinema stores its id and type. It then either posts event 102 when a film name is
 * set, or opens the cinema info screen when none is, and closes.
 */
package calrario.android.ui.film.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.SmatLampApp;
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

/**
 * 搜索影院
 */
public class CinemaSearchListActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_cansel)
    TextView tvCansel;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private CinemaListAdapter adapter;
    private String time = "";
    private String filmName = "";
    private String cityname = "北京";   //默认北京
    private List<CinemaBean> data = new ArrayList<>();
    /**
     * Set in initView before the first request; getMovieCinema reads the user's latitude and
     * longitude from it, so it must not run earlier.
     */
    private SPHelperScan spHelperScan;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_city_search;
    }

    @Override
    public void initView() {
        setTitle("影院");
        setTitleLeftImg(R.mipmap.icon_back_white);
        etName.setHint("请输入影院名称");
        if (getIntent().getExtras() != null) {
            // Reads the same extras as the list screen: time from "time" and film name from
            // "name", both empty when absent.
            time = getIntent().getExtras().getString("time", "");
            filmName = getIntent().getExtras().getString("name", "");
        }
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CinemaListAdapter(data);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SPHelperScan.getInstance(CinemaSearchListActivity.this).putUseCinemaId(data.get(position).getCinemaId());
                SPHelperScan.getInstance(CinemaSearchListActivity.this).putUseCinemaType(data.get(position).getType());
                // A non-empty film name means the screen was reached while choosing a cinema for a
                // film, so the choice goes back over the bus; without one the user is taken to the
                // chosen cinema's details.
                if (filmName != null && filmName.length() > 0) {
                    RxBus.getInstance().post(new Event<>(102, ""));  //通知已选影院
                } else {
                    JumpUtil.GotoActivity(CinemaSearchListActivity.this, CinemaInfoActivity.class);
                }
                finish();
            }
        });
        // Uses the application context rather than this activity.
        spHelperScan = SPHelperScan.getInstance(SmatLampApp.getAppContext());
        useEventBus();

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, so each keystroke starts a new request with the text as it
                // is at that moment.
                getMovieCinema();
            }
        });
        // The first load runs with an empty input, so it sends an empty name.
        getMovieCinema();
    }

    /**
     * 影院列表
     */
    private void getMovieCinema() {
        RestClient.getInstance().getStatisticsService()
                .getMovieSearchCinema(etName.getText().toString(),filmName, time,spHelperScan.getUserLat(), spHelperScan.getUserLng())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<List<CinemaBean>>() {
                    @Override
                    public void onSuccess(List<CinemaBean> list) {
                        // A null list keeps the current results.
                        if (list != null) {
                            data.clear();
                            data.addAll(list);
                            adapter.setList(data);
                        }
                    }

                    // Failures are ignored; the list keeps its previous contents and nothing is
                    // shown to the user.
                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                    }
                });
    }

    @Override
    protected void onEvent(Event mEvent) {
        // 101: 选择了城市
        if (mEvent.getCode() == 101) {
            String city = (String) mEvent.getData();
            // Null or empty city names are ignored; otherwise the list is reloaded.
            if (city != null && city.length() > 0) {
                cityname = city;
                getMovieCinema();
            }
        }
    }

}
