package calrario.android.ui.me.bean;

/**
 * Holds two ints, aduitStatus and forceUpdate, and two strings, appVersions and linkUrl, with
 * plain getters and setters.
 */
public class UpDataAppBean {

    private int aduitStatus;
    private String appVersions;
    /**
     * forceUpdate is an int rather than a boolean, so callers decide by its number; it is 0 until
     * set.
     */
    private int forceUpdate;
    private String linkUrl;

    public int getAduitStatus() {
        return aduitStatus;
    }

    public void setAduitStatus(int aduitStatus) {
        this.aduitStatus = aduitStatus;
    }

    public String getAppVersions() {
        return appVersions;
    }

    public void setAppVersions(String appVersions) {
        this.appVersions = appVersions;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
