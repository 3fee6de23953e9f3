/*
 * Shows recharge details as key/value rows, appending a colon to each key; e.g. key Amount and
 * value 100 render as Amount: and 100 in two separate text views.
 */
package calrario.android.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.me.bean.RechargeInfoBean;

public class RechargInfoListAdapter extends BaseQuickAdapter<RechargeInfoBean, BaseViewHolder> {
    public RechargInfoListAdapter(List<RechargeInfoBean> list) {
        super(R.layout.item_recharge_info_list, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeInfoBean item) {
        holder.setText(R.id.tv_key,item.getKey()+":");
        holder.setText(R.id.tv_value,item.getValue());
    }
}
