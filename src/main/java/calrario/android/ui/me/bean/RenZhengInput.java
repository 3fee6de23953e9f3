package calrario.android.ui.me.bean;

/**
 * Gathers three int values, token_random_number, biz_no and id, the same names RandomBean carries.
 * There is no constructor, so each value is set by its setter and otherwise stays 0.
 */
public class RenZhengInput {
    private int token_random_number;

    private int biz_no;

    private int id;

    public int getToken_random_number() {
        return token_random_number;
    }

    public void setToken_random_number(int token_random_number) {
        this.token_random_number = token_random_number;
    }

    public int getBiz_no() {
        return biz_no;
    }

    public void setBiz_no(int biz_no) {
        this.biz_no = biz_no;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
