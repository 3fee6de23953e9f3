/*
 * Keeps the current user signed in for video calls and opens the incoming-call screen when an
 * invitation arrives. onCreate initializes the Tencent IM SDK in the main process and logs in with
 * the user id and signature from ProfileManager. Only after that login succeeds does
 * initVideoCallData fetch the shared TRTCCalling instance, register mTRTCVideoCallListener and log
 * in to calling with the same credentials. An invitation makes the listener fetch the sponsor's
 * profile and start TRTCVideoCallActivity for the incoming call. The destroyed flag and the
 * delegate removal in onDestroy keep a late login from setting up calling and detach the listener
 * from the shared instance.
 */
package calrario.android.trtcvideocall.service;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

import java.util.List;
import java.util.Map;

import calrario.android.R;
import calrario.android.trtcvideocall.model.ProfileManager;
import calrario.android.trtcvideocall.model.TRTCCalling;
import calrario.android.trtcvideocall.model.TRTCCallingDelegate;
import calrario.android.trtcvideocall.model.TRTCCallingImpl;
import calrario.android.trtcvideocall.model.UserModel;
import calrario.android.trtcvideocall.ui.TRTCVideoCallActivity;

public class CallService extends Service {
    private static final int NOTIFICATION_ID = 1001;
    // Tencent IM SDKAppID
    private static final int SDK_APPID = 0;
    /**
     * Only initVideoCallData sets this, so it stays null until the IM login has succeeded;
     * onDestroy checks it for that reason.
     */
    private TRTCCalling mTRTCCalling;
    /** Set in onDestroy, so a login that answers later sets up no calling. */
    private boolean destroyed;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private boolean isAllowed(){
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        int mode = -1;
        try {
            // checkOpNoThrow is looked up and invoked by reflection with the op number, this
            // process's uid and the package name. Any exception from the lookup, the call or the
            // Integer cast is swallowed and leaves mode unchanged.
            mode = (Integer) appOpsManager.getClass().getMethod("checkOpNoThrow", int.class, int.class, String.class).invoke(appOpsManager,10021, android.os.Process.myUid(),getPackageName());
        } catch (Exception e) {
        }
        // Every mode but MODE_ALLOWED, including the -1 default, counts as not allowed.
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The IM SDK is initialized only in the main process, but the login below runs in every
        // process. The connection listener's callbacks are empty, so connection state changes are
        // not acted on here.
        if (SessionWrapper.isMainProcess(this)) {
            V2TIMSDKConfig config = new V2TIMSDKConfig();
            config.setLogLevel(3);
            V2TIMManager.getInstance().initSDK(this, SDK_APPID, config, new V2TIMSDKListener() {
                @Override
                public void onConnecting() {
                }

                @Override
                public void onConnectSuccess() {
                }

                @Override
                public void onConnectFailed(int code, String error) {
                }
            });
        }

        // The same user id and signature from ProfileManager's current user are used for this IM
        // login and again for the TRTCCalling login in initVideoCallData.
        String selfIdentifier  = ProfileManager.getInstance().getUserModel().userId;
        final String selfSign = ProfileManager.getInstance().getUserModel().userSig;
        Log.d("Login", "login: "+selfIdentifier);
        // Login answers asynchronously. On failure a long toast with the code and description is
        // all that happens, and TRTCCalling is never set up for this service instance.
        V2TIMManager.getInstance().login(selfIdentifier, selfSign, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // TRTCCalling is only set up after IM login succeeds, because calling runs over
                // the logged-in IM session, and not once the service has been destroyed.
                if (!destroyed) initVideoCallData();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.showLong("登录IM失败，所有功能不可用["+code+"]"+desc);
            }
        });
    }

    private Notification createForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must equal the one passed to the builder below. The channel is
            // created only on Android O and later, where notifications need a channel. The
            // vibration pattern waits 0 ms, vibrates 1000 ms, pauses 500 ms and vibrates 1000 ms.
            NotificationChannel notificationChannel = new NotificationChannel(  "notification_channel_id_01",
                    "TRTC Foreground Service Notification",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Channel description");
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "notification_channel_id_01");
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle(getString(R.string.app_name));
        notificationBuilder.setContentText("正在运行中");
        notificationBuilder.setWhen(System.currentTimeMillis());
        return notificationBuilder.build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the flag here stops a login success that arrives after destruction from
        // registering the listener on the shared calling instance again.
        destroyed = true;
        // mTRTCCalling is still null when the service is destroyed before the IM login succeeded,
        // so there is then nothing to unregister.
        if (mTRTCCalling != null) {
            mTRTCCalling.removeDelegate(mTRTCVideoCallListener);
        }
    }

    /**
     * TRTC SDK 初始化，创建对象管理器
     */
    private void initVideoCallData() {
        // The delegate is added before the calling login, so it is in place for events that follow
        // that login. The login reuses the credentials of the IM login.
        mTRTCCalling = TRTCCallingImpl.sharedInstance(this);
        mTRTCCalling.addDelegate(mTRTCVideoCallListener);
        String selfIdentifier  = ProfileManager.getInstance().getUserModel().userId;
        final String selfSign = ProfileManager.getInstance().getUserModel().userSig;
        mTRTCCalling.login(SDK_APPID, selfIdentifier, selfSign, null);
    }

    /**
     * Of all the callbacks only onInvited acts. The rest are empty, so errors, call ends and
     * remote user state changes are ignored by this service.
     */
    private TRTCCallingDelegate mTRTCVideoCallListener = new TRTCCallingDelegate() {
        @Override
        public void onError(int code, String msg) {

        }

        @Override
        public void onInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType) {
            //1.1 接收好友通话邀请
            ProfileManager.getInstance().getUserInfoByUserId(sponsor, new ProfileManager.GetUserInfoCallback() {
                // Runs once the sponsor's profile has been fetched. If the lookup fails, onFailed
                // does nothing and no call screen opens.
                @Override
                public void onSuccess(UserModel model) {
                    UserModel user = new UserModel();
                    user.userId  = ProfileManager.getInstance().getUserModel().userId;
                    user.userAvatar  = ProfileManager.getInstance().getUserModel().userAvatar;
                    user.userName  = ProfileManager.getInstance().getUserModel().userName;

                    // Copies the id, avatar and name of the fetched sponsor profile into a fresh
                    // UserModel, which is what the call screen receives.
                    UserModel call_user = new UserModel();
                    call_user.userId  = model.userId;
                    call_user.userAvatar  = model.userAvatar;
                    call_user.userName  = model.userName;

                    // Started from the service context with the sponsor as the caller; the
                    // remaining arguments are passed as 0 and null.
                    TRTCVideoCallActivity.startBeingCall(CallService.this, call_user, 0, null);
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }
        @Override
        public void onGroupCallInviteeListUpdate(List<String> userIdList) {
        }

        @Override
        public void onUserEnter(String userId) {
        }

        @Override
        public void onUserLeave(String userId) {
        }

        @Override
        public void onReject(String userId) {
        }

        @Override
        public void onNoResp(String userId) {
        }

        @Override
        public void onLineBusy(String userId) {
        }

        @Override
        public void onCallingCancel() {
        }

        @Override
        public void onCallingTimeout() {

        }

        @Override
        public void onCallEnd() {
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {

        }

        @Override
        public void onUserVoiceVolume(Map<String, Integer> volumeMap) {

        }

        @Override
        public void onUserAudioAvailable(String userId, boolean isAudioAvailable) {

        }
    };
}
