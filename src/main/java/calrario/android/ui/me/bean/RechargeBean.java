/*
 * Holds a member card's total money as a String alongside a list of ledger entries. Each ListBean
 * carries its own money, title, time text and status text, plus the int codes typeid and
 * actiontype that classify it. All fields are read-only here.
 */
package calrario.android.ui.me.bean;

import java.util.List;

/**
 * The ledger of a member card (v1/recharge/recharge-list).
 */
public class RechargeBean {
    private String money;
    private List<ListBean> list;

    public String getMoney() {
        return money;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Recharge_id is an int that reads 0 when absent, so a missing id cannot be told apart
         * from a real id of 0.
         */
        private int recharge_id;
        private String title;
        private String create_at;
        private String status_text;
        /**
         * Typeid 0 is a recharge, 3 a refund, others spending; actiontype 1 adds and 2 takes.
         */
        private int typeid;
        private int actiontype;
        private String money;

        public int getRecharge_id() {
            return recharge_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getStatus_text() {
            return status_text;
        }

        public int getTypeid() {
            return typeid;
        }

        public int getActiontype() {
            return actiontype;
        }

        public String getMoney() {
            return money;
        }
    }
}
