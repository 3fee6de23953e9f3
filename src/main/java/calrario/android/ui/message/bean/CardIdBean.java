package calrario.android.ui.message.bean;

/**
 * The answer of v2/user/get-card-id: the user's VIP card, 0 when there is none.
 */
public class CardIdBean {
    private int card_id;

    public int getCard_id() {
        return card_id;
    }
}
