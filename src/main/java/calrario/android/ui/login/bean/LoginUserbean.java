/*
 * Holds the signed-in user's id, session token, phone, nickname, avatar, accid and
 * verification_token. It is read-only and filled by deserialization, so one shape serves the three
 * login answers and the JSON copy kept locally.
 */
package calrario.android.ui.login.bean;

/**
 * The signed-in user (v2/sms/login, sms/bind, user/login); kept in SP as JSON.
 */
public class LoginUserbean {
    private int id;
    private String token;
    private String phone;
    private String nickname;
    private String avatar;
    private String accid;
    private String verification_token;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAccid() {
        return accid;
    }

    public String getVerification_token() {
        return verification_token;
    }
}
