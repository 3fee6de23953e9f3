package calrario.android.ui.film.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.film.bean.CinemaBean;

/**
 * Cinema rows: name, and the address with the distance when the server sends one.
 */
public class CinemaListAdapter extends BaseQuickAdapter<CinemaBean, BaseViewHolder> {
    public CinemaListAdapter(List<CinemaBean> list) {
        super(R.layout.item_cinema_list, list);
        // The city switcher in the header stays usable while a city has no cinemas.
        setHeaderWithEmptyEnable(true);
    }

    @Override
    protected void convert(BaseViewHolder holder, CinemaBean item) {
        holder.setText(R.id.tv_name, item.getCinemaName());
        if (TextUtils.isEmpty(item.getDistance())) {
            holder.setText(R.id.tv_adress, item.getCinemaAddr());
        } else {
            holder.setText(R.id.tv_adress, item.getCinemaAddr() + "　" + item.getDistance());
        }
    }
}
