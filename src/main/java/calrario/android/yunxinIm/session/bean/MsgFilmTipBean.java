/*
 * Holds the two texts of an invitation answer message: one TextBean for the receiver's side and
 * one for the sender's, each with a main text and a second line in text1. Both are null until set.
 */
package calrario.android.yunxinIm.session.bean;

import java.io.Serializable;

/**
 * The data of an invitation answer message: the lines for the receiver and for the sender.
 */
public class MsgFilmTipBean implements Serializable {
    private TextBean receive;
    private TextBean send;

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

    /**
     * A separate class from the TextBeans of the gift and invitation beans, which add text2; this
     * one has only two lines, and the classes cannot be assigned to one another.
     */
    public static class TextBean implements Serializable {
        private String text;
        private String text1;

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
    }
}
