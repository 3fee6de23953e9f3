/*
 * Holds the home-screen popup's id, image and type, read-only and filled by deserialization; a
 * missing id or type reads as 0.
 */
package calrario.android.ui.main.bean;

/**
 * The popup of the home screen (v2/activity/activity-index-mask).
 */
public class ActivityMaskBean {
    private int id;
    private String mask_img;
    private int type;

    public int getId() {
        return id;
    }

    public String getMask_img() {
        return mask_img;
    }

    public int getType() {
        return type;
    }
}
