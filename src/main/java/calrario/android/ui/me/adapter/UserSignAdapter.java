/*
 * Renders tasks from UserTaskBean.DataBean in item_user_sign rows. Each row has an image, a title,
 * a description and an action button, and the adapter forwards taps on that button to its host.
 */
package calrario.android.ui.me.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.me.bean.UserTaskBean;
import calrario.android.util.ImageLoader;
import calrario.android.util.TextViewUtils;

public class UserSignAdapter extends BaseQuickAdapter<UserTaskBean.DataBean, BaseViewHolder> {

    public UserSignAdapter(List<UserTaskBean.DataBean> mList) {
        super(R.layout.item_user_sign, mList);
        // Registering tv_click makes its taps reach the host through the adapter's item-child
        // click listener, together with the row position.
        addChildClickViewIds(R.id.tv_click);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTaskBean.DataBean item) {
        ImageLoader.loadCenterCrop(getContext(), item.getDefault_image(), (ImageView) helper.getView(R.id.iv_sign));
        helper.setText(R.id.tv_title, TextViewUtils.isTextEmp(item.getTitle()));
        helper.setText(R.id.tv_desc, TextViewUtils.isTextEmp(item.getDesc()));
        helper.setText(R.id.tv_click, TextViewUtils.isTextEmp(item.getBtn_string()));

        // The first row hides view_line and every other row shows it. Both branches set it because
        // holders are reused across positions.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.view_line, true);
        } else {
            helper.setGone(R.id.view_line, false);
        }
    }
}
