/*
 * Describes one concession item in a cinema's list, with its two prices, count and cover image,
 * all as strings that only deserialization fills.
 */
package calrario.android.ui.film.bean;

/**
 * A concession item of a cinema (v1/sell-goods/list).
 */
public class GoodlistBean {
    private String id;
    private String name;
    private String desc;
    private String sell_price;
    private String cross_price;
    /**
     * count is text, not a number, so comparing or summing it needs parsing first.
     */
    private String count;
    private String cover_url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getSell_price() {
        return sell_price;
    }

    public String getCross_price() {
        return cross_price;
    }

    public String getCount() {
        return count;
    }

    public String getCover_url() {
        return cover_url;
    }
}
