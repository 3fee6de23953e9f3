/*
 * Draws each BuyCouponListBean as an item_buy_coupon row showing its price with a yuan sign, its
 * title and a select icon.
 */
package calrario.android.ui.film.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.film.bean.BuyCouponListBean;

/**
 * Coupon rows of the order's coupon picker; the mark follows the bean's own select flag.
 */
public class BuyCouponAdapter extends BaseQuickAdapter<BuyCouponListBean, BaseViewHolder> {
    public BuyCouponAdapter(List<BuyCouponListBean> list) {
        super(R.layout.item_buy_coupon, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, BuyCouponListBean item) {
        // The price string is shown as sent; "20" becomes "¥20", and a null price prints as
        // "¥null".
        holder.setText(R.id.tv_price, "¥" + item.getPrice());
        holder.setText(R.id.tv_name, item.getTitle());
        // Rows only read the flag. Code that calls setIselect must refresh the adapter before the
        // icon changes.
        holder.setImageResource(R.id.iv_select, item.isIselect() ? R.mipmap.icon_select : R.mipmap.icon_unselect);
    }
}
