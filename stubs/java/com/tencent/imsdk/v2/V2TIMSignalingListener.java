// Stands in for the Tencent IM SDK's call signalling listener: the signals another user sent to this one
// through the stub server's call relay, and invitations of this user that timed out. Called on the main
// thread.
package com.tencent.imsdk.v2;

public abstract class V2TIMSignalingListener {

    public void onReceiveNewInvitation(String inviteID, String inviter, String data) {
    }

    public void onInviteeAccepted(String inviteID, String invitee, String data) {
    }

    public void onInviteeRejected(String inviteID, String invitee, String data) {
    }

    public void onInvitationCancelled(String inviteID, String inviter, String data) {
    }

    /** The invitee did not answer in time; both sides hear of it. */
    public void onInvitationTimeout(String inviteID, String invitee) {
    }

    public void onHangUp(String inviteID, String userID, String data) {
    }
}
