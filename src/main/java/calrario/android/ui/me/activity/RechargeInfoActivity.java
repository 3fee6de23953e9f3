/*
 * Shows the detail lines of one bill in a vertical list. initView binds an empty list to the
 * adapter. When the intent carries extras, it requests the details for the int extra id, using 0
 * if that key is missing. A successful answer replaces the list contents, and a failure only shows
 * the server's message.
 */
package calrario.android.ui.me.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.me.adapter.RechargInfoListAdapter;
import calrario.android.ui.me.bean.RechargeInfoBean;
import calrario.android.util.ToastUitl;

public class RechargeInfoActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private RechargInfoListAdapter adapter;

    /**
     * Shared with the adapter from construction and refilled in place on each successful answer.
     */
    private List<RechargeInfoBean> data = new ArrayList<>();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_recharge_info;
    }

    @Override
    public void initView() {
        setTitleLeftImg(R.mipmap.icon_back_white);
        setTitle("账单详情");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RechargInfoListAdapter(data);
        rvList.setAdapter(adapter);

        // With no extras at all, no request is made and the list stays empty.
        if (getIntent().getExtras() != null) {
            getRechargeInfo(getIntent().getExtras().getInt("id", 0));
        }
    }

    private void getRechargeInfo(int id) {
        RestClient.getInstance().getStatisticsService().getRechargeInfo(id)
                .compose(RxHelper.observableIO2Main(RechargeInfoActivity.this))
                .subscribe(new BaseResponse<List<RechargeInfoBean>>() {
                    @Override
                    public void onSuccess(List<RechargeInfoBean> list) {
                        // A null answer leaves the list as it was.
                        if (list != null) {
                            data.clear();
                            data.addAll(list);
                            adapter.setList(data);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }


}
