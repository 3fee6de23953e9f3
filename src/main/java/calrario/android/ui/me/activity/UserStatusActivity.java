/*
 * Screen whose initView sets its title, back icon and right-hand text. start(Context) opens it
 * with an explicit Intent for this class and no extras. tvBirth and tvStar are bound but not
 * written here.
 */
package calrario.android.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.widget.select.SelectTimeWindow;

public class UserStatusActivity extends BaseActivity {

    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_star)
    TextView tvStar;

    private SelectTimeWindow pickertime;
    private final int RESULT_CODE=102;

    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, UserStatusActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_user_bith;
    }

    @Override
    public void initView() {
        setTitle("头像认证");
        setTitleLeftImg(R.mipmap.icon_back_white);
        setTitleRightText("完成");
    }

}
