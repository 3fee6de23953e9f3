/*
 * Binds a movie-ticket card. The MyDubFilesAttachment carries a MsgDubFilmsBean, and its ticket
 * info fills the poster, cinema, address, film, time and seat views. The attachment's type string
 * decides whether iv_sure is shown. A nickname-and-text line goes into tv_gift_send.
 * bindContentView writes to every view cached by inflateContentView, so inflation must come first.
 */
package calrario.android.yunxinIm.session.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import calrario.android.R;
import calrario.android.util.ImageLoader;
import calrario.android.util.TextViewUtils;
import calrario.android.yunxinIm.session.bean.MsgDubFilmsBean;
import calrario.android.yunxinIm.session.extension.MyDubFilesAttachment;

/**
 * 电影票消息
 */
public class MsgViewHolderMyDouFilm  extends MsgViewHolderBase {
    private TextView tv_film_title;
    private TextView tv_film_adress;
    private TextView tv_film_name;
    private TextView tv_film_time;
    private TextView tv_film_weizhi;
    private TextView tv_gift_send;
    private ImageView iv_film_icon;
    private ImageView iv_sure;
    /**
     * Reassigned on every bind from the current message's attachment.
     */
    private MyDubFilesAttachment myDubFilesAttachment;

    public MsgViewHolderMyDouFilm(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        tv_film_title = (TextView) view.findViewById(R.id.tv_film_title);
        tv_film_adress = (TextView) view.findViewById(R.id.tv_film_adress);
        tv_film_name = (TextView) view.findViewById(R.id.tv_film_name);
        tv_film_time = (TextView) view.findViewById(R.id.tv_film_time);
        tv_film_weizhi = (TextView) view.findViewById(R.id.tv_film_weizhi);
        tv_gift_send = (TextView) view.findViewById(R.id.tv_gift_send);
        iv_film_icon = (ImageView) view.findViewById(R.id.iv_film_icon);
        iv_sure = (ImageView) view.findViewById(R.id.iv_sure);
    }

    @Override
    public void bindContentView() {
        // With no attachment nothing is written, so a recycled view keeps its previous card.
        if (message.getAttachment() == null) {
            return ;
        }
        myDubFilesAttachment = (MyDubFilesAttachment) message.getAttachment();
        MsgDubFilmsBean msgDubFilmsBean = myDubFilesAttachment.getMsgDubFilmsBean();
        // A null bean skips all writes. A null ticket info skips only the ticket fields, which
        // then keep values from an earlier bind.
        if(msgDubFilmsBean!=null) {
            MsgDubFilmsBean.TicketInfoBean ticketInfo = msgDubFilmsBean.getTicketInfo();
            if (ticketInfo != null) {
                // Every ticket value goes through TextViewUtils.isTextEmp before display.
                ImageLoader.setPicture(context, TextViewUtils.isTextEmp(ticketInfo.getFilm_image()), iv_film_icon, 5);
                tv_film_title.setText(TextViewUtils.isTextEmp(ticketInfo.getCinema_name()));
                tv_film_adress.setText(TextViewUtils.isTextEmp(ticketInfo.getCinema_addr()));
                tv_film_name.setText(TextViewUtils.isTextEmp(ticketInfo.getFilm_name()));
                // Start and end are joined by a hyphen: a show time of 19:00 and an end of 21:00
                // read as 19:00-21:00.
                tv_film_time.setText(TextViewUtils.isTextEmp(ticketInfo.getShow_time())+"-"+TextViewUtils.isTextEmp(ticketInfo.getEnd_at()));
                // Hall and seat are separated by U+3000, the full-width ideographic space.
                tv_film_weizhi.setText(TextViewUtils.isTextEmp(ticketInfo.getHall_name())+"\u3000"+TextViewUtils.isTextEmp(ticketInfo.getSeat_name()));
            }
            // Only these two type values touch iv_sure, the first showing it and the second hiding
            // it. Any other type leaves its visibility as the recycled view had it.
            if(myDubFilesAttachment.getType().equals("使用电影券")){
                iv_sure.setVisibility(View.VISIBLE);
            }else if(myDubFilesAttachment.getType().equals("接受电影票")){
                iv_sure.setVisibility(View.GONE);
            }
            // Nickname and text are joined by a single space, so nickname A and text B show as "A
            // B".
            tv_gift_send.setText(msgDubFilmsBean.getNickname() + " " + msgDubFilmsBean.getText());
        }


    }


    @Override
    public int getContentResId() {
        return R.layout.im_msg_mydubfilms;
    }
}
