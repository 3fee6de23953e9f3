/*
 * Renders a tip message in the middle of the list. bindContentView takes the title from a
 * MyCustomTipAttachment and hands it to MoonUtil, which writes it into the single notification
 * TextView with clickable links.
 */
package calrario.android.yunxinIm.session.viewholder;

import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import calrario.android.R;
import calrario.android.util.TextViewUtils;
import calrario.android.yunxinIm.session.extension.MyCustomTipAttachment;

/**
 *
 * 通知条目
 */
public class MsgViewHolderMyCoustomTip extends MsgViewHolderBase {

    protected TextView notificationTextView;
    private MyCustomTipAttachment  myCustomTipAttachment;
    public MsgViewHolderMyCoustomTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        notificationTextView = (TextView) view.findViewById(R.id.message_item_notification_label);
    }

    @Override
    public void bindContentView() {
        // With no attachment the method returns early, so a recycled view keeps whatever text it
        // showed before.
        if (message.getAttachment() == null) {
            return ;
        }

        // The title passes through TextViewUtils.isTextEmp before it reaches the view.
        myCustomTipAttachment = (MyCustomTipAttachment) message.getAttachment();

        // 文本处理通知
        handleTextNotification(TextViewUtils.isTextEmp(myCustomTipAttachment.getTitle()));
    }

    /**
     *  文本处理通知
     */
    private void handleTextNotification(String text) {
        // ImageSpan.ALIGN_BOTTOM lines up any image spans MoonUtil inserts with the bottom of the
        // text line.
        MoonUtil.identifyFaceExpressionAndATags(context, notificationTextView, text, ImageSpan.ALIGN_BOTTOM);
        // 设置LinkMovementMethod使链接可点击
        notificationTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_notification;
    }


    @Override
    protected boolean isMiddleItem() {
        // Returns true for every message, so the base class lays out this type as a middle item
        // instead of a sided bubble.
        return true;
    }
}
