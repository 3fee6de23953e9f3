/*
 * Renders recharge cards with name and price, and styles each row by its selected flag.
 */
package calrario.android.ui.message.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import calrario.android.R;
import calrario.android.ui.message.bean.CardInfoBean;

public class MsgVipTwoAdapter extends BaseQuickAdapter<CardInfoBean, BaseViewHolder> {

    public MsgVipTwoAdapter() {
        super(R.layout.item_msgvip_two_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final CardInfoBean item) {
        helper.setText(R.id.tv_name,item.getName());
        // Shows recharge_money here, not the discount field that the one-time card list uses.
        helper.setText(R.id.tv_price,"￥"+item.getRecharge_money());

        // Both branches set every background and text colour, so a recycled row never keeps the
        // previous card's look. Selected rows get the border_basecolor_27 background with white
        // text; others get shape_ae_27 with text_one.
        if(item.isIsselect()){
            helper.setBackgroundResource(R.id.ll_item,R.drawable.border_basecolor_27);
            helper.setBackgroundResource(R.id.tv_name,R.drawable.border_basecolor_27);
            helper.setTextColorRes(R.id.tv_name,R.color.white);
            helper.setTextColorRes(R.id.tv_price,R.color.white);
            helper.setTextColorRes(R.id.tv_yucun,R.color.white);
        }else {
            helper.setBackgroundResource(R.id.ll_item,R.drawable.shape_ae_27);
            helper.setBackgroundResource(R.id.tv_name,R.drawable.shape_ae_27);
            helper.setTextColorRes(R.id.tv_name,R.color.text_one);
            helper.setTextColorRes(R.id.tv_price,R.color.text_one);
            helper.setTextColorRes(R.id.tv_yucun,R.color.text_one);
        }

    }
}
