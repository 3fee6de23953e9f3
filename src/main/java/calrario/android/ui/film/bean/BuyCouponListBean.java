package calrario.android.ui.film.bean;

import java.io.Serializable;

/**
 * A coupon that can pay for an order (v1/coupon/list). The price is a numeric String.
 */
public class BuyCouponListBean implements Serializable {
    private String id;
    private String price;
    private String title;
    private String desc;
    private String endtime_string;
    /**
     * Iselect is a client-side selection flag.
     */
    private boolean iselect;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getEndtime_string() {
        return endtime_string;
    }

    public boolean isIselect() {
        return iselect;
    }

    public void setIselect(boolean iselect) {
        this.iselect = iselect;
    }
}
