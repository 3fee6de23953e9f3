/*
 * Shows the installed version name, then asks the statistics service for the latest app version
 * and compares the two part by part in isNewer. The label then says the app is current or shows
 * the newer version. It opens the link only when the version is newer and the link is non-empty.
 */
package calrario.android.ui.me.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.me.bean.UpDataAppBean;
import calrario.android.util.ToastUitl;

/**
 * 关于我们: the installed version, and the latest one the server names; a newer one with a link
 * opens that link when tapped.
 */
public class AboutActivity extends BaseActivity {
    private TextView tvVersion;
    private TextView tvNewVersion;
    /**
     * Empty both before the package lookup and when that lookup fails.
     */
    private String version = "";

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        setTitle("关于我们");
        setTitleLeftImg(R.mipmap.icon_back_white);
        tvVersion = findViewById(R.id.tv_version);
        tvNewVersion = findViewById(R.id.tv_new_version);
        try {
            version = getText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        tvVersion.setText("当前版本：V" + version);
        // The request is sent after version is set, so isNewer compares against the installed
        // value rather than the initial empty string.
        getUpDataApp();
    }

    private void getUpDataApp() {
        RestClient.getInstance().getStatisticsService().getUpDataApp()
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<UpDataAppBean>() {
                    @Override
                    public void onSuccess(UpDataAppBean bean) {
                        // An absent answer or an empty version leaves tvNewVersion as the layout
                        // set it, and no message is shown.
                        if (bean == null || TextUtils.isEmpty(bean.getAppVersions())) {
                            return;
                        }
                        // Equal versions also count as not newer and show the up-to-date text.
                        if (!isNewer(bean.getAppVersions(), version)) {
                            tvNewVersion.setText("已是最新版本");
                            return;
                        }
                        tvNewVersion.setText("发现新版本：V" + bean.getAppVersions());
                        if (!TextUtils.isEmpty(bean.getLinkUrl())) {
                            // The listener is attached only in this branch, so the label becomes
                            // clickable only for a newer version with a link; the URI is parsed at
                            // tap time from the same bean.
                            tvNewVersion.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getLinkUrl())));
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }

    /**
     * Compares part by part as numbers, so "1.10" is newer than "1.9".
     */
    private boolean isNewer(String latest, String current) {
        String[] latestParts = latest.split("\\.");
        String[] currentParts = current.split("\\.");
        // The loop runs to the longer length, and a part missing from the shorter string counts as
        // 0. The first differing part decides, so versions with no difference return false.
        for (int i = 0; i < Math.max(latestParts.length, currentParts.length); i++) {
            int latestPart = i < latestParts.length ? getInterge(latestParts[i]) : 0;
            int currentPart = i < currentParts.length ? getInterge(currentParts[i]) : 0;
            if (latestPart != currentPart) {
                return latestPart > currentPart;
            }
        }
        return false;
    }
}
