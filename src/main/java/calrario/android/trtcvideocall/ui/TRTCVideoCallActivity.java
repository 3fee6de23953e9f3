/*
 * Call screen driven by the shared TRTCCalling and the REST client. The caller first records the
 * call on the server, then invites the callee with the returned call id as the invitation data;
 * the callee reads that id back from the pending invitation. Once connected, either side starts
 * the server's timing and a once-a-second clock on screen. Every ending, whether by button, back
 * key or delegate event, goes through endCall. endCall runs once, reports the duration when there
 * is a call to end, and opens the summary only for a connected call.
 */
package calrario.android.trtcvideocall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import butterknife.BindView;
import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseAllResponse;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.trtcvideocall.model.TRTCCalling;
import calrario.android.trtcvideocall.model.TRTCCallingDelegate;
import calrario.android.trtcvideocall.model.TRTCCallingImpl;
import calrario.android.trtcvideocall.model.UserModel;
import calrario.android.ui.main.bean.CallVideoBean;
import calrario.android.ui.main.bean.CallVideoEndBean;
import calrario.android.util.ImageLoader;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;

/**
 * The call screen, for the caller (the callee's avatar and name, until the callee answers) and for the
 * callee (the caller's, with accept and hang up). A connected call counts its time; hanging up ends it
 * (v2/video/end) and opens its summary. There is no camera here: the other user's blurred avatar stands
 * where the video would be.
 */
public class TRTCVideoCallActivity extends BaseActivity {
    private static final String PARAM_TYPE = "type";
    private static final String PARAM_USER = "user_model";
    /**
     * Intent types that tell which side this screen plays; a missing type is read as the caller.
     */
    private static final int TYPE_BEING_CALLED = 1;
    private static final int TYPE_CALL = 2;

    @BindView(R.id.iv_user_avatar)//被叫头像
            ImageView ivUserAvatar;
    @BindView(R.id.tv_user_name)
            TextView tvUserName;
    @BindView(R.id.iv_sponsor_meng)//视频画面处的模糊头像
            ImageView ivSponsorMeng;
    @BindView(R.id.iv_sponsor_avatar)//发起人头像
            ImageView ivSponsorAvatar;
    @BindView(R.id.tv_sponsor_user_name)
            TextView tvSponsorUserName;
    @BindView(R.id.ll_sponsor)
            LinearLayout llSponsor;
    @BindView(R.id.ll_user)
            LinearLayout llUser;
    @BindView(R.id.tv_time)//状态或通话时长
            TextView tvTime;

    private TRTCCalling mTRTCCalling;
    private UserModel mUser;//对方
    private boolean mIsCaller;
    /**
     * The server's call id; it is 0 until known, and endCall then just closes the screen.
     */
    private int mCallId;
    private boolean mConnected;
    /**
     * Set by the first endCall, so later endings from buttons or events do nothing.
     */
    private boolean mEnded;
    private long mStartTime;
    private final Handler mHandler = new Handler();
    /**
     * Reposts itself every second until removed; with 125 seconds elapsed it formats 2 minutes and
     * 5 seconds.
     */
    private final Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            long seconds = getDuration();
            tvTime.setText(getString(R.string.trtcvideocall_called_time_format, seconds / 60, seconds % 60));
            mHandler.postDelayed(this, 1000);
        }
    };

    public static void startCallSomeone(Context context, List<UserModel> models) {
        Intent intent = new Intent(context, TRTCVideoCallActivity.class);
        intent.putExtra(PARAM_TYPE, TYPE_CALL);
        // Only the first model is used; an empty list throws IndexOutOfBoundsException.
        intent.putExtra(PARAM_USER, models.get(0));
        context.startActivity(intent);
    }

    /**
     * self is the signed-in user, whom the call service already knows.
     */
    public static void startCallSomeone(Context context, UserModel self, List<UserModel> models) {
        startCallSomeone(context, models);
    }

    /**
     * callType and the other invitees of a group call go unused: calls here are one-to-one video calls.
     */
    public static void startBeingCall(Context context, UserModel beingCallUserModel, int callType, List<UserModel> otherInvitingUserModel) {
        Intent intent = new Intent(context, TRTCVideoCallActivity.class);
        intent.putExtra(PARAM_TYPE, TYPE_BEING_CALLED);
        intent.putExtra(PARAM_USER, beingCallUserModel);
        // Lets the screen be started from a context that is not an Activity, which Android
        // requires this flag for.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_trtc_video_call;
    }

    @Override
    public void initView() {
        mTRTCCalling = TRTCCallingImpl.sharedInstance(this);
        // Registered before either branch, so onDestroy's removeDelegate matches even when the
        // callee branch finishes early.
        mTRTCCalling.addDelegate(mDelegate);
        mUser = (UserModel) getIntent().getSerializableExtra(PARAM_USER);
        mIsCaller = getIntent().getIntExtra(PARAM_TYPE, TYPE_CALL) == TYPE_CALL;
        ImageLoader.loadMoHu(this, mUser.userAvatar, ivSponsorMeng, 25);
        final TextView tvAccept = findViewById(R.id.tv_accept);
        findViewById(R.id.tv_hangup).setOnClickListener(v -> hangup());
        if (mIsCaller) {
            llSponsor.setVisibility(View.GONE);
            tvAccept.setVisibility(View.GONE);
            tvUserName.setText(getText(mUser.userName));
            ImageLoader.setCirclePicture(this, ivUserAvatar, getText(mUser.userAvatar));
            tvTime.setText("正在等待对方接受邀请...");
            getVideoCall();
        } else {
            // the caller may have given up before this screen opened
            if (mTRTCCalling.getCallData() == null) {
                finish();
                return;
            }
            // The invitation data is the call id as text, so "57" gives 57; unparsable data gives
            // 0, which makes endCall skip the server.
            mCallId = getInterge(mTRTCCalling.getCallData());
            llUser.setVisibility(View.GONE);
            tvSponsorUserName.setText(getText(mUser.userName));
            ImageLoader.setCirclePicture(this, ivSponsorAvatar, getText(mUser.userAvatar));
            tvTime.setText("邀请你进行视频通话");
            // Accepting hides the button, answers the invitation, then starts the timer and the
            // server's timing; the callee never gets onUserEnter.
            tvAccept.setOnClickListener(v -> {
                tvAccept.setVisibility(View.GONE);
                mTRTCCalling.accept();
                startTalk();
            });
        }
    }

    /**
     * Records the call, then invites the callee with the call's id.
     */
    private void getVideoCall() {
        RestClient.getInstance().getStatisticsService()
                .getVideoCall(SPHelperScan.getInstance(this).getUseId(), mUser.userId, "")
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseAllResponse<CallVideoBean>() {
                    @Override
                    public void onSuccess(CallVideoBean bean) {
                        // The raw body carries its own code, so 0 and 200 count as success here,
                        // as the envelope handler does.
                        if (bean.getCode() != 0 && bean.getCode() != 200) {
                            ToastUitl.showShort(bean.getMsg());
                            finish();
                            return;
                        }
                        mCallId = bean.getId();
                        // The invitation goes out only after the server has assigned an id; a
                        // hangup before that finds mCallId still 0.
                        mTRTCCalling.call(mUser.userId, mCallId + "");
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {
                        ToastUitl.showShort(errorMsg);
                        finish();
                    }
                });
    }

    /**
     * Called by the callee on accept and by the caller on onUserEnter. It marks the call
     * connected, fixes the start on the monotonic elapsedRealtime clock and starts the timer at
     * once. The server's start call runs in the background and only shows a toast on failure.
     */
    private void startTalk() {
        mConnected = true;
        mStartTime = SystemClock.elapsedRealtime();
        mHandler.post(mTimer);
        RestClient.getInstance().getStatisticsService().getVideostart(mCallId)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }

    private long getDuration() {
        // Whole seconds since startTalk, 0 before connection; a start at 10,000 ms and a current
        // 135,500 ms give 125.
        return mConnected ? (SystemClock.elapsedRealtime() - mStartTime) / 1000 : 0;
    }

    private void hangup() {
        // The signalling side is ended first, then the screen's own ending.
        mTRTCCalling.hangup();
        endCall();
    }

    /**
     * The caller ends an unanswered call; both sides end an answered one (the server keeps the first
     * end) and then see its summary.
     */
    private void endCall() {
        if (mEnded) {
            return;
        }
        mEnded = true;
        mHandler.removeCallbacks(mTimer);
        // Skips the server when there is no id yet, or for a callee that never connected; a
        // caller's unanswered call still reports a duration of 0.
        if (mCallId == 0 || (!mConnected && !mIsCaller)) {
            finish();
            return;
        }
        RestClient.getInstance().getStatisticsService().getVideoEnd(mCallId, getDuration())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<CallVideoEndBean>() {
                    @Override
                    public void onSuccess(CallVideoEndBean bean) {
                        // The summary is shown only for a connected call; an unanswered caller's
                        // end just closes the screen after the report.
                        if (mConnected) {
                            CallVideoEndActivity.startVideoActivity(TRTCVideoCallActivity.this, bean.getType(), bean.getDuration_string(),
                                    bean.getNickname(), bean.getFid(), bean.getAvatar(), bean.getPopcorns());
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {
                        ToastUitl.showShort(errorMsg);
                        // Closes the screen even when the end report fails.
                        finish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The back key ends the call instead of just closing the screen, and super is not called.
        hangup();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer and leaving the shared instance's delegates keeps neither from
        // reaching this destroyed screen.
        mHandler.removeCallbacks(mTimer);
        mTRTCCalling.removeDelegate(mDelegate);
        super.onDestroy();
    }

    private final TRTCCallingDelegate mDelegate = new TRTCCallingDelegate() {
        @Override
        public void onError(int code, String msg) {
            ToastUitl.showShort("通话失败[" + code + "]" + msg);
            // Reached when the invite fails; the call is then ended like any other.
            endCall();
        }

        @Override
        public void onInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType) {
        }

        @Override
        public void onGroupCallInviteeListUpdate(List<String> userIdList) {
        }

        @Override
        public void onUserEnter(String userId) {
            // Only the caller receives this, when the callee accepts.
            startTalk();
        }

        @Override
        public void onUserLeave(String userId) {
        }

        @Override
        public void onReject(String userId) {
            ToastUitl.showShort("对方拒绝了你的通话请求");
            endCall();
        }

        @Override
        public void onNoResp(String userId) {
            ToastUitl.showShort("对方无应答");
            endCall();
        }

        @Override
        public void onLineBusy(String userId) {
            ToastUitl.showShort("对方忙线中");
            endCall();
        }

        @Override
        public void onCallingCancel() {
            ToastUitl.showShort("对方已取消通话");
            endCall();
        }

        @Override
        public void onCallingTimeout() {
            ToastUitl.showShort("通话已超时");
            endCall();
        }

        @Override
        public void onCallEnd() {
            ToastUitl.showShort("对方已挂断");
            endCall();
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
