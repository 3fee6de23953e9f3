/*
 * Binds followers into the same row layout the heart list uses, always hiding the sex icon and
 * showing the follow time from created_at.
 */
package calrario.android.ui.message.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.message.bean.TouchedBean;
import calrario.android.util.ImageLoader;

public class UserTouchedAdapter extends BaseQuickAdapter<TouchedBean, BaseViewHolder> {

    public UserTouchedAdapter(@Nullable List<TouchedBean> data) {
        super(R.layout.item_user_touched, data);
        // Registers the avatar as a child-click view; TouchedActivity's child listener uses it to
        // open the profile.
        addChildClickViewIds(R.id.iv_icon);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, TouchedBean item) {
        ImageLoader.setCirclePicture(getContext(), (ImageView) viewHolder.getView(R.id.iv_icon),
                item.getAvatar());
        viewHolder.setGone(R.id.iv_sex,true);
        viewHolder.setText(R.id.tv_time,item.getCreated_at());
        viewHolder.setText(R.id.tv_title,item.getNickname());
    }
}
