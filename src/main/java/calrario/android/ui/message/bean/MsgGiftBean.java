/*
 * Holds the user's popcorn balance as a long together with the list of gifts.
 */
package calrario.android.ui.message.bean;

import java.util.List;

/**
 * The gifts and the popcorns of the user (v2/gift/index).
 */
public class MsgGiftBean {
    private long popcorns;
    private List<DataBean> data;

    public long getPopcorns() {
        return popcorns;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * A gift's price in popcorns is an int, so comparing it with the long balance widens it to
         * long without loss; a missing price reads 0.
         */
        private int popcorns;
        private String name;
        private String icon;

        public int getId() {
            return id;
        }

        public int getPopcorns() {
            return popcorns;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
