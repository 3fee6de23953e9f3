/*
 * Holds the payload of a film ticket message: a nickname, a text line, and nested ticket details.
 * Every value is a plain string, including show_time and end_at, so nothing here parses dates or
 * checks formats. Both classes are Serializable, so the whole object can be written with Java
 * serialization; if the nested class were not Serializable, writing the outer bean would fail with
 * NotSerializableException.
 */
package calrario.android.yunxinIm.session.bean;

import java.io.Serializable;

/**
 * The data of a film ticket message.
 */
public class MsgDubFilmsBean implements Serializable {
    /**
     * Null until setTicketInfo is called, so any reader of its fields needs a null check first.
     */
    private TicketInfoBean ticketInfo;
    private String nickname;
    private String text;

    public TicketInfoBean getTicketInfo() {
        return ticketInfo;
    }

    public void setTicketInfo(TicketInfoBean ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Static nested, so it can be created and deserialized without an outer instance. It must stay
     * Serializable because the outer bean holds it in a field.
     */
    public static class TicketInfoBean implements Serializable {
        private String film_image;
        private String cinema_name;
        private String cinema_addr;
        private String film_name;
        /**
         * show_time and end_at are passed through as whatever text was given. For example, two
         * showings cannot be ordered here without parsing these strings elsewhere.
         */
        private String show_time;
        private String end_at;
        private String hall_name;
        private String seat_name;

        public String getFilm_image() {
            return film_image;
        }

        public void setFilm_image(String film_image) {
            this.film_image = film_image;
        }

        public String getCinema_name() {
            return cinema_name;
        }

        public void setCinema_name(String cinema_name) {
            this.cinema_name = cinema_name;
        }

        public String getCinema_addr() {
            return cinema_addr;
        }

        public void setCinema_addr(String cinema_addr) {
            this.cinema_addr = cinema_addr;
        }

        public String getFilm_name() {
            return film_name;
        }

        public void setFilm_name(String film_name) {
            this.film_name = film_name;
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

        public String getHall_name() {
            return hall_name;
        }

        public void setHall_name(String hall_name) {
            this.hall_name = hall_name;
        }

        public String getSeat_name() {
            return seat_name;
        }

        public void setSeat_name(String seat_name) {
            this.seat_name = seat_name;
        }
    }
}
