/*
 * Binds each FilmBean to a row of the film list, putting its name and publish date in two text
 * views and loading its picture into the icon through ImageLoader.
 */
package calrario.android.ui.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.main.bean.FilmBean;
import calrario.android.util.ImageLoader;

public class FilmPreMainAdapter extends BaseQuickAdapter<FilmBean, BaseViewHolder> {

    public FilmPreMainAdapter(List<FilmBean> data) {
        // The base adapter inflates item_film_premain_list for every row and keeps the given list
        // as its data.
        super(R.layout.item_film_premain_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FilmBean bean) {
        holder.setText(R.id.tv_title, bean.getName());
        holder.setText(R.id.tv_time, bean.getPublishDate());
        ImageLoader.setPicture(getContext(),bean.getPic(), (ImageView) holder.getView(R.id.iv_icon), 10);
    }

}
