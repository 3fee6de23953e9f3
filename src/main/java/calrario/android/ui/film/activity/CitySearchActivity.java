/*
 * Lets the user find a city by typing. It loads the same city list as the picker, and each text
 * change re-filters the adapter by the full current text. Tapping a result posts event 101 with
 * that city's name on RxBus and returns to CinemaListActivity through ActivityManager. The cancel
 * button empties the field, which re-filters with empty text.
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.base.ActivityManager;
import calrario.android.base.BaseActivity;
import calrario.android.base.Event;
import calrario.android.base.RxBus;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.film.adapter.CitySearchAdapter;
import calrario.android.ui.film.bean.CityBean;
import calrario.android.util.ToastUitl;

public class CitySearchActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_cansel)
    TextView tvCansel;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private CitySearchAdapter listAdapter;
    /**
     * Shared with the adapter, which receives it at construction. onSuccess refills it in place
     * and notifies the adapter.
     */
    private List<CityBean> cityDateList = new ArrayList<>();

    @Override
    public void initView() {
        setTitle("心动几何");
        setTitleLeftImg(R.mipmap.icon_back_white);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        listAdapter = new CitySearchAdapter(cityDateList);
        rvList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The name is read from the adapter's item at the tapped position, not from
                // cityDateList.
                RxBus.getInstance().post(new Event<String>(101, listAdapter.getItem(position).getCityName()));
                // Returns straight to CinemaListActivity instead of just finishing this screen.
                ActivityManager.getAppManager().returnToActivity(CinemaListActivity.class);

            }
        });
        // The request runs before the watcher is attached. Typing before the data arrives filters
        // whatever the adapter holds at that moment.
        getMovieCinema();
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listAdapter != null) {
                    // Filters by the whole current text on every change, not by the inserted part.
                    listAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 列表
     */
    private void getMovieCinema() {
        RestClient.getInstance().getStatisticsService()
                .getCity()
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<List<CityBean>>() {
                    @Override
                    public void onSuccess(List<CityBean> object) {
                        // A null payload leaves the list empty. Either way the adapter is notified
                        // of the new contents.
                        cityDateList.clear();
                        if (object != null) {
                            cityDateList.addAll(object);
                        }
                        listAdapter.notifyDataSetChange();

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        // On failure only a toast is shown, and the list keeps whatever it held
                        // before.
                        ToastUitl.showShort(errorMsg);

                    }
                });
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_city_search;
    }


    @OnClick(R.id.tv_cansel)
    public void onViewClicked() {
        // Clearing the text fires onTextChanged, which re-runs the filter with an empty query.
        etName.setText("");
    }
}
