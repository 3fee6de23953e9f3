/*
 * Panel entry that starts a TRTC video call to the chat partner. A tap derives the partner id from
 * the session account and requests the match degree for the current user and that partner. On
 * success it hands the returned record to callUser, which launches the call screen. Results come
 * back on the main thread through RxHelper.
 */
package calrario.android.yunxinIm.session.action;

import android.content.Intent;
import android.util.Log;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.SmatLampApp;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.trtcvideocall.model.UserModel;
import calrario.android.trtcvideocall.ui.TRTCVideoCallActivity;
import calrario.android.ui.message.bean.MatchDegreeBean;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;

public class MySendVideoAction extends BaseAction {

    public MySendVideoAction() {
        super(R.mipmap.nim_message_plus5, R.string.input_panel_sendVideo);
    }

    @Override
    public void onClick() {
        getMatchDegree();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    /**
     * Builds the caller from the record's uid, u_avatar and u_name fields and the single callee
     * from its fid, f_name and f_avatar fields, then starts the call with a one-element callee
     * list.
     */
    private void callUser(MatchDegreeBean matchDegreeBean){
        UserModel userModel=new UserModel();
        userModel.userId=matchDegreeBean.getUid();
        userModel.userAvatar=matchDegreeBean.getU_avatar();
        userModel.userName=matchDegreeBean.getU_name();
        List<UserModel> userModelList=new ArrayList<>();
        UserModel callee=new UserModel();
        callee.userId=matchDegreeBean.getFid();
        Log.e("111111","拨打的用户id"+matchDegreeBean.getFid());
        callee.userName=matchDegreeBean.getF_name();
        callee.userAvatar=matchDegreeBean.getF_avatar();
        userModelList.add(callee);
        TRTCVideoCallActivity.startCallSomeone(getActivity(),userModel,userModelList);
    }
    private void getMatchDegree(){
        String account=getAccount().trim();
        String id="";
        // An account like abc_42 gives id 42; other shapes send an empty id to the server.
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
                        // A null record starts no call and shows nothing; only a failed request
                        // shows the server's message.
                        if(matchDegreeBean1!=null){
                           callUser(matchDegreeBean1);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }

}
