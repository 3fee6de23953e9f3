/*
 * Displays recharge amount options as selectable tiles, driving each tile's selected state from
 * the item's isselect flag.
 */
package calrario.android.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.me.bean.RechargeChongzhiBean;

public class RechargeChongzhiAdapter extends BaseQuickAdapter<RechargeChongzhiBean.ListBean, BaseViewHolder> {
    public RechargeChongzhiAdapter(List<RechargeChongzhiBean.ListBean> list) {
        super(R.layout.item_chongzhi_list, list);
    }
    @Override
    protected void convert(BaseViewHolder holder, RechargeChongzhiBean.ListBean item) {
        holder.setText(R.id.tv_price, item.getMoney());
        // The container and the price text are toggled together so selected-state styling on
        // either view follows the flag; setting false explicitly clears state left on recycled
        // views.
        if (item.isIsselect()){
            holder.getView(R.id.ll_item).setSelected(true);
            holder.getView(R.id.tv_price).setSelected(true);
        }else{
            holder.getView(R.id.ll_item).setSelected(false);
            holder.getView(R.id.tv_price).setSelected(false);
        }
    }
}
