/*
 * Lists popcorn recharge packages from RechargeListBean.InfoBean in item_popcorn_one_list rows;
 * each row shows a popcorn count and its price.
 */
package calrario.android.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.me.bean.RechargeListBean;

/**
 * <p>
 * 爆米花
 */
public class UserPopcornOneAdapter extends BaseQuickAdapter<RechargeListBean.InfoBean, BaseViewHolder> {

    public UserPopcornOneAdapter(List<RechargeListBean.InfoBean> mList) {
        super(R.layout.item_popcorn_one_list, mList);

    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeListBean.InfoBean item) {
        // Appending an empty string makes the argument text, so the text overload of setText shows
        // the value itself.
        helper.setText(R.id.tv_popcorns, item.getPopcorns()+"");
        helper.setText(R.id.tv_price,"¥"+item.getPrice());

    }

}
