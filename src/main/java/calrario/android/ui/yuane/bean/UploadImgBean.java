package calrario.android.ui.yuane.bean;

/**
 * An uploaded file (v2/file/upload).
 */
public class UploadImgBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
