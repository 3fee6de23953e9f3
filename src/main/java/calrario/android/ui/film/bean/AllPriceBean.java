package calrario.android.ui.film.bean;

/**
 * One price line of an order (v1/order/all-price), shown as "title¥value".
 */
public class AllPriceBean {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
