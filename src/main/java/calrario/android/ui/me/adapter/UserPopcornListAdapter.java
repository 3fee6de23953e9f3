/*
 * Shows popcorn ledger entries in item_recharge_list rows. typeid 1 gets a "收" (received) badge
 * and a plus sign before the amount; typeid 0 gets a "支" (spent) badge and a minus sign, each
 * badge with its own background.
 */
package calrario.android.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.me.bean.UserPopcornBean;

public class UserPopcornListAdapter extends BaseQuickAdapter<UserPopcornBean, BaseViewHolder> {

    public UserPopcornListAdapter(List<UserPopcornBean> mList) {
        super(R.layout.item_recharge_list, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPopcornBean item) {
        helper.setText(R.id.tv_title, item.getType_string());
        helper.setText(R.id.tv_time, item.getDateline());
        // The status text is hidden on every bind, whatever the entry type.
        helper.setGone(R.id.tv_status_text, true);
        if (item.getTypeid() == 1) {
            helper.setText(R.id.tv_type, "收");
            helper.setBackgroundResource(R.id.tv_type, R.drawable.oval_indicator_selectl);
            helper.setText(R.id.tv_money, "+ " + item.getPopcorns());
        } else if (item.getTypeid() == 0) {
            helper.setText(R.id.tv_type, "支");
            helper.setBackgroundResource(R.id.tv_type, R.drawable.oval_d674cd);
            helper.setText(R.id.tv_money, "- " + item.getPopcorns());
        }
    }
}
