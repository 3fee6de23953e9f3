/*
 * Draws each NowFilmBean as one label made of the show time and hall name. The label's background
 * and text colour switch on the bean's select flag.
 */
package calrario.android.ui.film.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.film.bean.NowFilmBean;

/**
 * The day's other shows of the film on the seat screen; the selected one is filled in the base
 * colour.
 */
public class FilmInfoRowAdapter extends BaseQuickAdapter<NowFilmBean, BaseViewHolder> {
    public FilmInfoRowAdapter(List<NowFilmBean> list) {
        super(R.layout.item_film_time, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, NowFilmBean item) {
        // For example, "19:30" and "Hall 2" give "19:30 Hall 2"; a null part prints as "null".
        holder.setText(R.id.tv_time, item.getShowTime() + " " + item.getHallName());
        // Both branches set the background and the colour, because a recycled holder would
        // otherwise keep the previous item's look.
        if (item.isSelect()) {
            holder.setBackgroundResource(R.id.tv_time, R.drawable.border_basecolor_27);
            holder.setTextColorRes(R.id.tv_time, R.color.white);
        } else {
            holder.setBackgroundResource(R.id.tv_time, R.drawable.shape_ae_27);
            holder.setTextColorRes(R.id.tv_time, R.color.text_one);
        }
    }
}
