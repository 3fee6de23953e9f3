/*
 * Holds the user's popcorn balance and the list of packs that can be bought.
 */
package calrario.android.ui.me.bean;

import java.util.List;

/**
 * The popcorns of the user and the packs to buy (v2/recharge/info).
 */
public class RechargeListBean {
    /**
     * The balance is a long, while each pack's popcorns and price are Strings, so comparing a pack
     * against the balance needs a parse first.
     */
    private long popcorns;
    private List<InfoBean> info;

    public long getPopcorns() {
        return popcorns;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String id;
        private String popcorns;
        private String price;

        public String getId() {
            return id;
        }

        public String getPopcorns() {
            return popcorns;
        }

        public String getPrice() {
            return price;
        }
    }
}
