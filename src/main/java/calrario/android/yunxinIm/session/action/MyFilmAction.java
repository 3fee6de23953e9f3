/*
 * Panel entry that asks the server to invite the chat partner to a film, then picks a dialog from
 * the answer. A tap resolves the partner id from the session account and calls getInviteMovie. On
 * success that request chains into getCouponInfo, which reuses the same id field. Results arrive
 * on the main thread through RxHelper, and the VIP and coupon dialogs are created on first need
 * and reused on later taps.
 */
package calrario.android.yunxinIm.session.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import calrario.android.R;
import calrario.android.SmatLampApp;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.message.bean.MsgCouponInfo;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;
import calrario.android.widget.ImmsgDialog.MsgImCouponDialog;
import calrario.android.widget.ImmsgDialog.MsgImVIPDialog;

public class MyFilmAction extends BaseAction {
    /**
     * Partner id shared by both requests. It is only overwritten when the account splits into two
     * parts, so a malformed account reuses the id from the previous tap, or the empty string on
     * the first tap.
     */
    private String id="";
    protected transient MsgImVIPDialog vip_dialog;
    protected transient MsgImCouponDialog coupon_dialog;
    public MyFilmAction() {
        super(R.mipmap.nim_message_plus4, R.string.input_panel_Film);
    }
    @Override
    public void onClick() {
        getInviteMovie();
    }
    private void getInviteMovie(){
        String account=getAccount().trim();
        // An account such as abc_42 splits into abc and 42, giving id 42.
        String[] accountParts = account.split("_");
        if(accountParts.length==2){
             id=accountParts[1];
        }
        RestClient.getInstance()
                .getStatisticsService().getInviteMovie(SPHelperScan.getInstance(SmatLampApp.getAppContext()).getUseId(),id)
                .compose(RxHelper.observableIO2Main(getActivity()))
                .subscribe(new BaseResponse<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        getCouponInfo();
                    }
                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        // Server codes 100007 and 100010 each open their own dialog; any other
                        // failure only shows the server's message as a toast.
                        if(code==100007){
                            if(vip_dialog==null){
                                vip_dialog=new MsgImVIPDialog(getActivity());
                            }
                            vip_dialog.showDialog();
                        }else if(code==100010){
                            if(coupon_dialog==null){
                                coupon_dialog=new MsgImCouponDialog(getActivity());
                            }
                            coupon_dialog.showDialog(1);
                        }else {
                            ToastUitl.showShort(errorMsg);
                        }
                    }
                });
    }
    private void getCouponInfo(){
        RestClient.getInstance().getStatisticsService().getCouponInfo(id)
                .compose(RxHelper.observableIO2Main(getActivity()))
                .subscribe(new BaseResponse<MsgCouponInfo>() {
                    @Override
                    public void onSuccess(MsgCouponInfo msgCouponInfo) {
                       // A null coupon body shows nothing, while a failed coupon request still
                       // opens the coupon dialog without data.
                       if(msgCouponInfo!=null){
                           if(coupon_dialog==null){
                               coupon_dialog=new MsgImCouponDialog(getActivity());
                           }
                           coupon_dialog.showDialog(msgCouponInfo,id);
                       }
                    }
                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        if(coupon_dialog==null){
                            coupon_dialog=new MsgImCouponDialog(getActivity());
                        }
                        coupon_dialog.showDialog();
                    }
                });
    }

}
