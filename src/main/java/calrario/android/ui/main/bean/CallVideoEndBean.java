package calrario.android.ui.main.bean;

/**
 * The answer of v2/video/end, seen from the asking side: type 1 the caller, 0 the callee; the other user
 * (fid, nickname, avatar); the duration and the popcorns paid.
 */
public class CallVideoEndBean {
    private int type;
    private String duration_string;
    private int popcorns;
    private int fid;
    private String nickname;
    private String avatar;

    public int getType() {
        return type;
    }

    public String getDuration_string() {
        return duration_string;
    }

    public int getPopcorns() {
        return popcorns;
    }

    public int getFid() {
        return fid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
