package calrario.android.ui.main.bean;

/**
 * A user who likes a film (v2/film/get-like-user).
 */
public class LikeUserBean {
    private String uid;
    private String avatar;

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }
}
