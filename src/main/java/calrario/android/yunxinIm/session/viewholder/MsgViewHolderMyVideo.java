/*
 * Draws the bubble for a one-to-one video call record. The message direction picks the title
 * colour (#333333 when received, #ffffff when sent) and which of the two icons is visible. The
 * attachment's type string then picks the title: the hang-up type gets a fixed cancelled label,
 * which differs between receiver and sender, and the end type gets the order's duration text. Any
 * other type leaves the title text as it was.
 */
package calrario.android.yunxinIm.session.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import calrario.android.R;
import calrario.android.yunxinIm.session.bean.MsgVideoDataBean;
import calrario.android.yunxinIm.session.extension.MyVideoAttachment;

/**
 * 视频主动挂断
 */

public class MsgViewHolderMyVideo extends MsgViewHolderBase {
    private MyVideoAttachment myVideoAttachment;

    private TextView tv_video_title;
    private ImageView iv_video_icon1;
    private ImageView iv_video_icon2;
    public MsgViewHolderMyVideo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }
    @Override
    public int getContentResId() {
        return R.layout.im_msg_myvideo;
    }

    @Override
    public void inflateContentView() {
        tv_video_title = view.findViewById(R.id.tv_video_title);
        iv_video_icon1 = view.findViewById(R.id.iv_video_icon1);
        iv_video_icon2 = view.findViewById(R.id.iv_video_icon2);
    }

    @Override
    public void bindContentView() {

        if (message.getAttachment() == null) {
            return;
        }
        // The cast requires that only MyVideoAttachment messages are bound here. getType() is
        // later called with equals, so it must not be null.
        myVideoAttachment = (MyVideoAttachment) message.getAttachment();
        final MsgVideoDataBean msgVideoDataBean =myVideoAttachment.getMsgVideoDataBean();

        // Colour and icon visibility are set before the type check, so they apply even when the
        // title later returns early.
        if (isReceivedMessage()){
            tv_video_title.setTextColor(Color.parseColor("#333333"));
            iv_video_icon1.setVisibility(View.VISIBLE);
            iv_video_icon2.setVisibility(View.GONE);
            if (myVideoAttachment.getType().equals("直接挂断单人视频")){
                    tv_video_title.setText("对方已取消");

            }else if(myVideoAttachment.getType().equals("结束单人视频")){
                // If any link in bean, order info or duration string is null, the method returns
                // and leaves the title unchanged.
                if (msgVideoDataBean == null) {
                    return;
                }
                if (msgVideoDataBean.getOrderInfo() == null){
                    return;
                }
                if (msgVideoDataBean.getOrderInfo().getDuration_string() == null){
                    return;
                }
                // The title is a fixed prefix plus the duration string; for a duration string D it
                // reads "视频通话 " followed by D.
                tv_video_title.setText("视频通话 "+msgVideoDataBean.getOrderInfo().getDuration_string());
            }

        }else{
            // The sent side mirrors the received branch, with white text and the second icon in
            // place of the first.
            tv_video_title.setTextColor(Color.parseColor("#ffffff"));
            iv_video_icon1.setVisibility(View.GONE);
            iv_video_icon2.setVisibility(View.VISIBLE);
            if (myVideoAttachment.getType().equals("直接挂断单人视频")){
                    tv_video_title.setText("已取消");

            }else if(myVideoAttachment.getType().equals("结束单人视频")){
                if (msgVideoDataBean == null) {
                    return;
                }
                if (msgVideoDataBean.getOrderInfo() == null){
                    return;
                }
                if (msgVideoDataBean.getOrderInfo().getDuration_string() == null){
                    return;
                }
                tv_video_title.setText("视频通话 "+msgVideoDataBean.getOrderInfo().getDuration_string());
            }
        }

    }

}
