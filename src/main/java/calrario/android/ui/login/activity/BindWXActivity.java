/*
 * Binds a phone number to the current account. The screen checks for a mobile number and a
 * six-digit code, requests an SMS code, and then sends the user id, phone and code to the server.
 * On success it stores the returned user, id, token and phone in SPHelperScan. It then starts the
 * signature fetch and the IM login, opens MainAppActivity and finishes. The get-code label stays
 * disabled from the click until the request fails or a 60-second countdown ends, and both back
 * paths return to LoginActivity.
 */
package calrario.android.ui.login.activity;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.Locale;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.trtcvideocall.model.ProfileManager;
import calrario.android.ui.login.bean.LoginUserbean;
import calrario.android.ui.main.activity.MainAppActivity;
import calrario.android.ui.main.bean.UserSignBean;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;
import calrario.android.util.Tools;
import calrario.android.yunxinIm.DemoCache;
import calrario.android.yunxinIm.config.preference.Preferences;

public class BindWXActivity extends BaseActivity {
    @BindView(R.id.phone_et_phone)
    EditText phoneEtPhone;
    @BindView(R.id.tv_phone_warring)
    TextView tvPhoneWarring;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.tv_verify_get)
    TextView tvVerifyGet;
    @BindView(R.id.tv_verify_warring)
    TextView tvVerifyWarring;
    /**
     * Seconds shown on the get-code label; handGetSmsCode sets it to 60 and each tick shows it and
     * then decrements it.
     */
    private int mCountDown;
    /**
     * Kept in a field so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public void initView() {
        setTitle("绑定手机号");
        setTitleLeftImg(R.mipmap.icon_back_white);
        // One checkmark drawable is shared by both watchers; setCompoundDrawables draws with the
        // drawable's own bounds, so they are set to its minimum size first.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_sure);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        phoneEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The checkmark shows only while the whole text is a valid mobile number, and it
                // is re-checked after every edit.
                if (Tools.isMobileNumber(s.toString())) {
                    phoneEtPhone.setCompoundDrawables(null, null, drawable, null);
                } else {
                    phoneEtPhone.setCompoundDrawables(null, null, null, null);
                }
                // Any edit hides the warning raised by a failed click, so the warning comes back
                // only on the next failed check.
                if (tvPhoneWarring.getVisibility() == View.VISIBLE) {
                    tvPhoneWarring.setVisibility(View.GONE);
                }
            }

        });
        etVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly six characters marks the code as complete; the mark is placed on the
                // get-code label, not on the code field.
                if (s.toString().length() == 6) {
                    tvVerifyGet.setCompoundDrawables(null, null, drawable, null);
                } else {
                    tvVerifyGet.setCompoundDrawables(null, null, null, null);
                }
                if (tvVerifyWarring.getVisibility() == View.VISIBLE) {
                    tvVerifyWarring.setVisibility(View.GONE);
                }
            }

        });
    }

    @OnClick({R.id.bt_login, R.id.tv_verify_get})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checks run phone first and then code length, returning at the first failure so the
            // request is sent only when both pass.
            case R.id.bt_login:
                if (!Tools.isMobileNumber(getBean(phoneEtPhone))) {
                    tvPhoneWarring.setVisibility(View.VISIBLE);
                    return;
                }
                if (getBean(etVerify).length() != 6) {
                    tvVerifyWarring.setVisibility(View.VISIBLE);
                    return;
                }
                getWXPhone();
                break;

            case R.id.tv_verify_get:
                // Same phone check as login, since the code request needs only the number.
                if (!Tools.isMobileNumber(getBean(phoneEtPhone))) {
                    tvPhoneWarring.setVisibility(View.VISIBLE);
                    return;
                }
                getYanzhengma();
                // Disabled at once to block repeat requests while the call is pending;
                // getYanzhengma re-enables it on failure, and on success the countdown controls
                // it.
                tvVerifyGet.setClickable(false);
                break;
        }
    }

    /**
     * 绑定手机号
     */
    private void getWXPhone() {
        // Sends the stored user id together with the entered phone and code.
        RestClient.getInstance().getStatisticsService().getWXPhone(SPHelperScan.getInstance(BindWXActivity.this).getUseId(),
                getBean(phoneEtPhone), getBean(etVerify)).compose(RxHelper.<LoginUserbean>observableIO2Main(BindWXActivity.this))
                .subscribe(new BaseResponse<LoginUserbean>() {

                    @Override
                    public void onSuccess(LoginUserbean bean) {
                        ToastUitl.showShort("绑定成功");
                        // The returned bean replaces the stored id, user, token and phone;
                        // getUserSig and showLoginActivity read these values back, so they must be
                        // saved first.
                        SPHelperScan.getInstance(BindWXActivity.this).putUseId(bean.getId());//用户ID
                        SPHelperScan.getInstance(BindWXActivity.this).setUserBean(bean);
                        SPHelperScan.getInstance(BindWXActivity.this).putStringToken(bean.getToken()); //token
                        SPHelperScan.getInstance(BindWXActivity.this).putUsePhone(bean.getPhone());
                        getUserSig(); //腾讯推流sig
                        showLoginActivity();
                        // MainAppActivity opens and this screen finishes without waiting for the
                        // signature or the IM login, whose results arrive in their own callbacks.
                        MainAppActivity.start(BindWXActivity.this, null);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }

    /**
     * 获取腾讯推流sig
     */
    private void getUserSig() {
        // Uses the user id that getWXPhone has just stored.
        RestClient.getInstance().getStatisticsService().getUserSig(SPHelperScan.getInstance(this).getUseId())
                .compose(RxHelper.<UserSignBean>observableIO2Main(getApplicationContext()))
                .subscribe(new BaseResponse<UserSignBean>() {

                    @Override
                    public void onSuccess(UserSignBean bean) {
                        // A null bean is skipped; otherwise the sig is saved under videoSign and
                        // passed to the video login. Failures are ignored.
                        if (bean != null) {
                            SPHelperScan.getInstance(BindWXActivity.this).putStringValue("videoSign", bean.getSig());
                            TrTCVideo(bean.getSig());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {

                    }
                });
    }

    /**
     * 腾讯 推流登录
     */

    private void TrTCVideo(String sig) {
        // Logs in with the user id as a string, an empty second argument and the sig; both
        // outcomes are ignored.
        ProfileManager.getInstance().login(SPHelperScan.getInstance(BindWXActivity.this).getUseId() + "", "", sig,
                new ProfileManager.ActionCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
    }

    /**
     * 网易云 登录
     */
    private void showLoginActivity() {
        // Logs out any current IM session before logging in with the accid and verification token
        // from the stored user bean.
        NIMClient.getService(AuthService.class).logout();
        final String account = SPHelperScan.getInstance(BindWXActivity.this).getUserBean().getAccid();
        final String token = SPHelperScan.getInstance(BindWXActivity.this).getUserBean().getVerification_token();
        final LoginInfo info = new LoginInfo(account, token);
        NimUIKit.login(info, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                Log.e("splash", "login success");
                // Only a successful login caches the account and saves the account and token in
                // Preferences.
                DemoCache.setAccount(account);
                Preferences.saveUserAccount(account);
                Preferences.saveUserToken(token);
            }

            @Override
            public void onFailed(int code) {
                // Codes 302 and 404 log a wrong-account-or-password message; every other code is
                // logged with its value.
                if (code == 302 || code == 404) {
                    Log.e("splash", "帐号或密码错误");
                } else {
                    Log.e("splash", "登录失败: " + code);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                Log.e("splash", "无效输入");

            }
        });

    }

    /*******
     * 获取验证码
     *********/

    private void getYanzhengma() {
        // Requests an SMS code for the number currently in the phone field.
        RestClient.getInstance().getStatisticsService().getYanzhengma(getBean(phoneEtPhone))
                .compose(RxHelper.<Object>observableIO2Main(BindWXActivity.this))
                .subscribe(new BaseResponse<Object>() {

                    @Override
                    public void onSuccess(Object bean) {
                        ToastUitl.showShort("发送验证码成功");
                        // The label stays disabled on success, and the countdown takes over
                        // re-enabling it.
                        handGetSmsCode();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        ToastUitl.showShort(errorMsg);
                        tvVerifyGet.setClickable(true);
                    }
                });
    }


    private void handGetSmsCode() {
        // Example: the first tick fires on start and shows 60s, the next ones show 59s, 58s and so
        // on, and onFinish then restores the label text and makes it clickable again.
        mCountDown = 60;
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The null check skips the update when the views have already been unbound.
                if (tvVerifyGet != null) {
                    tvVerifyGet.setClickable(false);
                    tvVerifyGet.setEnabled(false);
                    tvVerifyGet.setText(String.format(Locale.CHINA, "%ds", mCountDown--));
                }
            }

            @Override
            public void onFinish() {
                if (tvVerifyGet != null) {
                    resetGetCodeTextView();
                    tvVerifyGet.setClickable(true);
                    tvVerifyGet.setEnabled(true);
                }
                cancel();
            }
        };
        mCountDownTimer.start();
        tvVerifyGet.setEnabled(false);
    }

    private void resetGetCodeTextView() {
        tvVerifyGet.setText("获取验证码");
        tvVerifyGet.setEnabled(true);
    }

    /**
     * Cancelling here stops later ticks from reaching the label after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void onLeftImageViewClick(View v) {
        // The title back icon opens LoginActivity and finishes this screen directly, while
        // onBackPressed leaves finishing to the default back handling.
        JumpUtil.GotoActivity(this, LoginActivity.class);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        JumpUtil.GotoActivity(this, LoginActivity.class);
        super.onBackPressed();
    }


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_bindwx;
    }
}
