/*
 * Reserves a list row for a MyNoShowAttachment message without binding any views. What the row
 * shows comes only from the im_msg_noshowtip layout. isMiddleItem returns true, so the base class
 * treats the row as a middle item and not as a left or right bubble.
 */
package calrario.android.yunxinIm.session.viewholder;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import calrario.android.R;
import calrario.android.yunxinIm.session.extension.MyNoShowAttachment;

public class MsgViewHolderNoShowTip extends MsgViewHolderBase {

    private MyNoShowAttachment myCustomTipAttachment;
    public MsgViewHolderNoShowTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.im_msg_noshowtip;
    }

    /**
     * Left empty because nothing in the layout is updated per message.
     */
    @Override
    public void inflateContentView() {
    }

    @Override
    public void bindContentView() {

        // A message without an attachment returns here; otherwise the attachment is only cast and
        // stored.
        if (message.getAttachment() == null) {
            return;
        }
        myCustomTipAttachment = (MyNoShowAttachment) message.getAttachment();

    }
    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
