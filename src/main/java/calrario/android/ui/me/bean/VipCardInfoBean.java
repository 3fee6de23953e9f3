/*
 * Holds a member card's terms (desc and remark), a contact phone, and the cinemas where it
 * applies, each a CinemaListBean with a name and address. All fields are read-only, and
 * cinema_list reads null when absent.
 */
package calrario.android.ui.me.bean;

import java.util.List;

/**
 * The terms of a member card and its cinemas (v1/card/open-info).
 */
public class VipCardInfoBean {
    private String desc;
    private String remark;
    private String phone;
    private List<CinemaListBean> cinema_list;

    public String getDesc() {
        return desc;
    }

    public String getRemark() {
        return remark;
    }

    public String getPhone() {
        return phone;
    }

    public List<CinemaListBean> getCinema_list() {
        return cinema_list;
    }

    public static class CinemaListBean {
        private String name;
        private String addr;

        public String getName() {
            return name;
        }

        public String getAddr() {
            return addr;
        }
    }
}
