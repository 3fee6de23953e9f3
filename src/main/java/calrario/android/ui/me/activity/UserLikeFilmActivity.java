/*
 * Shows the signed-in user's liked films in a list whose rows reveal a remove action when slid,
 * and keeps that list in step with the server. onResume() reloads the list from the statistics
 * service into the shared data list, which both adapters and every callback read. Sliding a row
 * and confirming the dialog removes that film on the server and then from the list. Both add
 * buttons open UserFilmActivity, and finish() returns the remaining film names to the caller under
 * result code 104.
 */
package calrario.android.ui.me.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.me.adapter.MyLikeFilmAdapter;
import calrario.android.ui.me.adapter.SlipReAdapter;
import calrario.android.ui.me.bean.LikeFilmBean;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;
import calrario.android.widget.ElasticHorizontalScrollView;
import calrario.android.widget.dialog.SweetAlertDialog;

/**
 * 喜欢的电影
 */
public class UserLikeFilmActivity extends BaseActivity {

    /**
     * These four views are assigned by UserLikeFilmActivity_ViewBinding before initView() uses
     * them.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.bt_add_sure)
    Button btAddSure;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.layout_empty)
    View layout_empty;

    /**
     * Single backing list shared by the inner adapter, the dialog text, the remove callback and
     * finish(); it is cleared and refilled in place, never replaced.
     */
    private List<LikeFilmBean> data = new ArrayList<>();
    private MyLikeFilmAdapter adapter;
    /**
     * Wrapper that adds the slide-to-remove row around the inner adapter; it, not the inner
     * adapter, is what the RecyclerView shows, so change notifications go to it.
     */
    private SlipReAdapter mSlipReAdapter;


    @Override
    public void initView() {
        setTitle("喜欢的电影");
        setTitleLeftImg(R.mipmap.icon_back_white);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyLikeFilmAdapter(data, this);
        // The slide action opens a confirmation dialog for the row at position, naming its film
        // taken from data at that moment; setMode(0) and the item_list_remove layout configure the
        // wrapper's slide row.
        mSlipReAdapter = new SlipReAdapter.Builder().setAdapter(adapter).
                setISlipClickAction(new SlipReAdapter.ISlipClickAction() {
                    @Override
                    public void onAction(int position, ElasticHorizontalScrollView mElasticHorizontalScrollView) {
                        // dialog type 3: warning
                        new SweetAlertDialog(UserLikeFilmActivity.this, 3)
                                .setTitleText("提示")
                                .setContentText("确认要删除电影　" + data.get(position).getFilm().getName() + "　吗?")
                                .setCancelText("取消")
                                .setConfirmText("确定")
                                .showCancelButton(true)
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    // Confirm closes the dialog and springs the row back before
                                    // asking the server to delete, so the row looks normal while
                                    // the request is pending and stays if the request fails.
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.cancel();
                                        mElasticHorizontalScrollView.reset();
                                        getRemoveLikeFilm(position);
                                    }
                                })
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // Cancel closes the dialog and springs the row back
                                        // without any request.
                                        sDialog.cancel();
                                        mElasticHorizontalScrollView.reset();
                                    }
                                })
                                .show();
                    }
                }).setMode(0)
                .setSlipViewId(R.layout.item_list_remove)
                .build();
        rvList.setAdapter(mSlipReAdapter);
        // Row taps on the inner adapter only write a log line; they neither open nor change
        // anything.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                Log.e("1111111", "3333333333");
            }
        });

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_user_likefilm;
    }

    /**
     * 获取数据
     */
    private void getLikeFilm() {
        // Requests liked films for the user id kept in SPHelperScan and delivers the result on the
        // main thread. The response is a list of lists and only its first inner list is shown: for
        // [[A, B], [C]] data becomes [A, B]. A null or empty response shows the empty layout and
        // hides the list and the bt_add_sure button.
        RestClient.getInstance().getStatisticsService().getLikeFilm(SPHelperScan.getInstance(this).getUseId()).compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<List<List<LikeFilmBean>>>() {
                    @Override
                    public void onSuccess(List<List<LikeFilmBean>> result) {
                        if (result != null && result.size() > 0) {
                            data.clear();
                            data.addAll(result.get(0));
                            layout_empty.setVisibility(View.GONE);
                            rvList.setVisibility(View.VISIBLE);
                            btAddSure.setVisibility(View.VISIBLE);

                        } else {
                            layout_empty.setVisibility(View.VISIBLE);
                            rvList.setVisibility(View.GONE);
                            btAddSure.setVisibility(View.GONE);
                            data.clear();
                        }
                        // Runs for both branches, so the inner adapter is handed the refreshed
                        // list, re-attached to the wrapper and the wrapper redrawn whether data
                        // now has films or is empty.
                        adapter.setList(data);
                        mSlipReAdapter.setAdapter(adapter);
                        mSlipReAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        // On failure the error text is shown and the empty layout takes the
                        // screen, but data keeps whatever it held, so finish() can still return
                        // the previous film names.
                        ToastUitl.showShort(errorMsg);
                        layout_empty.setVisibility(View.VISIBLE);
                        rvList.setVisibility(View.GONE);
                        btAddSure.setVisibility(View.GONE);

                    }

                });

    }


    /**
     * Both buttons open the same film picker; returning from it triggers onResume(), which reloads
     * the list.
     */
    @OnClick({R.id.bt_add_sure, R.id.bt_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_add_sure:
                JumpUtil.GotoActivity(UserLikeFilmActivity.this, UserFilmActivity.class);
                break;
            case R.id.bt_add:
                JumpUtil.GotoActivity(UserLikeFilmActivity.this, UserFilmActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Reloading here, not in initView(), refreshes the list on first show and again each time
        // the user comes back from another screen.
        super.onResume();
        getLikeFilm();//获取数据
    }

    /**
     * 删除电影
     */
    private void getRemoveLikeFilm(int position) {
        // The bean is captured before the request so the success callback can find its current row
        // even if data was reloaded meanwhile.
        final LikeFilmBean film = data.get(position);
        RestClient.getInstance().getStatisticsService().getRemoveLikeFilm(film.getId()).
                compose(RxHelper.observableIO2Main(this)).
                subscribe(new BaseResponse<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // The row leaves the view and data only after the server confirms, found
                        // again by its film, as rows may have moved or been reloaded. On failure the
                        // row stays.
                        int at = data.indexOf(film);
                        if (at >= 0) {
                            mSlipReAdapter.notifyItemRemoved(at);
                            data.remove(at);
                        }
                        // Removing the last film switches to the empty layout, matching what a
                        // reload with no films would show.
                        if (data.size() <= 0) {
                            layout_empty.setVisibility(View.VISIBLE);
                            rvList.setVisibility(View.GONE);
                            btAddSure.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        // Only a toast; the row was already reset by the dialog and data is
                        // untouched.
                        ToastUitl.showShort("删除失败");

                    }
                });
    }

    @Override
    public void finish() {
        if (data != null && data.size() > 0) {
            String films = "";
            Intent intent;

            for (int i = 0; i < data.size(); i++) {
                if (i == 0) {
                    films = data.get(i).getFilm().getName();
                } else {
                    films = films + "、" + data.get(i).getFilm().getName();
                }
            }
            intent = new Intent();
            intent.putExtra("film", films);
            setResult(104, intent);
        }
        super.finish();
    }
}
