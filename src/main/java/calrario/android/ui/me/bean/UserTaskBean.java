/*
 * Because code and msg sit beside data, success is read from code in this object itself. The data
 * list holds the tasks, each a DataBean with an id, title, desc, button label and image.
 */
package calrario.android.ui.me.bean;

import java.util.List;

/**
 * The tasks of the user (v2/user/task). It comes without the envelope, so it carries code and msg.
 */
public class UserTaskBean {
    /**
     * Code reads 0 when absent and data reads null, so a missing list leaves getData() returning
     * null rather than an empty list.
     */
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String desc;
        private String btn_string;
        private String default_image;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getBtn_string() {
            return btn_string;
        }

        public String getDefault_image() {
            return default_image;
        }
    }
}
