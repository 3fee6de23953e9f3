package calrario.android.ui.message.bean;

/**
 * A user of the heart mailbox or the friends (v2/invite-movie/multi-log, v2/im/friend, search-friend).
 */
public class HeartBeatBean {
    private String id;
    private String nickname;
    private String avatar;
    /**
     * Sex is 1 for a man, 2 for a woman, or missing.
     */
    private Integer sex;
    private String dateline;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getSex() {
        return sex;
    }

    public String getDateline() {
        return dateline;
    }
}
