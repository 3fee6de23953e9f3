/*
 * Panel entry that shows a gift dialog for the chat partner, built from two server results fetched
 * in order: the match degree first, then the gift list. Both results are cached in fields. The
 * first tap runs both requests, and later taps open the dialog straight from the cache, fetching
 * only what is still missing. The dialog is created once and reused.
 */
package calrario.android.yunxinIm.session.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import calrario.android.R;
import calrario.android.SmatLampApp;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.message.bean.MatchDegreeBean;
import calrario.android.ui.message.bean.MsgGiftBean;
import calrario.android.util.SPHelperScan;
import calrario.android.widget.ImmsgDialog.MsgImGiftDialog;

public class MyGiftAction extends BaseAction {
    protected transient MsgGiftBean msgGiftBean;
    protected transient MatchDegreeBean matchDegreeBean;
    protected transient MsgImGiftDialog des_dialog;
    public MyGiftAction() {
        super(R.mipmap.nim_message_plus3, R.string.input_panel_Gift);
    }

    @Override
    public void onClick() {
         // A missing match degree restarts the whole chain, since getMatchDegree fetches the gift
         // data itself once it succeeds.
         if(matchDegreeBean==null){
             getMatchDegree();
         }else {
             if(msgGiftBean!=null){
                 if (des_dialog == null) {
                     des_dialog = new MsgImGiftDialog(getActivity());
                 }
                 des_dialog.showDialog(msgGiftBean,matchDegreeBean);
             }else {
                 getGiftData(matchDegreeBean);
             }
         }
    }
    /**
     * Shows the dialog with the match degree it is handed; the list is requested for the stored
     * user id with the fixed arguments 1 and 100.
     */
    private void getGiftData(MatchDegreeBean matchDegreeBean1){
        RestClient.getInstance()
                .getStatisticsService().getGiftData(SPHelperScan.getInstance(SmatLampApp.getAppContext()).getUseId(),1,100)
                .compose(RxHelper.observableIO2Main(getActivity()))
                .subscribe(new BaseResponse<MsgGiftBean>() {
                    @Override
                    public void onSuccess(MsgGiftBean msgGiftBean1) {
                        // Only a non-null list is cached; a null body or a failure leaves
                        // msgGiftBean unset, so the next tap requests it again.
                        if(msgGiftBean1!=null){
                            msgGiftBean=msgGiftBean1;
                            if (des_dialog == null) {
                                des_dialog = new MsgImGiftDialog(getActivity());
                            }
                            des_dialog.showDialog(msgGiftBean,matchDegreeBean1);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                    }
                });
    }
    private void getMatchDegree(){
        String account=getAccount().trim();
        String id="";
        // An account like abc_42 yields partner id 42; any other shape sends the empty string.
        String[] accountParts = account.split("_");
        if(accountParts.length==2){
            id=accountParts[1];
        }
        RestClient.getInstance()
                .getStatisticsService().getMatchDegree(SPHelperScan.getInstance(SmatLampApp.getAppContext()).getUseId(),id)
                .compose(RxHelper.observableIO2Main(getActivity()))
                .subscribe(new BaseResponse<MatchDegreeBean>() {
                    @Override
                    public void onSuccess(MatchDegreeBean matchDegreeBean1) {
                        // The match degree is cached before chaining into getGiftData, so even if
                        // the gift request fails the next tap skips straight to it.
                        if(matchDegreeBean1!=null){
                            matchDegreeBean=matchDegreeBean1;
                            getGiftData(matchDegreeBean1);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                    }
                });
    }
}
