package calrario.android.ui.film.bean;

/**
 * A city (v1/movie/city); firstletter is its index letter.
 */
public class CityBean {
    private String cityName;
    private String firstletter;

    public String getCityName() {
        return cityName;
    }

    public String getFirstletter() {
        return firstletter;
    }
}
