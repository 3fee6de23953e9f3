/*
 * Wraps the group-buy price of a show and its list of open group buys; each ListBean has the
 * starter's nickname and avatar, the people count and the deadline.
 */
package calrario.android.ui.film.bean;

import java.util.List;

/**
 * The open group buys of a show (v2/group-work/list).
 */
public class GroupWorkBean {
    private String price;
    private List<ListBean> list;

    public String getPrice() {
        return price;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Static nested, so a deserializer can build it without an enclosing GroupWorkBean instance.
     */
    public static class ListBean {
        private String id;
        private String total_people;
        private String user_avatar;
        private String user_nickname;
        /**
         * Deadline is in epoch seconds.
         */
        private long deadline;

        public String getId() {
            return id;
        }

        public String getTotal_people() {
            return total_people;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public long getDeadline() {
            return deadline;
        }
    }
}
