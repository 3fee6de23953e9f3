/*
 * Renders cinema membership cards that can be opened: cinema name, validity in months and a
 * circular logo. When a child bean is present it also shows the recharge offer, the per-show
 * starting price, the card name and a background picked by card type.
 */
package calrario.android.ui.me.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.me.bean.OpenCardBean;
import calrario.android.util.ImageLoader;

public class OpenVipCardAdapter extends BaseQuickAdapter<OpenCardBean.ListBean, BaseViewHolder> {
    public OpenVipCardAdapter(List<OpenCardBean.ListBean> list) {
        super(R.layout.item_user_opencard, list);
    }

    @Override

    protected void convert(BaseViewHolder holder, OpenCardBean.ListBean item) {
        holder.setText(R.id.tv_name, item.getCinema_name());
        holder.setText(R.id.tv_time, "有效期" + item.getLife_day() + "个月");
        ImageView iv_logo = holder.getView(R.id.iv_logo);
        // Passes the card logo mipmap along with the logo URL to the circle loader.
        ImageLoader.setCirclePicture(getContext(), iv_logo, R.mipmap.icon_card_logo, item.getLogo());
        // Without a child bean, the offer, price, type text and background are left unset, so a
        // recycled row keeps its previous item's values.
        if (item.getChildBean() != null) {
            // The bonus is shown only when the received amount is positive; e.g. recharge 500 with
            // receive 50 gives 充500 赠50, and with receive 0 gives 充500.
            if (item.getChildBean().getReceive_money() > 0) {
                holder.setText(R.id.tv_yue_num, "充" + item.getChildBean().getRecharge_money() + " 赠" + item.getChildBean().getReceive_money());
            } else {
                holder.setText(R.id.tv_yue_num, "充" + item.getChildBean().getRecharge_money());
            }
            holder.setText(R.id.tv_vip_empty, "¥" + item.getChildBean().getDiscount() + "/场起");
            holder.setText(R.id.tv_type, item.getChildBean().getCard_name());
            // gold and silver get their own backgrounds and any other type gets the third; a null
            // card type throws here.
            if (item.getChildBean().getCard_type().equals("gold")) {
                holder.setBackgroundResource(R.id.rv_item, R.mipmap.bg_card_1);
            } else if (item.getChildBean().getCard_type().equals("silver")) {
                holder.setBackgroundResource(R.id.rv_item, R.mipmap.bg_card_2);
            } else {
                holder.setBackgroundResource(R.id.rv_item, R.mipmap.bg_card_3);
            }
        }

    }
}
