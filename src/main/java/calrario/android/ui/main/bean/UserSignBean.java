package calrario.android.ui.main.bean;

/**
 * The video-call signature of the user (v2/video/get-user-sig).
 */
public class UserSignBean {
    private String sig;

    public String getSig() {
        return sig;
    }
}
