/*
 * Holds one activity banner's image URL, id and type; the getters only read values set by
 * deserialization.
 */
package calrario.android.ui.main.bean;

/**
 * An activity banner (v2/activity/index).
 */
public class MyActivityBeanerBean {
    private String bannerimgurl;
    private int id;
    private int type;

    public String getBannerimgurl() {
        return bannerimgurl;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
