/*
 * Fills each item_film_actor row from an ActorsBean, loading its picture through ImageLoader and
 * setting its name as text. The role is not shown.
 */
package calrario.android.ui.film.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.film.bean.FilmDetailBean;
import calrario.android.util.ImageLoader;

/**
 * Director and actors of a film: photo and name.
 */
public class FilmInfoItemAdapter extends BaseQuickAdapter<FilmDetailBean.ActorsBean, BaseViewHolder> {
    public FilmInfoItemAdapter(List<FilmDetailBean.ActorsBean> list) {
        super(R.layout.item_film_actor, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, FilmDetailBean.ActorsBean item) {
        // The image goes into the row's iv_img using the adapter's context; the call passes 10 as
        // ImageLoader's last argument.
        ImageLoader.setPicture(getContext(), item.getPic(), holder.getView(R.id.iv_img), 10);
        holder.setText(R.id.tv_name, item.getName());
    }
}
