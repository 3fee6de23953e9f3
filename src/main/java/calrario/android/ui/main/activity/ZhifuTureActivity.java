/*
 * Shows the payment success page. Its single button reads the istype saved by ZhifuActivity to
 * decide whether to open the order list, and on some types it first closes the film screens. It
 * registers with ActivityManager, and destroying it closes every registered payment screen.
 */
package calrario.android.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import calrario.android.R;
import calrario.android.base.ActivityManager;
import calrario.android.base.BaseActivity;
import calrario.android.ui.film.activity.FilmBuyActivity;
import calrario.android.ui.film.activity.FilmInfoActivity;
import calrario.android.ui.me.activity.UserOrderActivity;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;

public class ZhifuTureActivity extends BaseActivity {
    @BindView(R.id.button2)
    Button button2;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_zhifu_ture;
    }

    @Override
    public void initView() {
        setTitle("支付成功");
        setTitleLeftImg(R.mipmap.icon_back_white);

        // Registering lets the other payment screens close this one as a group.
        ActivityManager.getAppManager().addZhifuActivity(this);

    }

    public static void actionStart(Context context, String title) {
        Intent intent = new Intent(context, ZhifuTureActivity.class);
        // Stores the title under "title". initView sets a fixed title rather than reading this
        // extra.
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    @OnClick(R.id.button2)
    public void onViewClicked() {
        // Example: istype 4 opens UserOrderActivity. Values 5 and 6 also finish FilmInfoActivity
        // and FilmBuyActivity first. Any other value only finishes this screen.
        if (SPHelperScan.getInstance(this).getIntValue("istype") == 4) {
            JumpUtil.GotoActivity(ZhifuTureActivity.this, UserOrderActivity.class);
        } else if (SPHelperScan.getInstance(this).getIntValue("istype") == 5 || SPHelperScan.getInstance(this).getIntValue("istype") == 6) {
            ActivityManager.getAppManager().finishActivity(FilmInfoActivity.class);
            ActivityManager.getAppManager().finishActivity(FilmBuyActivity.class);
            JumpUtil.GotoActivity(ZhifuTureActivity.this, UserOrderActivity.class);
        }
        // Runs on every path, so this screen always closes after the tap.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls finishAllZhifuActivity, so any payment screens still open close together with this
        // one.
        ActivityManager.getAppManager().finishAllZhifuActivity();
    }
}
