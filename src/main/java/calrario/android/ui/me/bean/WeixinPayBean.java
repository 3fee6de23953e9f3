/*
 * Holds a payment answer. Pay_type and status together tell whether the payment is already done,
 * and params holds the fields used to start WeChat pay.
 */
package calrario.android.ui.me.bean;

/**
 * A payment (pay and two-pay endpoints). Pay_type 1 with status 1 means paid already; params feed WeChat pay.
 */
public class WeixinPayBean {
    private int pay_type;
    private int status;
    private ParamsBean params;

    public int getPay_type() {
        return pay_type;
    }

    public int getStatus() {
        return status;
    }

    public ParamsBean getParams() {
        return params;
    }

    /**
     * Keeps all five values as Strings, timestamp included, so none needs converting from a number
     * here. The params field reads null when absent, so reading ParamsBean needs a null check.
     */
    public static class ParamsBean {
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String paySign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPaySign() {
            return paySign;
        }
    }
}
