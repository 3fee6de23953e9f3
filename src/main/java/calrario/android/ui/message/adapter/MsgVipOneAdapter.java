/*
 * Renders card offers, showing each card's name, daily uses, a 30-day total and the discounted
 * price.
 */
package calrario.android.ui.message.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import calrario.android.R;
import calrario.android.ui.message.bean.CardInfoBean;

public class MsgVipOneAdapter extends BaseQuickAdapter<CardInfoBean, BaseViewHolder> {

    public MsgVipOneAdapter() {
        super(R.layout.item_msgvip_one_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final CardInfoBean item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_daytime,item.getDay_times()+"次/天");
        // The total is daily times over 30 days: 5 per day shows 共150次.
        helper.setText(R.id.tv_numb,"共"+(item.getDay_times()*30)+"次");
        helper.setText(R.id.tv_price,"￥"+item.getDiscount());

        // Hides the divider on every third row: positions 2, 5 and 8 give (p+1)%3 == 0.
        if(((helper.getAdapterPosition()+1)%3)==0){
            helper.setGone(R.id.view_line,true);
        }else {
            helper.setGone(R.id.view_line,false);
        }
    }
}
