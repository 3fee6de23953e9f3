/*
 * Renders a custom single-film attachment in the chat list and, for received messages only, runs
 * an accept-or-refuse flow over the network. bindContentView fills three text views from the
 * bean's receive or send section, depending on the message direction, and attaches a click
 * listener only on received rows. A click first fetches the current user's status; status 10 opens
 * MsgFilmDialog, whose agree and refuse callbacks call getAgreeMovie or getRefuseMovie with the
 * bean id, and status 9 opens MsgImStatusDialog. The three dialogs are created on first use and
 * kept in fields, so this holder reuses them. A successful agree then shows MsgFilmAgreeDialog,
 * which can open UserCouponActivity.
 */
package calrario.android.yunxinIm.session.viewholder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import calrario.android.R;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.me.activity.UserCouponActivity;
import calrario.android.ui.message.bean.UserStatusBean;
import calrario.android.util.SPHelperScan;
import calrario.android.util.TextViewUtils;
import calrario.android.util.ToastUitl;
import calrario.android.widget.ImmsgDialog.MsgFilmAgreeDialog;
import calrario.android.widget.ImmsgDialog.MsgFilmDialog;
import calrario.android.widget.ImmsgDialog.MsgImStatusDialog;
import calrario.android.yunxinIm.session.bean.MsgSingleFilmBean;
import calrario.android.yunxinIm.session.extension.MySigFilmAttachment;

public class MsgViewHolderMySigFilm extends MsgViewHolderBase {
    private MySigFilmAttachment mySigFilmAttachment;

    private LinearLayout ll_film;
    private TextView tv_gift_title,tv_gift_name,tv_gift_send;
    private ImageView iv_gift_icon;

    /**
     * Created on the first status-10 click. Both the agree and refuse requests dismiss it, whether
     * they succeed or fail.
     */
    private MsgFilmDialog des_dialog;//拒绝or接受
    /**
     * Created only after the first successful agree request, then reused for later ones.
     */
    private MsgFilmAgreeDialog dialogAgree;//接受
    /**
     * Shown only when the status request returns 9; it is created once and reused.
     */
    private MsgImStatusDialog statusdialog;
    public MsgViewHolderMySigFilm(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.im_msg_mysigfilm;
    }

    @Override
    public void inflateContentView() {
        // bindContentView dereferences all five fields without null checks, so it relies on this
        // lookup having run first against im_msg_mysigfilm.
        ll_film = view.findViewById(R.id.ll_film);
        tv_gift_title = view.findViewById(R.id.tv_gift_title);
        tv_gift_name =view.findViewById(R.id.tv_gift_name);
        tv_gift_send =view.findViewById(R.id.tv_gift_send);
        iv_gift_icon = view.findViewById(R.id.iv_gift_icon);
    }

    @Override
    public void bindContentView() {

        // Without an attachment or a bean there is nothing to bind, so the method returns early.
        if (message.getAttachment() == null) {
            return;
        }
        // The cast requires that only MySigFilmAttachment messages reach this holder; any other
        // attachment type throws ClassCastException here.
        mySigFilmAttachment = (MySigFilmAttachment) message.getAttachment();
        final MsgSingleFilmBean msgSingleFilmBean =mySigFilmAttachment.getMsgSingleFilmBean();
        if (msgSingleFilmBean == null) {
            return;
        }
        // The receiver is shown the receive section's texts and the sender the send section's, so
        // each side sees its own wording for the same message.
        if (isReceivedMessage()){
            // A missing section blanks all three texts, so a recycled row does not keep text from
            // the message it showed before.
            if (msgSingleFilmBean.getReceive() == null){
                tv_gift_title.setText("");
                tv_gift_name.setText("");
                tv_gift_send.setText("");
            }else{
                tv_gift_title.setText(TextViewUtils.isTextEmp(msgSingleFilmBean.getReceive().getText1()));
                tv_gift_name.setText(TextViewUtils.isTextEmp(msgSingleFilmBean.getReceive().getText2()));
                tv_gift_send.setText(TextViewUtils.isTextEmp(msgSingleFilmBean.getReceive().getText()));
            }
            // The listener captures this row's final bean, so a click acts on this message's id
            // even after other rows are bound.
            ll_film.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getUserstatus(msgSingleFilmBean.getId(),msgSingleFilmBean);
                }
            });
        }else{
            // The listener must be cleared here because a holder recycled from a received row
            // would otherwise keep that row's click action.
            ll_film.setOnClickListener(null);
            if (msgSingleFilmBean.getSend() == null){
                tv_gift_title.setText("");
                tv_gift_name.setText("");
                tv_gift_send.setText("");
            }else{
                tv_gift_title.setText(TextViewUtils.isTextEmp(msgSingleFilmBean.getSend().getText1()));
                tv_gift_name.setText(TextViewUtils.isTextEmp(msgSingleFilmBean.getSend().getText2()));
                tv_gift_send.setText(TextViewUtils.isTextEmp(msgSingleFilmBean.getSend().getText()));
            }
        }
    }

    /**
     * id is the film bean's id and is used only after the user chooses in the dialog. The status
     * request itself is sent with the stored user id.
     */
    private void getUserstatus(final int id, final MsgSingleFilmBean msgbean) {
        RestClient.getInstance().getStatisticsService()
                .getUserstatus(SPHelperScan.getInstance(context).getUseId())//id========useid
                .compose(RxHelper.<UserStatusBean>observableIO2Main(context))
                .subscribe(new BaseResponse<UserStatusBean>() {
                    @Override
                    public void onSuccess(UserStatusBean bean) {
                        // Any status other than 10 or 9 does nothing, and no message is shown.
                        if(bean.getStatus() == 10){
                            if (des_dialog == null){
                                des_dialog = new MsgFilmDialog(context);
                            }
                            des_dialog.showDialog(msgbean);
                            // The listener is replaced on every show, so the reused dialog acts on
                            // the id from the latest click and not the one from the first click.
                            des_dialog.setMsgClickAction(new MsgFilmDialog.MsgFilmClickAction() {
                                @Override
                                public void onAgree() {
                                    getAgreeMovie(id);
                                }

                                @Override
                                public void onRefuce() {
                                    getRefuseMovie(id);
                                }
                            });

                        }else if(bean.getStatus() == 9){
                            if (statusdialog == null) {
                                statusdialog = new MsgImStatusDialog(context);
                            }
                            statusdialog.showDialog();
                        }
                    }
                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }

    private void getAgreeMovie(int id){
        RestClient.getInstance().getStatisticsService()
                .getAgreeMovie(SPHelperScan.getInstance(context).getUseId(),id)//id========useid
                .compose(RxHelper.<Object>observableIO2Main(context))
                .subscribe(new BaseResponse<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        // The choice dialog is closed before the confirmation dialog appears, so
                        // only one dialog is on screen.
                        if (des_dialog != null){
                            des_dialog.dismiss();
                        }
                        if (dialogAgree == null){
                            dialogAgree =new MsgFilmAgreeDialog(context);
                        }
                        dialogAgree.showDialog();
                        // This listener is also replaced on each success; its agree action needs
                        // no id because it only navigates.
                        dialogAgree.setMsgClickAction(new MsgFilmAgreeDialog.MsgFilmAgreeClickAction() {
                            @Override
                            public void onAgree() {
                                // After dismissing, it opens UserCouponActivity with a "type"
                                // extra of "film".
                                if (dialogAgree!=null)dialogAgree.dismiss();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type","film");
                                    Intent intent = new Intent(context, UserCouponActivity.class);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {
                        // On failure the choice dialog still closes, and the server's error text
                        // is toasted instead of showing the confirmation.
                        if (des_dialog != null){
                            des_dialog.dismiss();
                        }
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }
    /**
     * Unlike agree, a successful refuse only closes the choice dialog and shows nothing further.
     */
    private void getRefuseMovie(int id){
        RestClient.getInstance().getStatisticsService()
                .getRefuseMovie(SPHelperScan.getInstance(context).getUseId(),id)//id========useid
                .compose(RxHelper.<Object>observableIO2Main(context))
                .subscribe(new BaseResponse<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        if (des_dialog != null){
                            des_dialog.dismiss();
                        }
                    }
                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {
                        if (des_dialog != null){
                            des_dialog.dismiss();
                        }
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }
}
