/*
 * Carries random_number and token_random_number together with id, biz_no and avatar as plain
 * fields. Three of them share names and int types with RenZhengInput, so moving them across means
 * copying token_random_number, biz_no and id one at a time.
 */
package calrario.android.ui.me.bean;

public class RandomBean {

    private int random_number;
    private int token_random_number;
    private int id;
    private int biz_no;
    private String avatar;

    public int getRandom_number() {
        return random_number;
    }

    public void setRandom_number(int random_number) {
        this.random_number = random_number;
    }

    public int getToken_random_number() {
        return token_random_number;
    }

    public void setToken_random_number(int token_random_number) {
        this.token_random_number = token_random_number;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBiz_no() {
        return biz_no;
    }

    public void setBiz_no(int biz_no) {
        this.biz_no = biz_no;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
