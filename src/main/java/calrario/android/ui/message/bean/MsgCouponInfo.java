/*
 * Holds the invitation coupon's texts, read-only. Price and validity_days are Strings, so any
 * arithmetic on them needs parsing, and an unfilled field reads null.
 */
package calrario.android.ui.message.bean;

/**
 * The invitation coupon (v2/invite-movie/get-coupon-info).
 */
public class MsgCouponInfo {
    private String title;
    private String price;
    private String desc;
    private String refund_msg;
    private String validity_days;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getDesc() {
        return desc;
    }

    public String getRefund_msg() {
        return refund_msg;
    }

    public String getValidity_days() {
        return validity_days;
    }
}
