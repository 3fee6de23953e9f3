package calrario.android.widget.banner;

/**
 * One picture of a BannerView. bannerOrder and type are kept for the host's click handling.
 */
public class BannerModel {
    private String bannerShowUrl;
    private String title;
    private int bannerOrder;
    private int type;

    public String getBannerShowUrl() {
        return bannerShowUrl;
    }

    public void setBannerShowUrl(String bannerShowUrl) {
        this.bannerShowUrl = bannerShowUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBannerOrder() {
        return bannerOrder;
    }

    public void setBannerOrder(int bannerOrder) {
        this.bannerOrder = bannerOrder;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
