/*
 * Holds the details of a single order as plain fields with getters and setters and no logic. It
 * keeps item fields such as name, cover_url, num and desc next to film, hall, seat and cinema
 * fields, plus is_count_down and deadline. Nothing is validated, so strings that are never set
 * stay null and numbers stay 0.
 */
package calrario.android.ui.me.bean;

/**
 * There are no annotations and no constructor, so an instance starts empty. A serializer that maps
 * by field name would bind to these exact snake_case names, so renaming a field would change the
 * key it reads.
 */
public class OrderInfoBean {

    /**
     * type is an int here, while UserOrderAdapter calls equals("2") on OrderBean's type, so the
     * same type check cannot be applied unchanged to both beans.
     */
    private int type;
    private String name;
    private String cover_url;
    private String num;
    private String pay_at;
    private String desc;
    /**
     * is_count_down is an int, not a boolean, so callers test it by number; it is 0 until set.
     */
    private int is_count_down;
    /**
     * deadline is the only long field, so values past the int range are kept without truncation.
     */
    private long deadline;
    private String system_order_num;
    private String cinema_name;
    private String hall_name;
    private String film_name;
    private String seat_name;
    private String show_time;
    private String end_at;
    private String language;
    private String show_version_type;
    private String cinema_addr;
    /**
     * total_price, like num, is text, so any arithmetic on it needs parsing first.
     */
    private String total_price;
    private String verify;
    private String film_image;

    public String getSystem_order_num() {
        return system_order_num;
    }

    public void setSystem_order_num(String system_order_num) {
        this.system_order_num = system_order_num;
    }

    public String getCinema_name() {
        return cinema_name;
    }

    public void setCinema_name(String cinema_name) {
        this.cinema_name = cinema_name;
    }

    public String getHall_name() {
        return hall_name;
    }

    public void setHall_name(String hall_name) {
        this.hall_name = hall_name;
    }

    public String getFilm_name() {
        return film_name;
    }

    public void setFilm_name(String film_name) {
        this.film_name = film_name;
    }

    public String getSeat_name() {
        return seat_name;
    }

    public void setSeat_name(String seat_name) {
        this.seat_name = seat_name;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getShow_version_type() {
        return show_version_type;
    }

    public void setShow_version_type(String show_version_type) {
        this.show_version_type = show_version_type;
    }

    public String getCinema_addr() {
        return cinema_addr;
    }

    public void setCinema_addr(String cinema_addr) {
        this.cinema_addr = cinema_addr;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getFilm_image() {
        return film_image;
    }

    public void setFilm_image(String film_image) {
        this.film_image = film_image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPay_at() {
        return pay_at;
    }

    public void setPay_at(String pay_at) {
        this.pay_at = pay_at;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIs_count_down() {
        return is_count_down;
    }

    public void setIs_count_down(int is_count_down) {
        this.is_count_down = is_count_down;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }
}
