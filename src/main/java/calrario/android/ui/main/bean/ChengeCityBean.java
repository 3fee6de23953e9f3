package calrario.android.ui.main.bean;

/**
 * The nearest cinema (v1/movie/lately-single-cinema). Code 2 means it is not the current one.
 */
public class ChengeCityBean {
    private int code;
    private String cinemaId;
    private String type;

    public int getCode() {
        return code;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public String getType() {
        return type;
    }
}
