/*
 * Shows a list of movie coupons supplied by the caller, lets the user toggle which ones are
 * selected up to a limit, and hands the chosen positions back. initView reads three intent extras:
 * the coupon list, the indices already chosen and the limit. It marks those indices as selected
 * and wires the adapter and the click handler. The selection lives in each bean's isIselect flag,
 * and tapping the right title text collects the selected indices and finishes with them as the
 * result.
 */
package calrario.android.ui.film.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.ui.film.adapter.BuyCouponAdapter;
import calrario.android.ui.film.bean.BuyCouponListBean;
import calrario.android.util.ToastUitl;

public class BuyCouponListActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 当前页
     */
    private int page = 1;
    private BuyCouponAdapter adapter;
    private String type = "";
    /**
     * Coupon beans shown in the list; the flag on each bean is what decides whether it counts as
     * selected.
     */
    private List<BuyCouponListBean> data;
    /**
     * Maximum number of coupons that may be selected at once; with the default of 0 no unselected
     * coupon can be picked.
     */
    private int numb = 0;
    /**
     * Indices into data of the selected coupons, rebuilt from the flags before it is used for the
     * limit check or the result.
     */
    private ArrayList<Integer> listCouponPos = new ArrayList<>();
    /**
     * 设置布局内容
     */
    @Override
    protected int setLayoutResId() {
        return R.layout.activity_base_list;
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        setTitleLeftImg(R.mipmap.icon_back_white);
        setTitle("电影券");
        setTitleRightText("完成");
        if (getIntent().getExtras() != null) {
            data = (List<BuyCouponListBean>) getIntent().getExtras().getSerializable("data");
            listCouponPos=getIntent().getExtras().getIntegerArrayList("position");
            numb=getIntent().getExtras().getInt("numb",0);
            // Restore the earlier selection; each incoming index must be a valid position in data.
            for (int i = 0; i <listCouponPos.size(); i++) {
                data.get(listCouponPos.get(i)).setIselect(true);
            }
            rvList.setLayoutManager(new LinearLayoutManager(this));
            adapter = new BuyCouponAdapter(data);
            View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_coupon, rvList, false);
            Button bt_empty = emptyView.findViewById(R.id.bt_empty);
            ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
            TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
            bt_empty.setVisibility(View.GONE);
            iv_empty.setImageResource(R.mipmap.icon_empty_coupon1);
            tv_empty.setText("没有可用电影券哦");
            adapter.setEmptyView(emptyView);
            rvList.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (data.get(position).isIselect()) {
                        data.get(position).setIselect(false);
                    } else {
                        // Recount from the flags, because deselecting only clears a flag and never
                        // updates this list.
                        listCouponPos.clear();
                        for (int i=0;i<data.size();i++){
                            if (data.get(i).isIselect()){
                                listCouponPos.add(i);
                            }
                        }
                        // The count is taken before selecting, so with numb 2 and two coupons
                        // already selected a third tap only shows the toast.
                        if (listCouponPos.size()>=numb){
                            ToastUitl.showShort("最多选择"+numb+"张电影券");
                        }else {
                            data.get(position).setIselect(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            setRefresh();
        }
    }

    @Override
    protected void onRightClick(View view) {
        listCouponPos.clear();
        for (int i=0;i<data.size();i++){
            if (data.get(i).isIselect()){
                listCouponPos.add(i);
            }
        }
        Intent intent=new Intent();
        // Selected indices in ascending list order, returned under result code 105.
        intent.putExtra("result",listCouponPos);
        setResult(105,intent);
        finish();
    }
    /**
     * 初始化刷新
     */
    private void setRefresh() {
        // The whole list arrives through the intent, so both pull-to-refresh and load-more are
        // switched off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

}
