/*
 * Holds one film search hit with the same six String fields as LikeFilmBean.FilmBean. It is a
 * separate type, so the two are not interchangeable without copying fields.
 */
package calrario.android.ui.me.bean;

/**
 * A film found by name (v2/film/search).
 */
public class UserFilmBean {
    private String filmId;
    private String name;
    private String grade;
    private String director;
    private String cast;
    private String pic;

    public String getFilmId() {
        return filmId;
    }

    public String getName() {
        return name;
    }

    public String getGrade() {
        return grade;
    }

    public String getDirector() {
        return director;
    }

    public String getCast() {
        return cast;
    }

    public String getPic() {
        return pic;
    }
}
