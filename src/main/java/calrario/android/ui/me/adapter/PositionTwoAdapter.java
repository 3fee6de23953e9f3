/*
 * Shows second-level vocation titles as plain text rows, reusing the first-level row layout but
 * applying no selection styling.
 */
package calrario.android.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.me.bean.VocationBean;

public class PositionTwoAdapter extends BaseQuickAdapter<VocationBean, BaseViewHolder> {
    public PositionTwoAdapter(List<VocationBean> list) {
        super(R.layout.item_position_one_list, list);
    }
    @Override
    protected void convert(BaseViewHolder holder, VocationBean item) {
        holder.setText(R.id.tv_name, item.getTitle());
    }
}
