/*
 * Holds the share card of a group-buy order: its image, title and detail. Beside these sit the
 * cinema_id, show_id, feature_app_no and type values tied to the shared order. All seven fields
 * are Strings with getters only, so any unfilled one reads null.
 */
package calrario.android.ui.me.bean;

/**
 * The share of a group-buy order (v2/share/share-group-work).
 */
public class OrderShareBean {
    private String share_img;
    private String share_title;
    private String share_detail;
    private String cinema_id;
    private String type;
    private String show_id;
    private String feature_app_no;

    public String getShare_img() {
        return share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_detail() {
        return share_detail;
    }

    public String getCinema_id() {
        return cinema_id;
    }

    public String getType() {
        return type;
    }

    public String getShow_id() {
        return show_id;
    }

    public String getFeature_app_no() {
        return feature_app_no;
    }
}
