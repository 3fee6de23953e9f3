package calrario.android.ui.film.bean;

/**
 * An order made or found by the server (lock-seat, get-order-id, order/pre, sell-goods/create-order).
 */
public class CreateOrderBean {
    private long order_id;
    private double money;

    public long getOrder_id() {
        return order_id;
    }

    public double getMoney() {
        return money;
    }
}
