/*
 * Holds a user's profile. The editable parts have setters so a screen can change them in place:
 * nickname, avatar, sign, birthday, hometown, vocation, film_name and userAlbum. The fields id,
 * isyuane, sex, lat, lng, roleid, age, constellation and active_time_string are read-only here.
 */
package calrario.android.ui.me.bean;

import java.util.List;

/**
 * A user's profile (v2/user/detail).
 */
public class UserDetailBean {
    private int id;
    private String nickname;
    private String avatar;
    private String sign;
    /**
     * Isyuane, sex and roleid are ints that read 0 when absent, so 0 stands for both a real zero
     * and a missing value.
     */
    private int isyuane;
    private String birthday;
    private String hometown;
    private String vocation;
    private String film_name;
    private int sex;
    /**
     * SetUserAlbum stores the given list reference itself, so later changes to that list show
     * through getUserAlbum. A null argument leaves the album null.
     */
    private List<String> userAlbum;
    /**
     * Lat and lng are Strings, so any distance math needs them parsed first. They read null when
     * absent.
     */
    private String lat;
    private String lng;
    private int roleid;
    /**
     * Age is text, not a number, so ordering or comparing ages needs parsing.
     */
    private String age;
    private String constellation;
    private String active_time_string;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getIsyuane() {
        return isyuane;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getVocation() {
        return vocation;
    }

    public void setVocation(String vocation) {
        this.vocation = vocation;
    }

    public String getFilm_name() {
        return film_name;
    }

    public void setFilm_name(String film_name) {
        this.film_name = film_name;
    }

    public int getSex() {
        return sex;
    }

    public List<String> getUserAlbum() {
        return userAlbum;
    }

    public void setUserAlbum(List<String> userAlbum) {
        this.userAlbum = userAlbum;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public int getRoleid() {
        return roleid;
    }

    public String getAge() {
        return age;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getActive_time_string() {
        return active_time_string;
    }
}
