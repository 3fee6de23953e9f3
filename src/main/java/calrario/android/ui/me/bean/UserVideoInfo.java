/*
 * Holds one video call record. Every field is a String, and duration, pay code and total come as
 * preformatted *_string text. They display as they are, but give no numbers to compute with.
 */
package calrario.android.ui.me.bean;

/**
 * A video call of the user (v2/video/index).
 */
public class UserVideoInfo {
    private String fid;
    private String nickname;
    private String avatar;
    private String duration_string;
    private String created_at;
    private String paycode_string;
    private String total_string;

    public String getFid() {
        return fid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDuration_string() {
        return duration_string;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getPaycode_string() {
        return paycode_string;
    }

    public String getTotal_string() {
        return total_string;
    }
}
