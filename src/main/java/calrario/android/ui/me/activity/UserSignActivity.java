/*
 * Sign-in screen: two requests started from initView fill the task list (getUserTask) and the date
 * labels and sign button (getSignInfo) for the user id stored through SPHelperScan. The issign
 * field, set from the sign info response and after a successful getUserSign, gates the button, so
 * a click sends the sign request only while it is 0. The rvJihuo layout is shown or hidden from
 * the "type" extra and hidden again by tv_tishi_sure. A task child click with id 3 opens
 * UserInfoActivity, and tv_popcorns opens UserPopcornActivity.
 */
package calrario.android.ui.me.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseAllResponse;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.me.adapter.UserSignAdapter;
import calrario.android.ui.me.bean.SignInfoBean;
import calrario.android.ui.me.bean.UserTaskBean;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;

/**
 * 签到
 * 1.签到情况
 * 2.任务
 */
public class UserSignActivity extends BaseActivity {
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_sign_sure)
    TextView tvSignSure;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rv_jihuo)
    LinearLayout rvJihuo;

    private UserSignAdapter adapter;
    /**
     * Starts at 1, so the sign button does nothing until getSignInfo reports 0; a click before
     * that response arrives sends no request.
     */
    private int issign =1;
    private List<UserTaskBean.DataBean> data = new ArrayList<>();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_user_sign;
    }

    @Override
    public void initView() {
        setTitle("签到");
        setTitleLeftImg(R.mipmap.icon_back_white);

        if (getIntent().getExtras()!=null){
            // Defaults to an empty string, so a missing "type" key hides rvJihuo instead of
            // failing on equals; with no extras at all the layout keeps its layout visibility.
            String type = getIntent().getExtras().getString("type","");
            if (type.equals("激活")){
                rvJihuo.setVisibility(View.VISIBLE);
            }else {
                rvJihuo.setVisibility(View.GONE);
            }
        }

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserSignAdapter(data);
        rvList.setAdapter(adapter);

        // Both requests are started back to back, and neither callback reads the other's result.
        getUserTask();
        getSignInfo();

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the task whose id is 3 reacts to child clicks and all others are ignored;
                // position indexes data, which getUserTask fills.
                if (data.get(position).getId()==3)
                    JumpUtil.GotoActivity(UserSignActivity.this,UserInfoActivity.class);
            }
        });
    }


    @OnClick({R.id.tv_tishi_sure,R.id.tv_sign_sure,R.id.tv_popcorns})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_popcorns:
                JumpUtil.GotoActivity(this,UserPopcornActivity.class);
                break;
            case R.id.tv_tishi_sure:
                rvJihuo.setVisibility(View.GONE);
                break;
            case R.id.tv_sign_sure:
                // After a successful sign, issign becomes 1, so further clicks are ignored unless
                // getSignInfo sets it again.
                if (issign==0)
                    getUserSign();
                break;
        }
    }

    private void getSignInfo() {
        RestClient.getInstance().getStatisticsService().getSignInfo(SPHelperScan.getInstance(this).getUseId())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<SignInfoBean>() {
                    @Override
                    public void onSuccess(SignInfoBean bean) {
                        if (bean!=null){
                            tvWeek.setText(bean.getWeek());
                            tvMonth.setText(bean.getYear_month());
                            tvDay.setText(bean.getDay());
                            // The server value is stored before the button is styled, so the click
                            // gate and the background agree: 0 uses shape_basecolor_44 and any
                            // other value uses shape_a5_44.
                            issign = bean.getIssign();
                            tvSignSure.setText(bean.getBtn_title());
                            if (bean.getIssign()==0){
                                tvSignSure.setBackgroundResource(R.drawable.shape_basecolor_44);
                            }else {
                                tvSignSure.setBackgroundResource(R.drawable.shape_a5_44);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }


    private void getUserTask() {
        RestClient.getInstance().getStatisticsService().getUserTask(SPHelperScan.getInstance(this).getUseId())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseAllResponse<UserTaskBean>() {
                    @Override
                    public void onSuccess(UserTaskBean bean) {
                        // Codes 0 and 200 both count as success here; any other code shows the
                        // response message, and a null data list leaves the current rows
                        // unchanged.
                        if (bean.getCode()==0||bean.getCode()==200){
                            if (bean.getData()!=null){
                                data.clear();
                                data.addAll(bean.getData());
                                adapter.setList(data);
                            }
                        }else {
                            ToastUitl.showShort(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }



    private void getUserSign() {
        RestClient.getInstance().getStatisticsService().getUserSign(SPHelperScan.getInstance(this).getUseId())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The body is ignored: any success switches the button to the signed text
                        // and style and sets issign to 1 without fetching sign info again.
                        tvSignSure.setText("已签到");
                        issign=1;
                        tvSignSure.setBackgroundResource(R.drawable.shape_a5_44);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {
                        // On failure issign stays 0, so the user can tap again to retry.
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }
}
