/*
 * Binds each GoodlistBean to a goods row, showing its name, description, prices, sold count and
 * cover image. Only the row at adapter position 0 shows the tv_hot label.
 */
package calrario.android.ui.film.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.film.bean.GoodlistBean;
import calrario.android.util.ImageLoader;

public class GoodsListAdapter extends BaseQuickAdapter<GoodlistBean, BaseViewHolder> {
    public GoodsListAdapter(@Nullable List<GoodlistBean> data) {
        super(R.layout.item_goods_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodlistBean item) {
        // Both branches are needed because rows are recycled, so a view first bound at position 0
        // must hide the label again when it is reused further down.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.tv_hot, false);
        } else {
            helper.setGone(R.id.tv_hot, true);
        }
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_good_info, item.getDesc());
        // The sell price is shown as the main price, and the cross price appears beside it under a
        // cinema-price label.
        helper.setText(R.id.tv_vip_price, "¥" + item.getSell_price());
        helper.setText(R.id.tv_price, "影院价：¥" + item.getCross_price());
        helper.setText(R.id.tv_count, "已售" + item.getCount());
        ImageLoader.setPicture(getContext(), item.getCover_url(), helper.getView(R.id.iv_img), 10);
    }

}
