/*
 * Holds one cinema's fields as read from the server, with getters only. Coordinates and distance
 * arrive as text.
 */
package calrario.android.ui.film.bean;

import java.util.List;

/**
 * A cinema (v1/movie/single-cinema, cinema, search-cinema).
 */
public class CinemaBean {
    private String cinemaId;
    private String type;
    private String cinemaName;
    private String tel;
    private String cinemaAddr;
    private List<String> cinemaService;
    /**
     * The coordinates are Strings, not numbers, so anything that places the cinema on a map has to
     * parse them first.
     */
    private String latitude;
    private String longitude;
    /**
     * This may be empty; CinemaListAdapter appends it to the address only when it is not.
     */
    private String distance;

    public String getCinemaId() {
        return cinemaId;
    }

    public String getType() {
        return type;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public String getTel() {
        return tel;
    }

    public String getCinemaAddr() {
        return cinemaAddr;
    }

    public List<String> getCinemaService() {
        return cinemaService;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDistance() {
        return distance;
    }
}
