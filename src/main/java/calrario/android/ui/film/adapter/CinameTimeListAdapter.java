package calrario.android.ui.film.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.film.bean.ListSelectBean;

/**
 * Date tabs of the cinema screen; the selected one is drawn in the base colour.
 */
public class CinameTimeListAdapter extends BaseQuickAdapter<ListSelectBean, BaseViewHolder> {
    public CinameTimeListAdapter(List<ListSelectBean> list) {
        super(R.layout.item_cinema_time, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ListSelectBean item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setTextColorRes(R.id.tv_name, item.isIsselect() ? R.color.base_color : R.color.text_99);
    }
}
