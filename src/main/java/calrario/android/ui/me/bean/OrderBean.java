/*
 * Holds one order in a single flat shape that covers both kinds. The sell_* fields and cover_url
 * describe goods, while show_time, film_name, hall_name, seat_name, ticket_num and film_image
 * describe a film ticket. Every field is a String with a getter only, so any field not filled for
 * the kind at hand reads null.
 */
package calrario.android.ui.me.bean;

/**
 * An order of the user (v1/order/order-list). Type "2" is a goods order, else a film order.
 */
public class OrderBean {
    private String id;
    /**
     * Type is a String, so tests on it compare text such as "2" rather than an int.
     */
    private String type;
    private String cinema_name;
    /**
     * Price and total_price are Strings, so any arithmetic on them needs parsing first. A null or
     * non-numeric value fails at that step.
     */
    private String price;
    private String total_price;
    private String sell_name;
    private String sell_desc;
    private String sell_num;
    private String cover_url;
    private String show_time;
    private String film_name;
    private String hall_name;
    private String seat_name;
    private String ticket_num;
    private String film_image;
    /**
     * Language is the URL of the language badge.
     */
    private String language;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCinema_name() {
        return cinema_name;
    }

    public String getPrice() {
        return price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getSell_name() {
        return sell_name;
    }

    public String getSell_desc() {
        return sell_desc;
    }

    public String getSell_num() {
        return sell_num;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getShow_time() {
        return show_time;
    }

    public String getFilm_name() {
        return film_name;
    }

    public String getHall_name() {
        return hall_name;
    }

    public String getSeat_name() {
        return seat_name;
    }

    public String getTicket_num() {
        return ticket_num;
    }

    public String getFilm_image() {
        return film_image;
    }

    public String getLanguage() {
        return language;
    }
}
