package calrario.android.trtcvideocall.model;

import java.io.Serializable;

/**
 * A user of a video call: the IM id (the app's uid as text), name, avatar and, for the signed-in user,
 * the call signature.
 */
public class UserModel implements Serializable {
    public String userId;
    public String userName;
    public String userAvatar;
    public String userSig;
}
