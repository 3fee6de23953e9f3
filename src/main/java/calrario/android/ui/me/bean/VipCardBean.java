/*
 * Holds the user's member cards as a list of ListBean entries. Every card field is read-only
 * except isselct, which a list screen can flip to mark a chosen card.
 */
package calrario.android.ui.me.bean;

import java.util.List;

/**
 * The member cards of the user (v1/card/my-list-two).
 */
public class VipCardBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Card_id is a long, wider than the int ids in the other beans, and reads 0 when absent.
         */
        private long card_id;
        private String card_no;
        private String name;
        private String logo;
        /**
         * Balance and discount are Strings, so sums or comparisons need parsing first.
         */
        private String balance;
        private String discount;
        private String card_name;
        private String card_type;
        private String expire_at;
        private String life_day;
        /**
         * Cinema_type 1 marks the card of the header.
         */
        private int cinema_type;
        /**
         * Isselct is a client-side selection flag.
         */
        private boolean isselct;

        public long getCard_id() {
            return card_id;
        }

        public String getCard_no() {
            return card_no;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getBalance() {
            return balance;
        }

        public String getDiscount() {
            return discount;
        }

        public String getCard_name() {
            return card_name;
        }

        public String getCard_type() {
            return card_type;
        }

        public String getExpire_at() {
            return expire_at;
        }

        public String getLife_day() {
            return life_day;
        }

        public int getCinema_type() {
            return cinema_type;
        }

        public boolean isIsselct() {
            return isselct;
        }

        /**
         * Only this card's flag changes: setting one card true leaves the others as they were.
         * Clearing the rest is up to the caller.
         */
        public void setIsselct(boolean isselct) {
            this.isselct = isselct;
        }
    }
}
