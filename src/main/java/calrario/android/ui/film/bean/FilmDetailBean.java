/*
 * Read-only holder of a film's details, with one nested ActorsBean per listed person. Nearly every
 * field is a String, including the date, duration, grade and like count. Formatting or parsing
 * these is left to whoever displays them.
 */
package calrario.android.ui.film.bean;

import java.util.List;

/**
 * A film's details (v1/three-movie/film-detail).
 */
public class FilmDetailBean {
    private String pic;
    private String name;
    private String director;
    private String cast;
    private String filmTypes;
    private String versionTypes;
    /**
     * The date, duration and grade are kept as text, so comparing or doing arithmetic on them
     * needs a parse first.
     */
    private String publishDate;
    private String moviearea;
    private String duration;
    private String intro;
    private String grade;
    private String like;
    /**
     * One string per still image; this can be null or empty, depending on what the server sends.
     */
    private List<String> imgs;
    /**
     * These are the entries FilmInfoItemAdapter shows, and it uses only their pic and name.
     */
    private List<ActorsBean> actors;

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public String getDirector() {
        return director;
    }

    public String getCast() {
        return cast;
    }

    public String getFilmTypes() {
        return filmTypes;
    }

    public String getVersionTypes() {
        return versionTypes;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getMoviearea() {
        return moviearea;
    }

    public String getDuration() {
        return duration;
    }

    public String getIntro() {
        return intro;
    }

    public String getGrade() {
        return grade;
    }

    public String getLike() {
        return like;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public List<ActorsBean> getActors() {
        return actors;
    }

    /**
     * Static, so an entry can exist without a FilmDetailBean instance. Its fields have getters
     * only.
     */
    public static class ActorsBean {
        private String name;
        private String role;
        private String pic;

        public String getName() {
            return name;
        }

        public String getRole() {
            return role;
        }

        public String getPic() {
            return pic;
        }
    }
}
