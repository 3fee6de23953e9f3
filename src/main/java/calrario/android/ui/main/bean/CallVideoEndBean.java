package calrario.android.ui.main.bean;

/**
 * The answer of v2/video/end; nothing reads its fields.
 */
public class CallVideoEndBean {

}
