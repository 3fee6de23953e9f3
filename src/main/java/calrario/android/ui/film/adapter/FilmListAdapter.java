package calrario.android.ui.film.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.film.bean.NowFilmBean;
import calrario.android.util.FormatUtil;

/**
 * Shows of the chosen film and day at the cinema. Only the buy button reports a child click.
 */
public class FilmListAdapter extends BaseQuickAdapter<NowFilmBean, BaseViewHolder> {
    public FilmListAdapter(List<NowFilmBean> list) {
        super(R.layout.item_film_list, list);
        addChildClickViewIds(R.id.tv_sure);
    }

    @Override
    protected void convert(BaseViewHolder holder, NowFilmBean item) {
        holder.setText(R.id.tv_start_time, item.getShowTime());
        holder.setText(R.id.tv_end_time, item.getStopTime() + "散场");
        holder.setText(R.id.tv_hall, FormatUtil.getText(item.getLanguage()) + " " + FormatUtil.getText(item.getVersion())
                + "　" + FormatUtil.getText(item.getHallName()));
        // is_group_work 1 marks a show open to group buying.
        holder.setGone(R.id.tv_group, item.getIs_group_work() != 1);
        holder.setText(R.id.tv_price, "¥" + item.getPrice());
    }
}
