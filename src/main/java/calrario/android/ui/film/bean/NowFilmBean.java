/*
 * Describes one show of a film at a cinema, with its times, hall, price, language and version,
 * group-buy terms, ticket cap and share content, plus a client-side select flag. It is
 * Serializable so it can be put into an Intent or Bundle extra whole. Every field must therefore
 * stay serializable, as the strings, primitives and boolean here are.
 */
package calrario.android.ui.film.bean;

import java.io.Serializable;

/**
 * A show (v1/movie/now-film, cinema-row-two). Type 2 means featureAppNo is the show id.
 */
public class NowFilmBean implements Serializable {
    private String id;
    /**
     * Three identifiers coexist (id, showId and featureAppNo), and which one names the show
     * depends on type, so read type before picking one.
     */
    private String showId;
    private String featureAppNo;
    private String cinemaId;
    private int type;
    private String showTime;
    private String stopTime;
    private String hallName;
    private String price;
    private String language;
    private String version;
    /**
     * is_group_work is an int flag and group_price a double, unlike price, which is text.
     */
    private int is_group_work;
    private double group_price;
    private String group_desc;
    private int max_ticket_num;
    private String share_img;
    private String share_title;
    private String share_detail;
    /**
     * Select is a client-side flag for the highlighted show.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getShowId() {
        return showId;
    }

    public String getFeatureAppNo() {
        return featureAppNo;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public int getType() {
        return type;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getHallName() {
        return hallName;
    }

    public String getPrice() {
        return price;
    }

    public String getLanguage() {
        return language;
    }

    public String getVersion() {
        return version;
    }

    public int getIs_group_work() {
        return is_group_work;
    }

    public double getGroup_price() {
        return group_price;
    }

    public String getGroup_desc() {
        return group_desc;
    }

    public int getMax_ticket_num() {
        return max_ticket_num;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_detail() {
        return share_detail;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
