/*
 * Renders a user's coupons in one of two modes, fixed at construction by the type string. Gift
 * mode shows an icon, a prefixed expiry date and the item's state text on the button. Any other
 * type shows the price, the bare end time and an action label.
 */
package calrario.android.ui.me.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.me.bean.UserCouponBean;
import calrario.android.util.ImageLoader;
import calrario.android.util.TextViewUtils;

public class UserCouponAdapter extends BaseQuickAdapter<UserCouponBean, BaseViewHolder> {
    /**
     * Compared with equals on every bind, so a null passed to the constructor makes convert throw.
     */
    private String type="";
    public UserCouponAdapter(List<UserCouponBean> list, String type) {
        super(R.layout.item_user_coupon, list);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserCouponBean item) {
        holder.setText(R.id.tv_name, TextViewUtils.isTextEmp(item.getTitle()));
        // The description row is hidden when the text is empty or null and shown otherwise.
        if (TextUtils.isEmpty(item.getDesc())){
            holder.setGone(R.id.tv_cinema,true);
        }else{
            holder.setGone(R.id.tv_cinema,false);
            holder.setText(R.id.tv_cinema, item.getDesc());
        }

        // Each branch shows one of iv_img and tv_img and hides the other, so recycled rows never
        // show both.
        if (type.equals("gift")){
            holder.setGone(R.id.iv_img,false);
            holder.setGone(R.id.tv_img,true);
            holder.setText(R.id.tv_time, "有效期至" + TextViewUtils.isTextEmp(item.getEndtime_string()));
            ImageView iv_img = holder.getView(R.id.iv_img);
            ImageLoader.setPicture(getContext(), item.getIcon(), iv_img,10);
            holder.setText(R.id.bt_sure, item.getState_string());
        }else{
            holder.setGone(R.id.iv_img,true);
            holder.setGone(R.id.tv_img,false);
            holder.setText(R.id.tv_img, "￥"+item.getPrice());
            holder.setText(R.id.tv_time, item.getEndtime_string());
            // The label is 去兑换 only when state and activetime are both 0; a nonzero value in
            // either gives 使用.
            if (item.getState() == 0 && item.getActivetime() == 0) {
                holder.setText(R.id.bt_sure, "去兑换");
            } else {
                holder.setText(R.id.bt_sure, "使用");
            }
        }

    }
}
