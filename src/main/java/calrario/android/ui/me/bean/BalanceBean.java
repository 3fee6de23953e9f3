package calrario.android.ui.me.bean;

/**
 * The balance of a member card (v1/card/balance).
 */
public class BalanceBean {
    private String balance;

    public String getBalance() {
        return balance;
    }
}
