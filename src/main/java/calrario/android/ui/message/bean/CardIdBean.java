package calrario.android.ui.message.bean;

/**
 * The answer of v2/user/get-card-id: the user's platform card, which a VIP offer is paid onto.
 */
public class CardIdBean {
    private int card_id;

    public int getCard_id() {
        return card_id;
    }
}
