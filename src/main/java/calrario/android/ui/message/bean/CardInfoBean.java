/*
 * Holds one VIP card offer. The id and day_times fields are ints that read 0 when absent, and
 * discount and recharge_money are Strings. Isselect starts false and changes only through
 * setIsselect.
 */
package calrario.android.ui.message.bean;

/**
 * A VIP card offer (v2/user/get-card-info).
 */
public class CardInfoBean {
    private int id;
    private String name;
    private int day_times;
    private String discount;
    private String recharge_money;
    /**
     * Isselect is a client-side selection flag.
     */
    private boolean isselect;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDay_times() {
        return day_times;
    }

    public String getDiscount() {
        return discount;
    }

    public String getRecharge_money() {
        return recharge_money;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
