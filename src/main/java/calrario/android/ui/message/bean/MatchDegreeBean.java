/*
 * Carries a pairing between two users as plain mutable fields with getters and setters and no
 * logic. The u-prefixed fields with uid describe one side and the f-prefixed fields with fid
 * describe the other, alongside popcorns, match_degree and isfriend.
 */
package calrario.android.ui.message.bean;

public class MatchDegreeBean {
    private String uid;
    private String u_avatar;
    private String u_name;
    private long popcorns;

    private String fid;
    private String f_avatar;
    private String f_name;
    /**
     * Kept as a String, so any numeric use must parse it first.
     */
    private String match_degree;
    /**
     * An int flag rather than a boolean; no value is checked here.
     */
    private int isfriend;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getU_avatar() {
        return u_avatar;
    }

    public void setU_avatar(String u_avatar) {
        this.u_avatar = u_avatar;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public long getPopcorns() {
        return popcorns;
    }

    public void setPopcorns(long popcorns) {
        this.popcorns = popcorns;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getF_avatar() {
        return f_avatar;
    }

    public void setF_avatar(String f_avatar) {
        this.f_avatar = f_avatar;
    }

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public String getMatch_degree() {
        return match_degree;
    }

    public void setMatch_degree(String match_degree) {
        this.match_degree = match_degree;
    }

    public int getIsfriend() {
        return isfriend;
    }

    public void setIsfriend(int isfriend) {
        this.isfriend = isfriend;
    }
}
