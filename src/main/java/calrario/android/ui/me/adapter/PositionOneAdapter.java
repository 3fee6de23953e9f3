/*
 * Shows the first-level list of vocation titles and highlights the entry whose select flag is set.
 */
package calrario.android.ui.me.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.me.bean.VocationBean;

public class PositionOneAdapter extends BaseQuickAdapter<VocationBean, BaseViewHolder> {
    public PositionOneAdapter(List<VocationBean> list) {
        super(R.layout.item_position_one_list, list);
    }

    @Override


    protected void convert(BaseViewHolder holder, VocationBean item) {
        holder.setText(R.id.tv_name, item.getTitle());
        // Both branches set background and text color so a recycled row never keeps a stale
        // highlight: selected rows get white with purple text, the rest grey with grey text.
        if (item.isIsselect()) {
            holder.setBackgroundColor(R.id.tv_name, Color.parseColor("#ffffff"));
              holder.setTextColor(R.id.tv_name, Color.parseColor("#8E70DE"));
        }else{
            holder.setBackgroundColor(R.id.tv_name, Color.parseColor("#f3f3f3"));
            holder.setTextColor(R.id.tv_name, Color.parseColor("#757575"));
        }
    }
}
