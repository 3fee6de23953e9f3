package calrario.android.ui.film.bean;

/**
 * The answer of v2/invite-movie/single; nothing reads its fields.
 */
public class InviteSingleBean {

}
