/*
 * Shows membership cards from VipCardBean.ListBean, one item_user_vipcard row each, with logo,
 * balance, starting price, card number and expiry. The card type picks one of three backgrounds,
 * the isselct flag shows a selection mark, and taps on three buttons are forwarded to the host.
 */
package calrario.android.ui.me.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.me.bean.VipCardBean;
import calrario.android.util.ImageLoader;

/**
 * <p>
 * 我的会员卡
 */
public class UserVipCardAdapter extends BaseQuickAdapter<VipCardBean.ListBean, BaseViewHolder> {


    public UserVipCardAdapter(List<VipCardBean.ListBean> mList) {
        super(R.layout.item_user_vipcard, mList);
        // Taps on tv_chongzhi, tv_jiebang and tv_changepass reach the host's item-child click
        // listener, which tells them apart by view id.
        addChildClickViewIds(R.id.tv_chongzhi, R.id.tv_jiebang, R.id.tv_changepass);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCardBean.ListBean item) {
        ImageLoader.setCirclePicture(getContext(), (ImageView) helper.getView(R.id.iv_logo), R.mipmap.icon_card_logo, item.getLogo());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_yue_num, "¥" + item.getBalance());
        // Renders "¥", then the discount, then "/场起"; a discount of 25 gives "¥25/场起".
        helper.setText(R.id.tv_vip_empty, "¥" + item.getDiscount() + "/场起");
        helper.setText(R.id.tv_time, item.getCard_name() + "（NO：" + item.getCard_no() + "）");
        helper.setText(R.id.tv_time_card, "有效期至:" + item.getExpire_at());


        // Only "gold" and "silver" are matched here; every other card type gets bg_card_3.
        if (item.getCard_type().equals("gold")) {
            helper.setBackgroundResource(R.id.rv_item, R.mipmap.bg_card_1);
        } else if (item.getCard_type().equals("silver")) {
            helper.setBackgroundResource(R.id.rv_item, R.mipmap.bg_card_2);
        } else {
            helper.setBackgroundResource(R.id.rv_item, R.mipmap.bg_card_3);
        }

        // The mark is shown only while isIsselct is true. Setting it in both branches clears a
        // mark left on a reused holder.
        if (item.isIsselct()) {
            helper.setGone(R.id.iv_select, false);
        } else {
            helper.setGone(R.id.iv_select, true);
        }


    }


}
