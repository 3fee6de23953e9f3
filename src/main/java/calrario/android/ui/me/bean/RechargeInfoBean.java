package calrario.android.ui.me.bean;

/**
 * One line of a recharge record (v1/recharge/info).
 */
public class RechargeInfoBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
