/*
 * Lists video records from UserVideoInfo in item_video_list rows. Every text arrives from the bean
 * as a ready-made string, so the adapter does no formatting; only the avatar is loaded, as a
 * circular image.
 */
package calrario.android.ui.me.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import calrario.android.R;
import calrario.android.ui.me.bean.UserVideoInfo;
import calrario.android.util.ImageLoader;

public class VideoListAdapter extends BaseQuickAdapter<UserVideoInfo, BaseViewHolder> {

    public VideoListAdapter(List<UserVideoInfo> mList) {
        super(R.layout.item_video_list, mList);

    }

    @Override
    protected void convert(BaseViewHolder helper, UserVideoInfo item) {
        helper.setText(R.id.tv_title, item.getNickname());
        helper.setText(R.id.tv_shichang, item.getDuration_string());
        helper.setText(R.id.tv_time, item.getCreated_at());
        helper.setText(R.id.tv_status_text, item.getPaycode_string());
        helper.setText(R.id.tv_money, item.getTotal_string());
        // This three-argument setCirclePicture call passes no resource id, unlike the
        // four-argument call in UserVipCardAdapter.
        ImageLoader.setCirclePicture(getContext(), (ImageView) helper.getView(R.id.iv_icon), item.getAvatar());
    }
}
