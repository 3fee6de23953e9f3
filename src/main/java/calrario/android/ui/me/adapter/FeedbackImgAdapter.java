/*
 * Binds picked LocalMedia entries into a feedback image grid. A cell whose item has a non-empty
 * path shows that image and a delete button, and any other cell shows an add-image icon. Taps on
 * the delete button reach the adapter's child-click listener, registered in the constructor.
 */
package calrario.android.ui.me.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import calrario.android.R;

public class FeedbackImgAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public FeedbackImgAdapter(List<LocalMedia> list) {
        super(R.layout.item_feedback_img, list);
        // Registers the delete icon so its taps go to the child-click listener instead of the item
        // click.
        addChildClickViewIds(R.id.iv_del);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalMedia item) {
        ImageView view = holder.getView(R.id.fiv);
        // A null item or one with an empty path is treated as the add slot.
        if (item != null && !TextUtils.isEmpty(item.getPath())) {
            holder.setGone(R.id.iv_del, false);
            item.getChooseModel();
            String path;
            // A cut-only item uses the cut path, any compressed item uses the compress path even
            // if also cut, and everything else uses the original path; e.g. isCut true and
            // isCompressed true takes the compress path.
            if (item.isCut() && !item.isCompressed()) {
                // 裁剪过
                path = item.getCutPath();
            } else if (item.isCompressed() || (item.isCut() && item.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = item.getCompressPath();
            } else {
                // 原图
                path = item.getPath();
            }
            // Only an untouched original with a content scheme is parsed to a Uri; cut or
            // compressed paths go to Glide as plain strings.
            Glide.with(getContext())
                    .load(PictureMimeType.isContent(path) && !item.isCut() && !item.isCompressed() ? Uri.parse(path) : path)
                    .centerCrop()
                    .placeholder(R.color.line_e6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view);
        } else {
            // Both the icon and the delete visibility are reset because a recycled cell may still
            // show an earlier image.
            view.setImageResource(R.mipmap.icon_add_img);
            holder.setGone(R.id.iv_del, true);
        }

    }
}
