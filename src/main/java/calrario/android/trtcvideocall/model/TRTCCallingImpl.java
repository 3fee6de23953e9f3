/*
 * Single shared instance that tracks at most one call: its invitation id, its data, whether this
 * side invited, and whether it is connected. Outgoing calls go through invite. Incoming signalling
 * arrives on one listener registered at creation, which ignores events for any invitation other
 * than the current one. Each change is reported to every delegate, and clear() resets the call
 * once it ends, is refused or fails.
 */
package calrario.android.trtcvideocall.model;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingListener;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * TRTCCalling on the IM signalling (invite, accept, reject, cancel, hang up). There is no camera here:
 * a call carries no video or sound.
 */
public class TRTCCallingImpl implements TRTCCalling {
    // seconds an invitation waits for an answer
    private static final int TIME_OUT = 30;
    private static TRTCCallingImpl sInstance;

    /**
     * Copy-on-write so delegates can be added or removed while events are being dispatched to
     * them.
     */
    private final List<TRTCCallingDelegate> mDelegates = new CopyOnWriteArrayList<>();
    private String mUserId;
    // the current call: its invitation and the invitation's data
    private String mCurInviteID;
    private String mCurData;
    private boolean mIsCaller;
    private boolean mConnected;

    /**
     * The signalling listener is added only when the instance is created, so events reach one
     * listener however often this is called.
     */
    public static synchronized TRTCCalling sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCallingImpl();
            V2TIMManager.getInstance().addSignalingListener(sInstance.mSignalingListener);
        }
        return sInstance;
    }

    @Override
    public void addDelegate(TRTCCallingDelegate delegate) {
        mDelegates.add(delegate);
    }

    @Override
    public void removeDelegate(TRTCCallingDelegate delegate) {
        mDelegates.remove(delegate);
    }

    @Override
    public void login(int sdkAppId, String userId, String userSig, ProfileManager.ActionCallback callback) {
        // Only the user id is kept, for the invitee list of incoming calls; success is reported at
        // once.
        mUserId = userId;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void call(String userId, String data) {
        // State is set before invite so that the failure callback can clear it; mCurInviteID then
        // holds the id that invite returns.
        mIsCaller = true;
        mConnected = false;
        mCurData = data;
        mCurInviteID = V2TIMManager.getInstance().invite(userId, data, TIME_OUT, new V2TIMCallback() {
            // Nothing to do on success: acceptance, refusal and timeout arrive on the signalling
            // listener.
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                clear();
                for (TRTCCallingDelegate delegate : mDelegates) {
                    delegate.onError(code, desc);
                }
            }
        });
    }

    @Override
    public String getCallData() {
        return mCurData;
    }

    @Override
    public void accept() {
        if (mCurInviteID != null) {
            mConnected = true;
            V2TIMManager.getInstance().accept(mCurInviteID, null, null);
        }
    }

    @Override
    public void hangup() {
        if (mCurInviteID == null) {
            return;
        }
        // Connected calls are hung up, unanswered outgoing ones cancelled and unanswered incoming
        // ones rejected; with no current call this returns early.
        if (mConnected) {
            V2TIMManager.getInstance().hangup(mCurInviteID, null, null);
        } else if (mIsCaller) {
            V2TIMManager.getInstance().cancel(mCurInviteID, null, null);
        } else {
            V2TIMManager.getInstance().reject(mCurInviteID, null, null);
        }
        clear();
    }

    /**
     * mIsCaller is kept, so the timeout handler can still tell which side this was after clearing.
     */
    private void clear() {
        mCurInviteID = null;
        mCurData = null;
        mConnected = false;
    }

    private final V2TIMSignalingListener mSignalingListener = new V2TIMSignalingListener() {
        @Override
        public void onReceiveNewInvitation(String inviteID, String inviter, String data) {
            // A second invitation is refused with data "busy", which onInviteeRejected on the
            // calling side turns into onLineBusy.
            if (mCurInviteID != null) {
                // already in a call: the caller hears the line is busy
                V2TIMManager.getInstance().reject(inviteID, "busy", null);
                return;
            }
            mIsCaller = false;
            mConnected = false;
            mCurInviteID = inviteID;
            mCurData = data;
            for (TRTCCallingDelegate delegate : mDelegates) {
                // Delegates get a one-person list holding this user, isFromGroup false and the
                // video call type.
                delegate.onInvited(inviter, Collections.singletonList(mUserId), false, TYPE_VIDEO_CALL);
            }
        }

        @Override
        public void onInviteeAccepted(String inviteID, String invitee, String data) {
            // equals on the incoming id tolerates a null mCurInviteID: with no call, every event
            // is ignored.
            if (inviteID.equals(mCurInviteID)) {
                mConnected = true;
                for (TRTCCallingDelegate delegate : mDelegates) {
                    delegate.onUserEnter(invitee);
                }
            }
        }

        @Override
        public void onInviteeRejected(String inviteID, String invitee, String data) {
            if (inviteID.equals(mCurInviteID)) {
                clear();
                for (TRTCCallingDelegate delegate : mDelegates) {
                    // Data "busy" means the callee was already in a call; any other data counts as
                    // a plain rejection.
                    if ("busy".equals(data)) {
                        delegate.onLineBusy(invitee);
                    } else {
                        delegate.onReject(invitee);
                    }
                }
            }
        }

        @Override
        public void onInvitationCancelled(String inviteID, String inviter, String data) {
            if (inviteID.equals(mCurInviteID)) {
                clear();
                for (TRTCCallingDelegate delegate : mDelegates) {
                    delegate.onCallingCancel();
                }
            }
        }

        @Override
        public void onInvitationTimeout(String inviteID, String invitee) {
            if (inviteID.equals(mCurInviteID)) {
                clear();
                for (TRTCCallingDelegate delegate : mDelegates) {
                    // Still valid after clear(), which leaves mIsCaller alone: the caller gets
                    // onNoResp, the callee onCallingTimeout.
                    if (mIsCaller) {
                        delegate.onNoResp(invitee);
                    } else {
                        delegate.onCallingTimeout();
                    }
                }
            }
        }

        @Override
        public void onHangUp(String inviteID, String userID, String data) {
            if (inviteID.equals(mCurInviteID)) {
                clear();
                for (TRTCCallingDelegate delegate : mDelegates) {
                    delegate.onUserLeave(userID);
                    delegate.onCallEnd();
                }
            }
        }
    };
}
