/*
 * Eagerly created singleton that holds the signed-in call user and token in memory; isLogin only
 * checks that a user model is held. login builds that model from the given id and signature plus
 * the name and avatar stored in SPHelperScan, then starts CallService. logout drops both, stops
 * the service and signs out of the IM SDK. getUserInfoByUserId looks up another user through the
 * REST client and hands a UserModel to its callback.
 */
package calrario.android.trtcvideocall.model;

import android.content.Context;
import android.content.Intent;

import com.tencent.imsdk.v2.V2TIMManager;

import calrario.android.SmatLampApp;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.trtcvideocall.service.CallService;
import calrario.android.ui.me.bean.UserDetailBean;
import calrario.android.util.SPHelperScan;

/**
 * The signed-in user of the video calls. Login keeps the user's id and call signature and starts
 * CallService, which signs in to the IM and listens for calls; logout stops it.
 */
public class ProfileManager {
    private static final ProfileManager instance = new ProfileManager();
    private UserModel userModel;
    private String token;

    public static ProfileManager getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return userModel != null;
    }

    public String getToken() {
        return token;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    /**
     * Reports success synchronously after asking for the service to start, without waiting for it,
     * so callback must not be null. Calling again replaces the held user and token.
     */
    public void login(String userId, String token, String userSig, ActionCallback callback) {
        Context context = SmatLampApp.getAppContext();
        UserModel model = new UserModel();
        model.userId = userId;
        model.userSig = userSig;
        model.userName = SPHelperScan.getInstance(context).getUsername();
        model.userAvatar = SPHelperScan.getInstance(context).getUseAvatar();
        this.userModel = model;
        this.token = token;
        context.startService(new Intent(context, CallService.class));
        callback.onSuccess();
    }

    /**
     * Takes userSig before token, unlike login, and forwards them in login's order.
     */
    public void autoLogin(String userId, String userSig, String token, ActionCallback callback) {
        login(userId, token, userSig, callback);
    }

    public void logout(ActionCallback callback) {
        Context context = SmatLampApp.getAppContext();
        userModel = null;
        token = null;
        context.stopService(new Intent(context, CallService.class));
        // The IM logout is issued without waiting for it; callback.onSuccess follows at once.
        V2TIMManager.getInstance().logout(null);
        callback.onSuccess();
    }

    /**
     * The user's name and avatar from v2/user/detail.
     */
    public void getUserInfoByUserId(final String userId, final GetUserInfoCallback callback) {
        Context context = SmatLampApp.getAppContext();
        // The first id is the signed-in user's stored id and the second is the user being looked
        // up. On success only the id, nickname and avatar are filled, and userSig stays null.
        RestClient.getInstance().getStatisticsService()
                .getUserDetail(SPHelperScan.getInstance(context).getUseId(), userId, "", "")
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(new BaseResponse<UserDetailBean>() {
                    @Override
                    public void onSuccess(UserDetailBean bean) {
                        UserModel model = new UserModel();
                        model.userId = userId;
                        model.userName = bean.getNickname();
                        model.userAvatar = bean.getAvatar();
                        callback.onSuccess(model);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {
                        callback.onFailed(errorCode, errorMsg);
                    }
                });
    }

    public interface ActionCallback {
        void onSuccess();

        void onFailed(int code, String msg);
    }

    public interface GetUserInfoCallback {
        void onSuccess(UserModel model);

        void onFailed(int code, String msg);
    }
}
