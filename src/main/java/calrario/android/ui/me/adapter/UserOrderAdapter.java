/*
 * Binds each order to one item_user_order row. convert fills the same views in one of two ways,
 * chosen by the order's type string: from the sell fields when the type is "2", and from the
 * film-ticket fields otherwise. Cinema name, unit price and total price are set the same way for
 * every row, so only the middle block of the row differs between the two cases.
 */
package calrario.android.ui.me.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.me.bean.OrderBean;
import calrario.android.util.ImageLoader;

public class UserOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public UserOrderAdapter(List<OrderBean> mList) {
        super(R.layout.item_user_order, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        helper.setText(R.id.tv_name, item.getCinema_name());
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        // equals is called on the value getType() returns, so each order needs a type. "2" is the
        // only value handled separately; any other value takes the film branch.
        if (item.getType().equals("2")) {
            helper.setText(R.id.tv_film_name, item.getSell_name());
            helper.setText(R.id.tv_seat_name, item.getSell_desc());
            helper.setText(R.id.tv_time, item.getShow_time());
            helper.setText(R.id.tv_ticket_num, "x" + item.getSell_num());
            ImageLoader.setPicture(getContext(), item.getCover_url(), (ImageView) helper.getView(R.id.iv_img), 10);
            // A sell row has no language badge, so the badge is hidden here and does not keep the
            // state of a recycled film row.
            helper.getView(R.id.iv_lang).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_film_name, item.getFilm_name());
            helper.setText(R.id.tv_seat_name, item.getHall_name() + "\u3000" + item.getSeat_name());
            helper.setText(R.id.tv_time, item.getShow_time());
            helper.setText(R.id.tv_ticket_num, "x" + item.getTicket_num());
            ImageLoader.setPicture(getContext(), item.getFilm_image(), (ImageView) helper.getView(R.id.iv_img), 10);
            // Language holds an image URL for the badge, and an empty value hides it. Every
            // branch sets visibility because recycled holders keep the previous row's state.
            if (TextUtils.isEmpty(item.getLanguage())) {
                helper.getView(R.id.iv_lang).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.iv_lang).setVisibility(View.VISIBLE);
                ImageLoader.setPicture(getContext(), item.getLanguage(), (ImageView) helper.getView(R.id.iv_lang), 10);
            }

        }

        // setGone with false makes both total-price views visible on every bind, whichever branch
        // ran above.
        helper.setGone(R.id.tv_allprice, false);
        helper.setGone(R.id.tv_allpricename, false);
        helper.setText(R.id.tv_allprice, "¥" + item.getTotal_price());


    }
}
