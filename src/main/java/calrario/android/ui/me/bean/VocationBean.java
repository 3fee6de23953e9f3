/*
 * Holds one vocation choice. Isselect starts false for each new instance and changes only through
 * setIsselect, which lets a picker mark the chosen entry.
 */
package calrario.android.ui.me.bean;

/**
 * A vocation (v2/user/vocation).
 */
public class VocationBean {
    private int id;
    private String title;
    /**
     * Isselect is a client-side selection flag.
     */
    private boolean isselect;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
