/*
 * Wraps the upcoming-films answer as a list of the same FilmBean used by the current-film lists.
 */
package calrario.android.ui.film.bean;

import calrario.android.ui.main.bean.FilmBean;

import java.util.List;

/**
 * Upcoming films (v1/movie/pre-showing-movie).
 */
public class PreShowFilmBean {
    private List<FilmBean> list;

    public List<FilmBean> getList() {
        return list;
    }
}
