package calrario.android.ui.message.bean;

/**
 * The answer of v2/user/get-card-id; nothing reads its fields.
 */
public class CardIdBean {

}
