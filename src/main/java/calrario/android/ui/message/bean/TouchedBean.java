/*
 * Holds one user who liked this user, read-only. Uid and created_at are Strings, and any unfilled
 * field reads null.
 */
package calrario.android.ui.message.bean;

/**
 * A user who liked this user (v2/user/touched).
 */
public class TouchedBean {
    private String uid;
    private String nickname;
    private String avatar;
    private String created_at;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreated_at() {
        return created_at;
    }
}
