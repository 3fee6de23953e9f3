/*
 * Holds one exchangeable ticket. The id and popcorns fields are ints that read 0 when absent,
 * while title and default_image read null.
 */
package calrario.android.ui.me.bean;

/**
 * A ticket that popcorns buy (v2/user/exchange).
 */
public class ExchangeBean {
    private int id;
    private String title;
    private int popcorns;
    private String default_image;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPopcorns() {
        return popcorns;
    }

    public String getDefault_image() {
        return default_image;
    }
}
