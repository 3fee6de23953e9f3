package calrario.android.ui.message.bean;

/**
 * The status of a user (v2/user/status): 9 profile to complete, 10 verified.
 */
public class UserStatusBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
