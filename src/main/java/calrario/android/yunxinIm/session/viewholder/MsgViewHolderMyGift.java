/*
 * Binds a gift card. The MyGiftAttachment yields a MsgGiftDataBean with one icon plus separate
 * receive and send parts. bindContentView loads the icon, then chooses a part by isReceivedMessage
 * and fills the title, name and sender lines from it. The views it writes are the ones cached by
 * inflateContentView, so inflation must come first.
 */
package calrario.android.yunxinIm.session.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import calrario.android.R;
import calrario.android.util.ImageLoader;
import calrario.android.util.TextViewUtils;
import calrario.android.yunxinIm.session.bean.MsgGiftDataBean;
import calrario.android.yunxinIm.session.extension.MyGiftAttachment;

public class MsgViewHolderMyGift extends MsgViewHolderBase {
    private TextView tv_gift_title;
    private TextView tv_gift_name;
    private TextView tv_gift_send;
    private ImageView iv_gift_icon;
    /**
     * Reassigned on every bind from the current message's attachment.
     */
    private MyGiftAttachment myGiftAttachment;


    public MsgViewHolderMyGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        tv_gift_title = (TextView) view.findViewById(R.id.tv_gift_title);
        tv_gift_name = (TextView) view.findViewById(R.id.tv_gift_name);
        tv_gift_send = (TextView) view.findViewById(R.id.tv_gift_send);
        iv_gift_icon = (ImageView) view.findViewById(R.id.iv_gift_icon);
    }

    @Override
    public void bindContentView() {
        // With no attachment nothing is written, and a recycled view keeps its previous card.
        if (message.getAttachment() == null) {
            return;
        }
        myGiftAttachment = (MyGiftAttachment) message.getAttachment();
        MsgGiftDataBean msgGiftDataBean = myGiftAttachment.getMsgGiftDataBean();
        // A null bean skips everything, including the icon load.
        if (msgGiftDataBean != null) {
            // The icon is loaded before the direction check, so both sent and received messages
            // show it.
            ImageLoader.loadFitCenter(context, TextViewUtils.isTextEmp(msgGiftDataBean.getIcon()), iv_gift_icon);
            // Received messages read the receive part and sent ones read the send part.
            if (isReceivedMessage()) {
                // A missing part blanks all three labels, so text from a previously bound message
                // does not show.
                if (msgGiftDataBean.getReceive() == null) {
                    tv_gift_title.setText("");
                    tv_gift_name.setText("");
                    tv_gift_send.setText("");
                } else {
                    // The mapping does not follow field order: text1 fills the title, text2 the
                    // name, and text the sender line, each through TextViewUtils.isTextEmp.
                    tv_gift_title.setText(TextViewUtils.isTextEmp(msgGiftDataBean.getReceive().getText1()));
                    tv_gift_name.setText(TextViewUtils.isTextEmp(msgGiftDataBean.getReceive().getText2()));
                    tv_gift_send.setText(TextViewUtils.isTextEmp(msgGiftDataBean.getReceive().getText()));
                }
            } else {
                if (msgGiftDataBean.getSend() == null) {
                    tv_gift_title.setText("");
                    tv_gift_name.setText("");
                    tv_gift_send.setText("");
                } else {
                    // The sent part uses the same text1, text2 and text mapping as the received
                    // part.
                    tv_gift_title.setText(TextViewUtils.isTextEmp(msgGiftDataBean.getSend().getText1()));
                    tv_gift_name.setText(TextViewUtils.isTextEmp(msgGiftDataBean.getSend().getText2()));
                    tv_gift_send.setText(TextViewUtils.isTextEmp(msgGiftDataBean.getSend().getText()));
                }
            }
        }
    }


    @Override
    public int getContentResId() {
        // This layout must contain the four ids looked up in inflateContentView.
        return R.layout.im_msg_mygift;
    }
}
