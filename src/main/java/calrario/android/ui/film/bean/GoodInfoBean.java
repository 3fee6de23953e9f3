/*
 * Carries the detail of one concession item and the cinema that sells it as plain strings, set
 * only by deserialization since there are no setters.
 */
package calrario.android.ui.film.bean;

/**
 * One concession item (v1/sell-goods/info).
 */
public class GoodInfoBean {
    private String id;
    private String name;
    private String cinemaName;
    private String cinemaAddr;
    private String sell_price;
    private String cross_price;
    private String validity_date;
    private String desc;
    /**
     * Coordinates are kept as strings, so a caller that needs numbers must parse them and handle
     * null or malformed text.
     */
    private String latitude;
    private String longitude;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public String getCinemaAddr() {
        return cinemaAddr;
    }

    public String getSell_price() {
        return sell_price;
    }

    public String getCross_price() {
        return cross_price;
    }

    public String getValidity_date() {
        return validity_date;
    }

    public String getDesc() {
        return desc;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
