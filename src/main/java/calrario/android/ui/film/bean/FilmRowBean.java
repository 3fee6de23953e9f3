package calrario.android.ui.film.bean;

/**
 * The answer of v1/movie/film-row; nothing reads its fields.
 */
public class FilmRowBean {

}
