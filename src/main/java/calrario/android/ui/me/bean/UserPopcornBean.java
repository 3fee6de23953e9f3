package calrario.android.ui.me.bean;

/**
 * One popcorn ledger entry, bound by UserPopcornListAdapter: type_string becomes the row title,
 * dateline the time, and typeid picks the sign shown before popcorns.
 */
public class UserPopcornBean {

    private String type_string;
    private int popcorns;
    /**
     * That adapter draws only typeid 1, as "收" with a plus sign, and typeid 0, as "支" with a minus
     * sign.
     */
    private int typeid;
    private String dateline;

    public String getType_string() {
        return type_string;
    }

    public void setType_string(String type_string) {
        this.type_string = type_string;
    }

    public int getPopcorns() {
        return popcorns;
    }

    public void setPopcorns(int popcorns) {
        this.popcorns = popcorns;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }
}
