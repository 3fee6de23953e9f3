/*
 * Binds an offline cinema card to the user. initView reads the cinema id from the intent. The
 * confirm tap checks that both card number and password fields are filled, then posts the cinema
 * id, card number and password. On success it returns to UserVipCardActivity in the activity stack
 * and closes itself.
 */
package calrario.android.ui.me.activity;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import calrario.android.R;
import calrario.android.base.ActivityManager;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.util.ToastUitl;

public class BindCinameCardActivity extends BaseActivity {
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.et_password)
    EditText etPassword;
    /**
     * Empty string when the intent has no "cinema_id"; the request still goes out with it.
     */
    private String cinema_id = "";

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_bind_card;
    }

    @Override
    public void initView() {
        setTitle("绑定线下影城卡");
        setTitleLeftImg(R.mipmap.icon_back_white);
        if (getIntent().getExtras() != null) {
            cinema_id = getIntent().getExtras().getString("cinema_id", "");
        }
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        // Only empty input is rejected; neither the card number format nor the six-digit password
        // length the toast asks for is checked here.
        if (getBean(etCard).length() <= 0) {
            ToastUitl.showShort("请输入卡号");
            return;
        }
        if (getBean(etPassword).length() <= 0) {
            ToastUitl.showShort("请填写卡背面6位密码");
            return;
        }
        getBindCard();
    }

    private void getBindCard() {
        RestClient.getInstance().getStatisticsService().getBindCard(cinema_id, getBean(etCard), getBean(etPassword))
                .compose(RxHelper.observableIO2Main(this)).subscribe(new BaseResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUitl.showShort("绑卡成功");
                // Returns to the card list, then finishes, so this screen is closed as well.
                ActivityManager.getAppManager().returnToActivity(UserVipCardActivity.class);
                finish();
            }

            @Override
            public void onFailure(Throwable e, String message, int code) {
                // The server message is shown and the fields are kept so the user can correct
                // them.
                ToastUitl.showShort(message);
            }
        });
    }
}
