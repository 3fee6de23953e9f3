package calrario.android.ui.login.bean;

/**
 * The WeChat profile of a sign-in: gender, name, icon and union id.
 */
public class LoginInput {
    private int gender;
    private String name;
    private String iconUrl;
    private String unionId;

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
