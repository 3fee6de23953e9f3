/*
 * Pairs the like record's int id with a nested FilmBean that carries the film's own details.
 * Callers reach film fields through getFilm(), which returns null when no film was filled in.
 */
package calrario.android.ui.me.bean;

/**
 * A film the user likes (v2/user/film); id is the like, used to remove it.
 */
public class LikeFilmBean {
    private int id;
    private FilmBean film;

    public int getId() {
        return id;
    }

    public FilmBean getFilm() {
        return film;
    }

    /**
     * Holds every film detail as a String, including filmId and grade, so any numeric use of grade
     * needs parsing first.
     */
    public static class FilmBean {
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
}
