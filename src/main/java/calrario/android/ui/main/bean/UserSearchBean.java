/*
 * Describes one user card in swipe matching: the id, nickname, avatar and avatar_thumb, role, age,
 * sex, verification status, job, star sign, the activity and distance text, and album_list.
 */
package calrario.android.ui.main.bean;

import java.util.List;

/**
 * A user card of the swipe matching (v2/user/search). Status 10 means verified.
 */
public class UserSearchBean {
    private int id;
    private String nickname;
    private String avatar;
    private String avatar_thumb;
    private int roleid;
    /**
     * Age, active time and distance arrive as display strings, so no arithmetic is done on them
     * here.
     */
    private String age;
    private int sex;
    private int status;
    private String vocation;
    private String constellation;
    private String active_time_string;
    private String distance_string;
    /**
     * getAlbum_list returns the held list itself, not a copy, so a caller's changes to it change
     * this card.
     */
    private List<String> album_list;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_thumb() {
        return avatar_thumb;
    }

    public int getRoleid() {
        return roleid;
    }

    public String getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public String getVocation() {
        return vocation;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getActive_time_string() {
        return active_time_string;
    }

    public String getDistance_string() {
        return distance_string;
    }

    public List<String> getAlbum_list() {
        return album_list;
    }
}
