/*
 * Renders past coupons in the same two modes as the live coupon list, gift or priced, chosen by
 * the type string given at construction. It uses the history row layout, and the button always
 * shows the item's state text rather than an action label.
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

public class UserCouponHostoryAdapter extends BaseQuickAdapter<UserCouponBean, BaseViewHolder> {
    private String type = "";

    public UserCouponHostoryAdapter(List<UserCouponBean> list, String type) {
        super(R.layout.item_user_couponhos, list);
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder holder, UserCouponBean item) {
        holder.setText(R.id.tv_name, item.getTitle());
        if (TextUtils.isEmpty(item.getDesc())) {
            holder.setGone(R.id.tv_cinema, true);
        } else {
            holder.setGone(R.id.tv_cinema, false);
            holder.setText(R.id.tv_cinema, item.getDesc());
        }
      // This expiry text is only a default, because both mode branches below overwrite tv_time:
      // gift mode with the wrapped end time, the other mode with the bare end time.
      holder.setText(R.id.tv_time, "有效期至" + item.getEndtime_string());
        // An empty or null state string clears the button text so a recycled row does not keep an
        // old state.
        if (TextUtils.isEmpty(item.getState_string())) {
            holder.setText(R.id.bt_sure, "");
        } else {
            holder.setText(R.id.bt_sure, item.getState_string());
        }

        if (type.equals("gift")) {
            holder.setGone(R.id.iv_img, false);
            holder.setGone(R.id.tv_img, true);
            holder.setText(R.id.tv_time, "有效期至" + TextViewUtils.isTextEmp(item.getEndtime_string()));
            ImageView iv_img = holder.getView(R.id.iv_img);
            ImageLoader.setPicture(getContext(), item.getIcon(), iv_img, 10);

        } else {
            holder.setGone(R.id.iv_img, true);
            holder.setGone(R.id.tv_img, false);
            holder.setText(R.id.tv_img, "￥" + item.getPrice());
            holder.setText(R.id.tv_time, item.getEndtime_string());
            // Only priced coupons label the film field as unrestricted; gift rows never set
            // tv_film, so it keeps whatever the layout or a recycled row held.
            holder.setText(R.id.tv_film , "不限影片");
        }

    }
}
