/*
 * Binds a middle-row movie-booking tip. The MyFilmTipAttachment yields a MsgFilmTipBean that holds
 * separate receive and send parts. bindContentView chooses one part by isReceivedMessage and
 * writes its text and text1 into the two labels, so each side of the conversation sees its own
 * wording.
 */
package calrario.android.yunxinIm.session.viewholder;

import android.text.style.ImageSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import calrario.android.R;
import calrario.android.util.TextViewUtils;
import calrario.android.yunxinIm.session.bean.MsgFilmTipBean;
import calrario.android.yunxinIm.session.extension.MyFilmTipAttachment;

/**
 * 预定电影票信息提示
 */
 public class MsgViewHolderMyFilmTip extends MsgViewHolderBase {
    protected TextView tv_filmtip_name;
    protected TextView tv_filmtip_name1;
    protected LinearLayout ll_filmtip;
    /**
     * Reassigned on every bind from the current message's attachment.
     */
    private MyFilmTipAttachment myFilmTipAttachment;


    public MsgViewHolderMyFilmTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        tv_filmtip_name = (TextView) view.findViewById(R.id.tv_filmtip_name);
        tv_filmtip_name1 = (TextView) view.findViewById(R.id.tv_filmtip_name1);
        ll_filmtip = (LinearLayout) view.findViewById(R.id.ll_filmtip);
    }

    @Override
    public void bindContentView() {
        // With no attachment the method returns before any label is touched, so a recycled view
        // keeps its old text.
        if (message.getAttachment() == null) {
            return;
        }
        myFilmTipAttachment = (MyFilmTipAttachment) message.getAttachment();
        MsgFilmTipBean msgFilmTipBean = myFilmTipAttachment.getMsgFilmTipBean();
        // A null bean also leaves both labels unchanged.
        if (msgFilmTipBean != null) {
            // Received messages read the receive part and sent ones read the send part.
            if (isReceivedMessage()) {
                // A missing part blanks both labels, so text from a previously bound message does
                // not show.
                if (msgFilmTipBean.getReceive() == null) {
                    tv_filmtip_name.setText("");
                    tv_filmtip_name1.setText("");
                } else {
                    // text goes to the first label and text1 to the second, each through
                    // TextViewUtils.isTextEmp.
                    tv_filmtip_name.setText(TextViewUtils.isTextEmp(msgFilmTipBean.getReceive().getText()));
                    tv_filmtip_name1.setText(TextViewUtils.isTextEmp(msgFilmTipBean.getReceive().getText1()));
                }
            } else {
                if (msgFilmTipBean.getSend() == null) {
                    tv_filmtip_name.setText("");
                    tv_filmtip_name1.setText("");
                } else {
                    tv_filmtip_name.setText(TextViewUtils.isTextEmp(msgFilmTipBean.getSend().getText()));
                    tv_filmtip_name1.setText(TextViewUtils.isTextEmp(msgFilmTipBean.getSend().getText1()));
                }
            }
        }
    }

    /**
     * 文本处理通知
     */
    private void handleTextNotification(String text) {
        MoonUtil.identifyFaceExpressionAndATags(context, ll_filmtip, text, ImageSpan.ALIGN_BOTTOM);
    }

    @Override
    public int getContentResId() {
        return R.layout.im_msg_myfiletip;

    }

    @Override
    protected boolean isMiddleItem() {
        // Returns true for every message, so the base class lays out this tip as a middle item.
        return true;
    }
}
