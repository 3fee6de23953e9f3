package calrario.android.ui.film.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.film.bean.CityBean;

/**
 * Cities sorted by letter; the first city of each letter shows the letter above it. A first letter
 * other than a single A-Z falls under "#", as in the side bar.
 */
public class CityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {
    public CityAdapter(List<CityBean> list) {
        super(R.layout.item_city_list, list);
        addChildClickViewIds(R.id.tv_city);
    }

    @Override
    protected void convert(BaseViewHolder holder, CityBean item) {
        int position = holder.getAdapterPosition() - getHeaderLayoutCount();
        String letter = getLetter(item);
        if (position == 0 || !letter.equals(getLetter(getData().get(position - 1)))) {
            holder.setGone(R.id.tv_letter, false);
            holder.setText(R.id.tv_letter, letter);
        } else {
            holder.setGone(R.id.tv_letter, true);
        }
        holder.setText(R.id.tv_city, item.getCityName());
    }

    /**
     * Index in the list of the first city under the letter, or -1 when none is.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < getData().size(); i++) {
            if (getLetter(getData().get(i)).charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    private String getLetter(CityBean item) {
        String letter = item.getFirstletter();
        return letter != null && letter.matches("[A-Z]") ? letter : "#";
    }
}
