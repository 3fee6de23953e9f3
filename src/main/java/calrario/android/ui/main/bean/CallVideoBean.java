package calrario.android.ui.main.bean;

/**
 * The answer of v2/video/call: the id of the call record. It comes without the envelope, so it carries code
 * and msg.
 */
public class CallVideoBean {
    private int code;
    private String msg;
    private int id;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getId() {
        return id;
    }
}
