/*
 * Lists goods that can be exchanged for popcorn, one item_popcorn_two_list row per ExchangeBean,
 * with a title, a cost and a center-cropped image.
 */
package calrario.android.ui.me.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.me.bean.ExchangeBean;
import calrario.android.util.ImageLoader;

/**
 * <p>
 * 好物兑换
 */
public class UserPopcornTwoAdapter extends BaseQuickAdapter<ExchangeBean, BaseViewHolder> {


    public UserPopcornTwoAdapter(List<ExchangeBean> mList) {
        super(R.layout.item_popcorn_two_list, mList);

    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeBean item) {
        // The cost is shown with the counter word "颗" appended, so 50 becomes "50颗".
        helper.setText(R.id.tv_popcorns, item.getPopcorns()+"颗");
        helper.setText(R.id.tv_title, item.getTitle());
        ImageLoader.loadCenterCrop(getContext(),item.getDefault_image(),(ImageView) helper.getView(R.id.iv_icon));

    }


}
