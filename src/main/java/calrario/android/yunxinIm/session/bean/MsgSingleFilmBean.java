/*
 * Holds a film invitation message: an int id, a three-line TextBean each for the receiver and the
 * sender, and a TicketInfoBean with title, price and desc. All nested types are static and
 * Serializable, so the whole object serializes together.
 */
package calrario.android.yunxinIm.session.bean;

import java.io.Serializable;

/**
 * The data of a film invitation message; id is the invitation.
 */
public class MsgSingleFilmBean implements Serializable {
    /**
     * A primitive, so an id that was never set reads as 0 rather than null, and it cannot be told
     * apart from a real id of 0.
     */
    private int id;
    private TextBean receive;
    private TextBean send;
    private TicketInfoBean ticketInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public TextBean getReceive() {
        return receive;
    }

    public void setReceive(TextBean receive) {
        this.receive = receive;
    }

    public TextBean getSend() {
        return send;
    }

    public void setSend(TextBean send) {
        this.send = send;
    }

    public TicketInfoBean getTicketInfo() {
        return ticketInfo;
    }

    public void setTicketInfo(TicketInfoBean ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    /**
     * Same shape as the gift bean's TextBean but a distinct class, so an instance of one cannot be
     * passed where the other is expected.
     */
    public static class TextBean implements Serializable {
        private String text;
        private String text1;
        private String text2;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText1() {
            return text1;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public String getText2() {
            return text2;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }
    }

    /**
     * Not the same type as the ticket-message bean's TicketInfoBean; this one carries only title,
     * price and desc.
     */
    public static class TicketInfoBean implements Serializable {
        private String title;
        /**
         * Text, not a number: nothing here does arithmetic or currency formatting, and a value
         * such as one with a currency sign is kept exactly as given.
         */
        private String price;
        private String desc;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
