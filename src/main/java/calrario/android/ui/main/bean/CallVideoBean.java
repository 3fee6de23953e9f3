package calrario.android.ui.main.bean;

/**
 * The answer of v2/video/call; nothing reads its fields.
 */
public class CallVideoBean {

}
