package calrario.android.ui.me.bean;

import java.util.List;

/**
 * Wraps a list of recharge options; each option has an id, an amount as text and a selection flag.
 */
public class RechargeChongzhiBean {


    /**
     * The list is null until setList is called.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int recharge_id;
        private String money;
        /**
         * isselect starts false and changes only through setIsselect, so a screen can mark chosen
         * options; nothing here limits the selection to one option.
         */
        private boolean isselect;

        public int getRecharge_id() {
            return recharge_id;
        }

        public void setRecharge_id(int recharge_id) {
            this.recharge_id = recharge_id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public boolean isIsselect() {
            return isselect;
        }

        public void setIsselect(boolean isselect) {
            this.isselect = isselect;
        }
    }
}
