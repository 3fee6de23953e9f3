/*
 * Holds one coupon's detail in five read-only String fields, each exposed only through a getter
 * and none settable here, so any field never filled reads as null.
 */
package calrario.android.ui.me.bean;

/**
 * One coupon in detail (v2/user/coupon-info).
 */
public class CouponInfoBean {
    private String icon;
    private String title;
    private String desc;
    private String endtime_string;
    private String code;

    public String getIcon() {
        return icon;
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

    public String getCode() {
        return code;
    }
}
