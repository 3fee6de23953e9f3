/*
 * Holds the pay-screen details of one unpaid film order as read-only values: the show (film, time,
 * cinema, hall, seats), the contact phone, the amounts and the coupon cap. It has no setters or
 * constructor, so only reflective deserialization of the response fills its fields, and any field
 * the response omits stays null, 0 or 0.0.
 */
package calrario.android.ui.film.bean;

/**
 * The unpaid film order being paid (v1/order/pay-order-info). surplus_at is seconds left to pay.
 */
public class FilmOrderBean {
    private String film_image;
    private String film_name;
    private String show_time;
    private String end_at;
    private String cinema_name;
    private String hall_name;
    private String seat_name;
    /**
     * Amounts come in two forms, total_price as text and price as a double, and neither is derived
     * from the other here.
     */
    private String total_price;
    private String phone;
    private int surplus_at;
    private int max_coupon_num;
    private String ticket_num;
    private double price;

    public String getFilm_image() {
        return film_image;
    }

    public String getFilm_name() {
        return film_name;
    }

    public String getShow_time() {
        return show_time;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getCinema_name() {
        return cinema_name;
    }

    public String getHall_name() {
        return hall_name;
    }

    public String getSeat_name() {
        return seat_name;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getPhone() {
        return phone;
    }

    public int getSurplus_at() {
        return surplus_at;
    }

    public int getMax_coupon_num() {
        return max_coupon_num;
    }

    public String getTicket_num() {
        return ticket_num;
    }

    public double getPrice() {
        return price;
    }
}
