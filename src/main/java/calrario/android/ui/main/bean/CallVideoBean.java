package calrario.android.ui.main.bean;

/**
 * The answer of v2/video/call: the id of the call record.
 */
public class CallVideoBean {
    private int id;

    public int getId() {
        return id;
    }
}
