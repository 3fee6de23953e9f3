/*
 * Holds one film's name and poster, the cinema's name, and that film's shows at the cinema, read
 * through getters only.
 */
package calrario.android.ui.film.bean;

import java.util.List;

/**
 * The sessions of one film at one cinema (v1/movie/cinema-row-two).
 */
public class CinemaRowBean {
    private String filmName;
    private String cinemaName;
    private String pic;
    /**
     * Each entry is one show, the NowFilmBean type that FilmListAdapter and FilmInfoRowAdapter
     * draw.
     */
    private List<NowFilmBean> data;

    public String getFilmName() {
        return filmName;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public String getPic() {
        return pic;
    }

    public List<NowFilmBean> getData() {
        return data;
    }
}
