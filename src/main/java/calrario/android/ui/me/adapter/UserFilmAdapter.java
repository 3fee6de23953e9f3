/*
 * Shows a user's films with name, grade with a points suffix, director, cast and poster. Taps on
 * the confirm button are routed to the adapter's child-click listener.
 */
package calrario.android.ui.me.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.me.bean.UserFilmBean;
import calrario.android.util.ImageLoader;

public class UserFilmAdapter extends BaseQuickAdapter<UserFilmBean, BaseViewHolder> {
    public UserFilmAdapter(List<UserFilmBean> list) {
        super(R.layout.item_like_filmone, list);
        // Registers tv_sure so its taps reach the child-click listener instead of the item click.
        addChildClickViewIds(R.id.tv_sure);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserFilmBean item) {
        holder.setText(R.id.tv_name, item.getName());
        // The grade is shown with a points suffix; e.g. a grade of 8.5 renders as 8.5分.
        holder.setText(R.id.tv_grade, item.getGrade() + "分");
        holder.setText(R.id.tv_director, "导演:" + item.getDirector());
        holder.setText(R.id.tv_cast, "主演:" + item.getCast() + "");
        ImageView iv_img = holder.getView(R.id.iv_img);
        ImageLoader.setPicture(getContext(), item.getPic(), iv_img, 10);

    }
}
