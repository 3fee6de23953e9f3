/*
 * Describes one film in the film lists: its id, name, poster, grade and like text, the user's
 * want-to-see state, and its duration, genres, cast, director and release date as text.
 */
package calrario.android.ui.main.bean;

/**
 * A film of the lists (v1/movie/film, showing-movie, hot-film-list, pre-film-list).
 */
public class FilmBean {
    private String filmId;
    private String name;
    private String pic;
    private String grade;
    private String like;
    /**
     * Is_like is 1 when the user already wants to see it, 2 when not.
     */
    private int is_like;
    private String duration;
    private String filmTypes;
    private String cast;
    private String director;
    private String publishDate;

    public String getFilmId() {
        return filmId;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getGrade() {
        return grade;
    }

    public String getLike() {
        return like;
    }

    public int getIs_like() {
        return is_like;
    }

    /**
     * is_like is the only field with a setter, so the shown state can change in place (2 to 1
     * after a like) while every other field keeps its received value.
     */
    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getDuration() {
        return duration;
    }

    public String getFilmTypes() {
        return filmTypes;
    }

    public String getCast() {
        return cast;
    }

    public String getDirector() {
        return director;
    }

    public String getPublishDate() {
        return publishDate;
    }
}
