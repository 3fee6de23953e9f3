package calrario.android.trtcvideocall.model;

import java.util.List;
import java.util.Map;

/**
 * What happens to a call, reported on the main thread.
 */
public interface TRTCCallingDelegate {
    void onError(int code, String msg);

    /** Someone (sponsor) calls this user. */
    void onInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType);

    void onGroupCallInviteeListUpdate(List<String> userIdList);

    /** The callee accepted: the call is connected. */
    void onUserEnter(String userId);

    void onUserLeave(String userId);

    void onReject(String userId);

    /** The callee did not answer in time. */
    void onNoResp(String userId);

    void onLineBusy(String userId);

    /** The caller cancelled before this user answered. */
    void onCallingCancel();

    /** This user did not answer in time. */
    void onCallingTimeout();

    /** The other side hung up. */
    void onCallEnd();

    void onUserVideoAvailable(String userId, boolean isVideoAvailable);

    void onUserVoiceVolume(Map<String, Integer> volumeMap);

    void onUserAudioAvailable(String userId, boolean isAudioAvailable);
}
