/*
 * Shows the customer-service screen with the installed version name; a tap on the number opens the
 * dialer prefilled with the kefu_phone string.
 */
package calrario.android.ui.me.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import calrario.android.R;
import calrario.android.base.BaseActivity;

/**
 * 联系客服: the service line (a tap on it opens the dialer with the number) and the app's version.
 */
public class KefuActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_kefu;
    }

    @Override
    public void initView() {
        setTitle("联系客服");
        setTitleLeftImg(R.mipmap.icon_back_white);
        // initView dereferences the ButterKnife-injected tvVersion, so binding must have run
        // before it; a failed package lookup leaves the label empty.
        try {
            tvVersion.setText("当前版本：V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tvVersion.setText("");
        }
    }

    @OnClick(R.id.tv_numb)
    public void onViewClicked() {
        // ACTION_DIAL only fills in the number and leaves placing the call to the user, so no call
        // permission is required.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.kefu_phone)));
        startActivity(intent);
    }
}
