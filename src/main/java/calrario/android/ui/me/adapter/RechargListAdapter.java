/*
 * Lists account transactions with title, creation time and status text. Each row also gets a type
 * badge and a signed amount, both derived from numeric codes on the item.
 */
package calrario.android.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.me.bean.RechargeBean;

public class RechargListAdapter extends BaseQuickAdapter<RechargeBean.ListBean, BaseViewHolder> {
    public RechargListAdapter(List<RechargeBean.ListBean> list) {
        super(R.layout.item_recharge_list, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeBean.ListBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_time, item.getCreate_at());
        holder.setText(R.id.tv_status_text, item.getStatus_text());
        // typeid 0 is a recharge, 1, 2 and 4 are spending, and 3 is a refund, each with its own
        // badge background; any other value leaves the badge as the recycled row had it.
        if (item.getTypeid() == 0) {
            holder.setText(R.id.tv_type, "充值");
            holder.setBackgroundResource(R.id.tv_type, R.drawable.oval_indicator_selectl);

        } else if (item.getTypeid() == 1 || item.getTypeid() == 2 || item.getTypeid() == 4) {
            holder.setText(R.id.tv_type, "支出");
            holder.setBackgroundResource(R.id.tv_type, R.drawable.oval_d674cd);
        } else if (item.getTypeid() == 3) {
            holder.setText(R.id.tv_type, "退款");
            holder.setBackgroundResource(R.id.tv_type, R.drawable.oval_de8f70);
        }
        // actiontype 1 prefixes a plus and 2 a minus; e.g. money 30 with actiontype 2 shows - ¥30.
        // Any other value sets no amount text.
        if (item.getActiontype() == 1) {
            holder.setText(R.id.tv_money, "+ ¥" + item.getMoney());
        } else if (item.getActiontype() == 2) {
            holder.setText(R.id.tv_money, "- ¥" + item.getMoney());
        }


    }
}
