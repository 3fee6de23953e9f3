/*
 * Holds a gift message's icon string and two three-line TextBeans, one shown to the receiver and
 * one to the sender, so the same message can read differently on each side. Every field starts
 * null and is filled only through its setter.
 */
package calrario.android.yunxinIm.session.bean;

import java.io.Serializable;

/**
 * The data of a gift message: its icon and the lines for the receiver and for the sender.
 */
public class MsgGiftDataBean implements Serializable {
    private String icon;
    private TextBean receive;
    private TextBean send;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    /**
     * Static and Serializable like the outer class, so writing a MsgGiftDataBean with Java
     * serialization also writes both TextBeans; a non-serializable nested type would make that
     * write fail.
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
}
