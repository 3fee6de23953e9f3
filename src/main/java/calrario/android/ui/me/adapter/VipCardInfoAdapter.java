/*
 * Lists cinemas from a VipCardInfoBean in item_select_ciname_list rows, showing each cinema's name
 * and address with no formatting or click handling of its own.
 */
package calrario.android.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.me.bean.VipCardInfoBean;

public class VipCardInfoAdapter extends BaseQuickAdapter<VipCardInfoBean.CinemaListBean, BaseViewHolder> {


    public VipCardInfoAdapter(List<VipCardInfoBean.CinemaListBean> mList) {
        super(R.layout.item_select_ciname_list, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCardInfoBean.CinemaListBean item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_adress, item.getAddr());
    }
}
