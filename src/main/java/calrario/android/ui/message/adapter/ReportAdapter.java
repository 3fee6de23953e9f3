/*
 * Shows report reasons as a list of names, each with a selected or unselected icon taken from its
 * select flag.
 */
package calrario.android.ui.message.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.message.bean.ReportBean;

public class ReportAdapter extends BaseQuickAdapter<ReportBean, BaseViewHolder> {

    public ReportAdapter(@Nullable List<ReportBean> data) {
        super(R.layout.item_report_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReportBean item) {

        helper.setText(R.id.tv_name,item.getName());
        // Both states set the icon, so recycled rows always match the current flag; the adapter
        // only reads the flag and never changes it.
        if(item.isSelect()){
            helper.setImageResource(R.id.iv_select,R.mipmap.icon_select);
        }else {
            helper.setImageResource(R.id.iv_select,R.mipmap.icon_unselect);
        }
    }
}
