/*
 * Holds an ended call message's order info. Only the duration is kept, as ready-made text in
 * duration_string; nothing here computes or parses it. orderInfo stays null until it is set.
 */
package calrario.android.yunxinIm.session.bean;

import java.io.Serializable;

/**
 * The data of an ended call message.
 */
public class MsgVideoDataBean implements Serializable {
    private OrderInfoBean orderInfo;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public static class OrderInfoBean implements Serializable {
        private String duration_string;

        public String getDuration_string() {
            return duration_string;
        }

        public void setDuration_string(String duration_string) {
            this.duration_string = duration_string;
        }
    }
}
