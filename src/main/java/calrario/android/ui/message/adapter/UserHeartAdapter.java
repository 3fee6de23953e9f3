/*
 * Binds HeartBeatBean rows into the shared user row layout: a circular avatar, a sex icon, the
 * nickname and a time. Avatar taps are registered as child clicks, so a screen's child-click
 * listener receives them separately from row clicks.
 */
package calrario.android.ui.message.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.message.bean.HeartBeatBean;
import calrario.android.util.GlideApp;
import calrario.android.util.ImageLoader;

public class UserHeartAdapter extends BaseQuickAdapter<HeartBeatBean, BaseViewHolder> {

    public UserHeartAdapter(@Nullable List<HeartBeatBean> data) {
        super(R.layout.item_user_touched, data);
        addChildClickViewIds(R.id.iv_icon);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, HeartBeatBean item) {
        ImageLoader.setCirclePicture(getContext(), (ImageView) viewHolder.getView(R.id.iv_icon),
                item.getAvatar());
        // Sex 1 and 2 each load their own icon with a cross-fade; null or any other value hides
        // the icon. The null check comes first because getSex returns a boxed value, and comparing
        // null to 1 would throw.
        if(item.getSex() != null && item.getSex() == 1){
            viewHolder.setGone(R.id.iv_sex,false);
            GlideApp.with(getContext())
                    .load(R.mipmap.icon_list_b)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(new RequestOptions().centerCrop())
                    .into((ImageView) viewHolder.getView(R.id.iv_sex));
        }else if(item.getSex() != null && item.getSex() == 2){
            viewHolder.setGone(R.id.iv_sex,false);
            GlideApp.with(getContext())
                    .load(R.mipmap.icon_list_g)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(new RequestOptions().centerCrop())
                    .into((ImageView) viewHolder.getView(R.id.iv_sex));
        }else {
            viewHolder.setGone(R.id.iv_sex,true);
        }

        viewHolder.setText(R.id.tv_title,item.getNickname());
        // A null or empty dateline writes an empty string rather than skipping the view, so a
        // recycled row does not show another user's time.
        if(item.getDateline() != null && item.getDateline().length()>0){
            viewHolder.setText(R.id.tv_time,item.getDateline());
        }else {
            viewHolder.setText(R.id.tv_time,"");
        }
    }
}
