/*
 * Runs a phone login screen. As the user types, the phone field and the six-character code field
 * check themselves. A code request starts a sixty-second resend countdown. The login button or the
 * WEIXIN image sends the user to the server, but only once the agreement toggle is on. Both paths
 * end in the same chain when the server returns a user with a phone: the user id, bean and token
 * are written to SPHelperScan first, because getUserSig and showLoginActivity read them back from
 * there, and then the NIM and ProfileManager logins run and MainAppActivity starts. The WEIXIN
 * path first pulls profile data through UMShareAPI into fields that getWxRegister then sends.
 */
package calrario.android.ui.login.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.Locale;
import java.util.Map;

import calrario.android.R;
import calrario.android.base.ActivityManager;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseAllResponse;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.trtcvideocall.model.ProfileManager;
import calrario.android.ui.login.bean.LoginInput;
import calrario.android.ui.login.bean.LoginUserbean;
import calrario.android.ui.main.activity.MainAppActivity;
import calrario.android.ui.main.bean.UserSignBean;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;
import calrario.android.util.Tools;
import calrario.android.yunxinIm.DemoCache;
import calrario.android.yunxinIm.config.preference.Preferences;

public class LoginActivity extends BaseActivity {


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
    @BindView(R.id.iv_xieyi)
    ImageView ivXieyi;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;


    /**
     * Agreement toggle state, flipped by the iv_xieyi image. Both login paths refuse with a toast
     * until it is true.
     */
    private boolean isxieyi = false;

    /**
     * Seconds shown on the code button. handGetSmsCode sets it to 60, and each tick prints it and
     * then decrements it, so successive ticks show 60s, 59s and so on.
     */
    private int mCountDown;
    /**
     * Kept so onDestroy can cancel a countdown that is still running when the activity goes away.
     */
    private CountDownTimer mCountDownTimer;


    @Override
    public void initView() {

        // One check-mark drawable is shared by both watchers. setBounds is needed because
        // setCompoundDrawables draws with the drawable's own bounds, which start empty.
        final Drawable drawable = getResources().getDrawable(R.mipmap.icon_sure);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        phoneEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows the check mark at the right end of the phone field only while
            // Tools.isMobileNumber accepts the text. Any phone warning is hidden on every edit, so
            // it comes back only on the next failed submit.
            @Override
            public void afterTextChanged(Editable s) {

                if (Tools.isMobileNumber(s.toString())) {
                    phoneEtPhone.setCompoundDrawables(null, null, drawable, null);
                } else {
                    phoneEtPhone.setCompoundDrawables(null, null, null, null);
                }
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

            // The check mark goes on the get-code button, not on the code field, and only at
            // exactly six characters; a seventh character clears it again.
            @Override
            public void afterTextChanged(Editable s) {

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

    /**
     * All six views reach this handler through the binding class.
     */
    @OnClick({R.id.iv_back, R.id.iv_xieyi, R.id.tv_xieyi, R.id.iv_wechat, R.id.tv_verify_get, R.id.bt_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Finishes this screen and then asks ActivityManager to exit the app with false.
            case R.id.iv_back:
                finish();
                ActivityManager.getAppManager().AppExit(this, false);
                break;
            // The checks run in order and only the first failure is shown. A valid phone with a
            // five-character code shows the code warning, and the agreement toast appears only
            // after phone and code both pass.
            case R.id.bt_login:
                if (!Tools.isMobileNumber(getBean(phoneEtPhone))) {
                    tvPhoneWarring.setVisibility(View.VISIBLE);
                } else if (getBean(etVerify).length() != 6) {
                    tvVerifyWarring.setVisibility(View.VISIBLE);
                } else {
                    if (!isxieyi) {
                        ToastUitl.showShort("请阅读并同意《用户隐私声明和隐私条款》");
                    } else {
                        getLogin();
                    }
                }
                break;
            case R.id.iv_xieyi:
                if (isxieyi) {
                    ivXieyi.setImageResource(R.mipmap.icon_unselect_xieyi);
                    isxieyi = false;
                } else {
                    ivXieyi.setImageResource(R.mipmap.icon_select_xieyi);
                    isxieyi = true;
                }
                break;
            case R.id.tv_xieyi:
                WebViewActivity.actionStart(this, "用户隐私声明", "http://agree.example/userAgree.html");

                break;
            // The button is made unclickable as soon as the request goes out, so repeated taps
            // cannot send several codes. The failure path in getYanzhengma makes it clickable
            // again; on success the countdown takes over the button.
            case R.id.tv_verify_get:
                if (!Tools.isMobileNumber(getBean(phoneEtPhone))) {
                    tvPhoneWarring.setVisibility(View.VISIBLE);
                } else {
                    getYanzhengma();
                    tvVerifyGet.setClickable(false);

                }
                break;
            // WEIXIN login is gated only by the agreement toggle, not by the phone or code fields.
            case R.id.iv_wechat:

                if (!isxieyi) {
                    ToastUitl.showShort("请阅读并同意《用户隐私声明和隐私条款》");
                } else {
                    login(SHARE_MEDIA.WEIXIN);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Asks the server to send a code to the entered phone. On success the resend countdown starts;
     * on failure the server's message is shown and the button is released.
     */
    private void getYanzhengma() {
        RestClient.getInstance()
                .getStatisticsService()
                .getYanzhengma(getBean(phoneEtPhone))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<Object>() {
                    @Override
                    public void onSuccess(Object o) {

                        ToastUitl.showShort("发送验证码成功");
                        handGetSmsCode();


                    }


                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {
                        ToastUitl.showShort(errorMsg);
                        tvVerifyGet.setClickable(true);
                    }
                });

    }

    /**
     * Starts a 60-second timer that ticks every second. Each tick disables the button and writes
     * the remaining count, and onFinish restores the label and makes the button usable again. The
     * null checks cover ticks that arrive after the view bindings were cleared.
     */
    private void handGetSmsCode() {
        mCountDown = 60;
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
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
                this.cancel();
            }
        };
        mCountDownTimer.start();
        tvVerifyGet.setEnabled(false);
    }


    /**
     * Restores the idle label. Callers still set clickable themselves, as onFinish does.
     */
    private void resetGetCodeTextView() {
        tvVerifyGet.setText("获取验证码");
        tvVerifyGet.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this cancel, a running timer would keep calling onTick after the screen is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * 获取第三方信息
     */
    private UMAuthListener getInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(dialog);
        }

        // Copies the platform profile into the fields that getWxRegister sends, then calls it.
        // adress joins province and city with a dash, so province A and city B give "A-B". Gender
        // 男 maps to sex 1, 女 to 2, and anything else to 0.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            SocializeUtils.safeCloseDialog(dialog);
            unionid = data.get("unionid");
            openid = data.get("openid");
            nickname = data.get("name");
            avator = data.get("iconurl");
            adress = data.get("province") + "-" + data.get("city");
            if (data.get("gender").equals("男")) {
                sex = 1;
            } else if (data.get("gender").equals("女")) {
                sex = 2;
            } else {
                sex = 0;
            }
            getWxRegister();
        }

        // An error or a cancel closes the dialog and ends the flow with a toast, so getWxRegister
        // is not called.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            ToastUitl.showShort("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            SocializeUtils.safeCloseDialog(dialog);
            ToastUitl.showShort("授权取消");
        }
    };

    /**
     * Starts the UMShareAPI profile request for the given platform. Its result arrives in
     * getInfoListener, with onActivityResult forwarding activity results to UMShareAPI as part of
     * this flow.
     */
    private void login(SHARE_MEDIA plat) {
        UMShareAPI.get(this).getPlatformInfo(this, plat, getInfoListener);
    }

    /**
     * Profile values filled by getInfoListener.onComplete and read by getWxRegister. They stay
     * unset until an authorization completes.
     */
    private String unionid;
    private String openid;
    private String nickname;
    private String adress;
    private String avator;
    private int sex = 0;


    /**
     * 微信登录接口
     */
    private void getWxRegister() {

        LoginInput input = new LoginInput();
        input.setGender(sex);
        input.setName(nickname);
        input.setIconUrl(avator);
        input.setUnionId(unionid);
        // Sends the profile fields to the server. The user id, bean and token are stored before
        // the phone check, so both branches leave them in SPHelperScan.
        RestClient.getInstance()
                .getStatisticsService()
                .getWxRegister(unionid, openid, 0, avator, nickname, adress, sex)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseAllResponse<LoginUserbean>() {
                    @Override
                    public void onSuccess(LoginUserbean userbean) {
                        SPHelperScan.getInstance(LoginActivity.this).putUseId(userbean.getId());
                        SPHelperScan.getInstance(LoginActivity.this).setUserBean(userbean);
                        SPHelperScan.getInstance(LoginActivity.this).putStringToken(userbean.getToken());
                        // A non-empty phone runs the same login chain as getLogin. A null or empty
                        // phone sends the user to BindWXActivity instead.
                        if (userbean.getPhone() != null && userbean.getPhone().length() > 0) {
                            getUserSig();
                            showLoginActivity();
                            SPHelperScan.getInstance(LoginActivity.this).putUsePhone(userbean.getPhone());
                            MainAppActivity.start(LoginActivity.this, null);
                            finish();
                        } else {
                            JumpUtil.GotoActivity(LoginActivity.this, BindWXActivity.class);
                            finish();

                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {

                        ToastUitl.showShort(errorMsg);
                    }
                });
    }

    /**
     * Forwards every result to UMShareAPI so the authorization started in login can reach
     * getInfoListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back finishes this activity and returns false without passing the key on. Other keys go to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Logs in with phone and code. On success the bean and token are stored before getUserSig and
     * showLoginActivity run, because both read the user back from SPHelperScan. The request from
     * getUserSig is still pending when finish is called.
     */
    private void getLogin() {
        RestClient.getInstance()
                .getStatisticsService()
                .getLogin(getBean(phoneEtPhone),getBean(etVerify))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<LoginUserbean>() {
                    @Override
                    public void onSuccess(LoginUserbean userbean) {

                        SPHelperScan.getInstance(LoginActivity.this).putUsePhone(userbean.getPhone());
                        SPHelperScan.getInstance(LoginActivity.this).putUseId(userbean.getId());
                        SPHelperScan.getInstance(LoginActivity.this).setUserBean(userbean);
                        SPHelperScan.getInstance(LoginActivity.this).putStringToken(userbean.getToken());
                        Log.e("222", "" + SPHelperScan.getInstance(LoginActivity.this).getUserBean().getNickname());
                        getUserSig();
                        showLoginActivity();
                        MainAppActivity.start(LoginActivity.this, null);
                        finish();


                    }


                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {
                        ToastUitl.showShort(errorMsg);
                    }
                });

    }

    /**
     * 视频登录
     */
    private void TrTCVideo(String userSig) {
        // Logs into ProfileManager with the stored user id as a string, an empty second argument
        // and the signature. Both outcomes are ignored.
        ProfileManager.getInstance().login("" + SPHelperScan.getInstance(this).getUseId(), "", userSig, new ProfileManager.ActionCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Fetches a signature for the stored user id. A non-null result is saved under videoSign and
     * passed to TrTCVideo; failures are dropped without any message.
     */
    private void getUserSig() {
        RestClient.getInstance()
                .getStatisticsService()
                .getUserSig(SPHelperScan.getInstance(this).getUseId())
                .compose(RxHelper.observableIO2Main(getApplicationContext()))
                .subscribe(new BaseResponse<UserSignBean>() {
                    @Override
                    public void onSuccess(UserSignBean bean) {

                        if (bean != null) {
                            SPHelperScan.getInstance(LoginActivity.this).putStringValue("videoSign", bean.getSig());
                            TrTCVideo(bean.getSig());
                        }

                    }


                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {

                    }
                });
    }

    private void showLoginActivity() {


        // Logs out of AuthService before logging in again with the stored account.
        NIMClient.getService(AuthService.class).logout();
        // Account and token come from the bean stored by the caller, so setUserBean must run
        // before this method.
        final String account = SPHelperScan.getInstance(this).getUserBean().getAccid();
        final String token = SPHelperScan.getInstance(this).getUserBean().getVerification_token();


        // 登录
        final LoginInfo info = new LoginInfo(account, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        Log.e("splash", "login success");


                        // Only a successful login caches the account and saves the account and
                        // token in Preferences.
                        DemoCache.setAccount(account);
                        Preferences.saveUserAccount(account);
                        Preferences.saveUserToken(token);

                    }

                    @Override
                    public void onFailed(int code) {
                        // Codes 302 and 404 are logged as a wrong account or password; any other
                        // code is logged as a general failure with its number.
                        if (code == 302 || code == 404) {
                            Log.e("splash", "帐号或密码错误");
                        } else {
                            Log.e("splash", "登录失败: " + code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Log.e("splash", "无效输入");
                    }
                };

        NimUIKit.login(info, callback);
    }


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_login;
    }
}
