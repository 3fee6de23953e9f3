package calrario.android.ui.film.bean;

/**
 * A date tab of the cinema screen; isselect marks the highlighted one.
 */
public class ListSelectBean {
    private String name;
    private boolean isselect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
