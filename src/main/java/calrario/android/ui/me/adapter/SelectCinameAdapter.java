/*
 * Lists cinemas to choose from, showing each entry's cinema name and address. It takes the same
 * OpenCardBean.ListBean items as the card list but reads only those two fields.
 */
package calrario.android.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.me.bean.OpenCardBean;

public class SelectCinameAdapter extends BaseQuickAdapter<OpenCardBean.ListBean, BaseViewHolder> {
    public SelectCinameAdapter(List<OpenCardBean.ListBean> list) {
        super(R.layout.item_select_ciname_list, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenCardBean.ListBean item) {
        holder.setText(R.id.tv_title, item.getCinema_name());
        holder.setText(R.id.tv_adress, item.getCinema_addr());
    }
}
