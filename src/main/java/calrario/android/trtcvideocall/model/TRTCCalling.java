package calrario.android.trtcvideocall.model;

/**
 * One-to-one video calls over the IM signalling: one call at a time.
 */
public interface TRTCCalling {
    int TYPE_VIDEO_CALL = 2;

    void addDelegate(TRTCCallingDelegate delegate);

    void removeDelegate(TRTCCallingDelegate delegate);

    /** Takes the user the IM is signed in with; callback may be null. */
    void login(int sdkAppId, String userId, String userSig, ProfileManager.ActionCallback callback);

    /** Invites userId; data travels with the invitation to the callee. */
    void call(String userId, String data);

    /** The data of the current call's invitation, null when there is no call. */
    String getCallData();

    void accept();

    /** Cancels, rejects or ends the current call, as it stands. */
    void hangup();
}
