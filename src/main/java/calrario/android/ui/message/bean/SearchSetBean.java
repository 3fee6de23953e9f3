/*
 * Holds the user's search filters, with a setter for each, so a settings screen can edit one
 * instance in place.
 */
package calrario.android.ui.message.bean;

/**
 * The search settings of the user (v2/user/get-search-setting).
 */
public class SearchSetBean {
    private int sex;
    private int radius;
    private int auto_radius;
    /**
     * Min_age and max_age are separate ints, and nothing here keeps min_age at or below max_age.
     * Auto_radius is an int rather than a boolean. All of these read 0 when absent.
     */
    private int min_age;
    private int max_age;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getAuto_radius() {
        return auto_radius;
    }

    public void setAuto_radius(int auto_radius) {
        this.auto_radius = auto_radius;
    }

    public int getMin_age() {
        return min_age;
    }

    public void setMin_age(int min_age) {
        this.min_age = min_age;
    }

    public int getMax_age() {
        return max_age;
    }

    public void setMax_age(int max_age) {
        this.max_age = max_age;
    }
}
