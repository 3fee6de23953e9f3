/*
 * Holds a list of cinemas, each with its own list of member card kinds in child. ListBean and
 * ChildBean implement Serializable, so an entry and its cards can travel whole wherever Java
 * serialization is used; OpenCardBean itself does not implement it. Only ListBean has setters, so
 * its cinema fields and childBean can be rewritten in place. Every ChildBean field is read-only
 * here.
 */
package calrario.android.ui.me.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The member cards each cinema opens (v1/card/open-lists).
 */
public class OpenCardBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String cinema_id;
        private String cinema_name;
        private String cinema_addr;
        private String logo;
        private String life_day;
        /**
         * Nothing here links childBean to child: setChildBean stores whatever is passed, and
         * getChild still returns the full list. Keeping the two consistent is up to the code that
         * sets childBean.
         */
        private List<ChildBean> child;
        /**
         * ChildBean is client-side: the one card of child this entry stands for.
         */
        private ChildBean childBean;

        public String getCinema_id() {
            return cinema_id;
        }

        public void setCinema_id(String cinema_id) {
            this.cinema_id = cinema_id;
        }

        public String getCinema_name() {
            return cinema_name;
        }

        public void setCinema_name(String cinema_name) {
            this.cinema_name = cinema_name;
        }

        public String getCinema_addr() {
            return cinema_addr;
        }

        public void setCinema_addr(String cinema_addr) {
            this.cinema_addr = cinema_addr;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLife_day() {
            return life_day;
        }

        public void setLife_day(String life_day) {
            this.life_day = life_day;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public ChildBean getChildBean() {
            return childBean;
        }

        public void setChildBean(ChildBean childBean) {
            this.childBean = childBean;
        }
    }

    /**
     * The amounts in a ChildBean come in two forms: recharge_money is a String, but receive_money
     * is an int that reads 0 when absent.
     */
    public static class ChildBean implements Serializable {
        private String member_card_no;
        private String card_name;
        /**
         * Card_type is "gold", "silver" or another kind.
         */
        private String card_type;
        /**
         * Discount is text, so comparing or applying it needs parsing first, and a null value
         * reads as absent.
         */
        private String discount;
        private String recharge_money;
        private int receive_money;

        public String getMember_card_no() {
            return member_card_no;
        }

        public String getCard_name() {
            return card_name;
        }

        public String getCard_type() {
            return card_type;
        }

        public String getDiscount() {
            return discount;
        }

        public String getRecharge_money() {
            return recharge_money;
        }

        public int getReceive_money() {
            return receive_money;
        }
    }
}
