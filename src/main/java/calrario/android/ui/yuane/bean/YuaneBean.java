/*
 * Holds an activity page: header image, HTML body, button label and colour, share title and image,
 * and the user's sign_status. A nested ActivityBean carries the activity's state.
 */
package calrario.android.ui.yuane.bean;

/**
 * An activity (v2/activity/detail); content is HTML.
 */
public class YuaneBean {
    private String imgurl;
    private String content;
    /**
     * Activity reads null when absent, so reading its state needs a null check first. Sign_status
     * is an int that reads 0 when absent.
     */
    private ActivityBean activity;
    private int sign_status;
    private String click_name;
    /**
     * Color is a String, so turning it into a colour value needs parsing.
     */
    private String color;
    private String sharetitle;
    private String shareimgurl;

    public String getImgurl() {
        return imgurl;
    }

    public String getContent() {
        return content;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public int getSign_status() {
        return sign_status;
    }

    public String getClick_name() {
        return click_name;
    }

    public String getColor() {
        return color;
    }

    public String getSharetitle() {
        return sharetitle;
    }

    public String getShareimgurl() {
        return shareimgurl;
    }

    public static class ActivityBean {
        private int state;

        public int getState() {
            return state;
        }
    }
}
