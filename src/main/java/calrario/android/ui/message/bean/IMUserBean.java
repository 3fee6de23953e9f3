/*
 * Holds two integer counters as a plain mutable object, each read and written through its own
 * getter and setter.
 */
package calrario.android.ui.message.bean;

public class IMUserBean {
    private int loves;
    private int ispri;

    public int getLoves() {
        return loves;
    }

    public void setLoves(int loves) {
        this.loves = loves;
    }

    public int getIspri() {
        return ispri;
    }

    public void setIspri(int ispri) {
        this.ispri = ispri;
    }
}
