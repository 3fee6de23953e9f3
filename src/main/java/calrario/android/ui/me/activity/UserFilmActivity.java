/*
 * Lists the user's liked films in pages of 20, filtered by the text in the name box. A row tap
 * opens the film's detail screen, and a tap on a child view of a row adds that film. initView
 * wires the adapter, the text watcher and the refresh and load-more listeners, then loads page 1.
 * Typing, pull-to-refresh and load-more all go through getUserFilm and share the page and name
 * fields. The response handler uses page to decide whether to replace or append rows. A successful
 * add closes the screen.
 */
package calrario.android.ui.me.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.film.activity.FilmBaseInfoActivity;
import calrario.android.ui.me.adapter.UserFilmAdapter;
import calrario.android.ui.me.bean.UserFilmBean;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;

/**
 * 用户喜欢电影
 */
public class UserFilmActivity extends BaseActivity {
    private static final int RESULT_CODE = 101;

    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private UserFilmAdapter adapter;
    /**
     * 1-based page last requested; a new filter or a refresh resets it to 1, and a failed
     * load-more rolls it back.
     */
    private int page = 1;
    /**
     * Current filter text, sent with every request including load-more, so later pages stay within
     * the same search.
     */
    private String name = "";
    /**
     * Shared with the adapter; the click handlers index into it by adapter position, so it has to
     * remain the adapter's list.
     */
    private List<UserFilmBean> data = new ArrayList<>();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_user_film;
    }

    @Override
    public void initView() {
        setTitle("喜欢的电影");
        setTitleLeftImg(R.mipmap.icon_back_white);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserFilmAdapter(data);

        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes data directly, which works because data is the list the
                // adapter displays.
                bundle.putString("filmId",data.get(position).getFilmId());
                JumpUtil.GotoActivity(UserFilmActivity.this, bundle, FilmBaseInfoActivity.class);
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Fires only for child views the adapter registers as clickable; that row's film
                // id goes to the add request.
                getAddLikeFilm(data.get(position).getFilmId());
            }
        });
        setlinEtname();
        setRefresh();
        getUserFilm();

    }

    /**
     * Every text change restarts from page 1 with the new filter, so each keystroke sends its own
     * request. Typing "abc" sends three requests, one each for "a", "ab" and "abc".
     */
    private void setlinEtname() {
        etName.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Stores the new text for afterTextChanged, which the TextWatcher contract calls
                // after onTextChanged for the same edit.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {

                    name = temp.toString();
                        page = 1;
                        getUserFilm();
            }
        });

    }

    /**
     * 刷新加载
     */
    private void setRefresh(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the list while keeping the current
                // name filter.
                page = 1;
                getUserFilm();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; onFailure decrements it again if the request
                // fails.
                page++;
                getUserFilm();

            }
        });
    }

    /**
     * 获取用户喜欢的电影
     */
    private void getUserFilm() {
        // Sends the page, the page size of 20 and the filter; unlike the coupon request, no user
        // id is passed.
        RestClient.getInstance().getStatisticsService()
                .getUserFilm(page, 20,name)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<List<UserFilmBean>>() {
                    @Override
                    public void onSuccess(List<UserFilmBean> bean) {
                        if (bean != null) {
                            // Page 1 replaces the list; later pages are appended through the
                            // adapter, whose list is data.
                            if (page == 1) {
                                refreshLayout.finishRefresh();
                                data.clear();
                                data.addAll(bean);
                                adapter.setList(data);
                                // Fewer than 20 items on page 1 means this is the last page; for
                                // example, 7 results fill the list and disable load-more.
                                if (bean.size() < 20) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                refreshLayout.finishLoadMore();
                                if (bean.size() < 20) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                adapter.addData(bean);
                            }
                        } else {  // 空数据
                            // A null body on page 1 leaves the rows unchanged and disables
                            // load-more. On a later page only the spinner stops, and page keeps
                            // its incremented value.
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
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // Rolls back so the retry asks for the same page: a failed page 4 goes
                            // back to 3, and the next load-more asks for 4 again.
                            page--;
                            refreshLayout.finishLoadMore();
                        }
                    }

                });
    }
    /**
     * Sends the stored user id with the film id. On success it shows a toast and finishes this
     * activity; on failure it only shows a toast, and the screen stays open.
     */
    private void getAddLikeFilm(String film_id) {
        RestClient.getInstance().getStatisticsService()
                .getAddLikeFilm(SPHelperScan.getInstance(this).getUseId(), film_id)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        ToastUitl.showShort("添加成功");
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {
                        ToastUitl.showShort("添加失败");
                    }

                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to this activity's views through
        // UserFilmActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
