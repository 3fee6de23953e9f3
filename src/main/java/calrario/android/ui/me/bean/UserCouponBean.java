/*
 * Holds one coupon in the user's list. The state and activetime fields are ints that read 0 when
 * absent, while state_string and endtime_string carry ready-made text.
 */
package calrario.android.ui.me.bean;

/**
 * A coupon of the user (v2/user/coupon).
 */
public class UserCouponBean {
    private int id;
    private String title;
    private String desc;
    private String icon;
    private String price;
    private String endtime_string;
    private String state_string;
    /**
     * State is a numeric code sitting next to its display text state_string, and nothing in this
     * class keeps the two in step.
     */
    private int state;
    private int activetime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getPrice() {
        return price;
    }

    public String getEndtime_string() {
        return endtime_string;
    }

    public String getState_string() {
        return state_string;
    }

    public int getState() {
        return state;
    }

    public int getActivetime() {
        return activetime;
    }
}
