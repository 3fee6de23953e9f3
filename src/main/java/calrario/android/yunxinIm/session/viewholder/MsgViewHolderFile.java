/*
 * Binds the bubble for a file message. inflateContentView caches the status label and progress
 * bar, and bindContentView reads the message's FileAttachment to decide what that area shows. If
 * the file has a non-empty local path, only the formatted size is shown. Otherwise the attach
 * status chooses between a progress bar, driven by the adapter's transfer fraction, and a label
 * giving the size and download state. Tapping the bubble opens the library's FileDownloadActivity
 * for the message.
 */
package calrario.android.yunxinIm.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.qiyukf.unicorn.ysfkit.unicorn.ui.activity.FileDownloadActivity;

import calrario.android.R;

public class MsgViewHolderFile  extends MsgViewHolderBase {

    // 显示
    private ImageView fileIcon;
    private TextView fileNameLabel;
    private TextView fileStatusLabel;
    private ProgressBar progressBar;


    // 数据
    private FileAttachment msgAttachment; // 文件消息

    public MsgViewHolderFile(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        fileIcon = (ImageView) view.findViewById(R.id.message_item_file_icon_image);
        fileNameLabel = (TextView) view.findViewById(R.id.message_item_file_name_label);
        fileStatusLabel = (TextView) view.findViewById(R.id.message_item_file_status_label);
        progressBar = (ProgressBar) view.findViewById(R.id.message_item_file_transfer_progress_bar);
    }

    @Override
    public void bindContentView() {
        // Assumes the attachment is a FileAttachment. inflateContentView must have run first,
        // because every branch below writes to the cached views.
        msgAttachment = (FileAttachment) message.getAttachment();

        String path = msgAttachment.getPath();

        initDisplay();

        // A non-empty path means the file is already local, so only the size is shown and the
        // attach status is never read.
        if (!TextUtils.isEmpty(path)) { // 文件已在本地
            loadImageView();
        } else { // 文件不在本地
            AttachStatusEnum status = message.getAttachStatus();

            switch (status) {
                case def:
                    updateFileStatusLabel();
                    break;
                case transferring:
                    fileStatusLabel.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // The adapter reports progress as a fraction. Scaling by 100 and casting
                    // truncates it, so 0.375 becomes 37.
                    int progress = (int) (getMsgAdapter().getProgress(message) * 100);
                    progressBar.setProgress(progress);
                    break;
                // No break here: a transferred status falls through to the same label refresh as
                // fail.
                case transferred:

                case fail:
                    // 更新文件状态显示
                    updateFileStatusLabel();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 显示文件大小
     */
    private void loadImageView() {
        // Makes the label visible and hides the progress bar, undoing the transferring layout a
        // recycled view may still carry.
        fileStatusLabel.setVisibility(View.VISIBLE);
        String sizeStr = FileUtil.formatFileSize(msgAttachment.getSize());

        fileStatusLabel.setText(sizeStr+"");
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 显示文件大小及下载状态
     */
    private void updateFileStatusLabel() {
        // The downloaded or not-downloaded wording depends only on whether a file exists at the
        // attachment's save path, not on the attach status that led here.
        fileStatusLabel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        StringBuilder builder = new StringBuilder();

        builder.append(FileUtil.formatFileSize(msgAttachment.getSize()));
        // Two spaces separate the size from the state word, so the label reads as the formatted
        // size, a gap, then the download-state string.
        builder.append("  ");

        if (AttachmentStore.isFileExist(msgAttachment.getPathForSave())) {
            builder.append(context.getString(R.string.file_transfer_state_downloaded));
        } else {
            builder.append(context.getString(R.string.file_transfer_state_undownload));
        }
        fileStatusLabel.setText(builder.toString());
    }

    @Override
    protected int leftBackground() {
        // The base class takes these drawable ids as the bubble background for each side.
        return R.drawable.nim_message_left_white_bg;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.nim_message_right_blue_bg;
    }

    /**
     * 文件点击跳转查看文件
     */
    @Override
    public void onItemClick() {
        // Passes the whole message, not only the attachment, to the library activity.
        FileDownloadActivity.start(context, message);
    }

    /**
     * 文件消息ui初始化
     */
    private void initDisplay() {

    }

    @Override
    public int getContentResId() {
        // This layout must contain the four ids looked up in inflateContentView.
        return R.layout.nim_message_item_file;
    }
}
