/*
 * Splash screen that decides where the user goes next. A stored user id and phone from
 * SPHelperScan count as signed in; without them the user is sent to LoginActivity. When signed in,
 * onResume fetches a video-call signature and hands it to ProfileManager. It also waits for
 * NimUIKit to finish initialising, then either opens MainAppActivity, forwarding any IM or FCM
 * notification as an extra, or logs into IM with the stored user bean. The static firstEnter flag
 * limits the full splash-and-route pass to the first launch in the process, and customSplash
 * delays routing and holds back onNewIntent while the image shows.
 */
package calrario.android.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.utils.StatusBarUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Map;

import calrario.android.R;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.trtcvideocall.model.ProfileManager;
import calrario.android.ui.login.activity.LoginActivity;
import calrario.android.ui.main.bean.UserSignBean;
import calrario.android.util.JumpInterface;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;
import calrario.android.yunxinIm.DemoCache;
import calrario.android.yunxinIm.common.util.sys.SysInfoUtil;
import calrario.android.yunxinIm.config.preference.Preferences;
import calrario.android.yunxinIm.config.preference.UserPreferences;

public class SplashActivity  extends RxAppCompatActivity implements JumpInterface {
    // 是否第一次启动APP
    private static boolean firstEnter = true;
    /**
     * True while the splash image is showing. It makes onResume wait 1000 ms before routing and
     * makes onNewIntent ignore intents until the delayed runnable clears it.
     */
    private boolean customSplash = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.MIUISetStatusBarLightMode(this,true);
        StatusBarUtil.setFlymeLightStatusBar(this,true);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.base_color),0 );

        setContentView(R.layout.activity_splash);
        DemoCache.setMainTaskLaunching(true);
        if (savedInstanceState != null) {
            setIntent(new Intent()); // 页面被重建时清空Intent，避免重复处理旧的Intent
        }
        // Only the first launch in the process shows the image; later launches route at once from
        // the current intent.
        if (!firstEnter) {
            onIntent();
        } else {
            showSplashView();
        }
    }

    private void showSplashView() {
        // The image is set as the window background, and the flag tells onResume and onNewIntent
        // that routing is deferred.
        getWindow().setBackgroundDrawableResource(R.mipmap.bg_splash);
        customSplash = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent); // 更新Intent，之后getIntent拿到的就是这次的Intent
        if (!customSplash) {
            onIntent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Signed in means a nonzero user id and a non-empty phone; if either is missing, the user
        // goes to LoginActivity and the splash closes.
        if(SPHelperScan.getInstance(SplashActivity.this).getUseId() != 0 && SPHelperScan.getInstance(SplashActivity.this).getUsePhone().length()>0){
            /** get user sig from login action then call this action**/
            getUserSig();

            // After the first pass, a resume refreshes the signature but does no routing.
            if (!firstEnter) {
                return;
            }

            firstEnter = false;

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The runnable reposts itself every 100 ms until NimUIKit reports its
                    // initialisation complete, so routing never starts on an incomplete UI kit
                    // cache.
                    if (!NimUIKit.isInitComplete()) {
                        Log.i("splash", "wait for uikit cache!");
                        new Handler().postDelayed(this, 100);
                        return;
                    }

                    // Cleared before routing so that onNewIntent handles incoming intents directly
                    // from here on.
                    customSplash = false;
                    /**
                     * 已有本地登录信息则解析intent后进入主界面，否则重新登录。
                     */
                    if (canAutoLogin()) {
                        onIntent();
                    } else {
                        showLoginActivity();
                        finish();
                    }
                }
            };

            // With the splash image, routing starts after 1000 ms plus any UI kit polling;
            // otherwise it runs synchronously inside onResume.
            if (customSplash) {
                new Handler().postDelayed(runnable, 1000);
            } else {
                runnable.run();
            }
        }else{

            JumpUtil.GotoActivity(SplashActivity.this, LoginActivity.class);
            finish();
        }
    }

    /*
     * 网络请求trtcvideo
     * */
    private void getUserSig() {
        // The signature is requested for the stored user id. On success with a non-null bean it
        // goes to TrTCVideo, and failures are ignored, so navigation never waits on this request.
        RestClient.getInstance()
                .getStatisticsService()
                .getUserSig(SPHelperScan.getInstance(SplashActivity.this).getUseId())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<UserSignBean>() {

                    @Override
                    public void onSuccess(UserSignBean bean) {
                        Log.e("1111111111","走了试试");
                        if (bean != null) {
                            Log.e("1111111111","走了试试1111");
                            TrTCVideo(bean.getSig());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        /* 去掉切换效果*/
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with setMainTaskLaunching(true) in onCreate, so the flag spans exactly this
        // activity's lifetime.
        DemoCache.setMainTaskLaunching(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bundle is emptied, so none of this activity's state is carried into a recreated
        // instance.
        outState.clear();
    }

    // ------------------------------- 页面跳转逻辑 ----------------------------

    private void onIntent() {
        Log.i("splash", "onIntent...");

        // The same stored-user check as onResume, repeated because onCreate and onNewIntent reach
        // this method without going through onResume.
        if(SPHelperScan.getInstance(SplashActivity.this).getUseId() != 0 && SPHelperScan.getInstance(SplashActivity.this).getUsePhone().length()>0){
            /**
             * 没有IM账号时重新登录
             */
            if (TextUtils.isEmpty(DemoCache.getAccount())) {
                if(!SysInfoUtil.stackResumed(this)) {
                    showLoginActivity();
                }
                finish();
            } else {
                Intent intent = getIntent();
                if (intent != null) {
                    // A notification extra is handled and returns early. An FCM intent is parsed,
                    // but execution then continues to the check below.
                    if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                        parseNotifyIntent(intent); // 处理IM推送过来的通知。
                        return;
                    } else {
                        if (NIMClient.getService(MixPushService.class).isFCMIntent(intent)) {
                            parseFCMNotifyIntent(NIMClient.getService(MixPushService.class).parseFCMPayload(intent));
                        }
                    }
                }
                // Closes without navigating only when this is not the first launch and there is no
                // intent. Otherwise it refreshes the signature and opens the main screen with no
                // extras.
                if (!firstEnter && intent == null) {
                    finish(); // 已经启动过了，从后台切到前台，直接关闭SplashActivity。
                } else {
                    getUserSig();
                    showMainActivity(null); // 正常启动进入主界面
                }
            }

        }else{

            JumpUtil.GotoActivity(SplashActivity.this, LoginActivity.class);
            finish();
        }
    }

    /**
     * onIntent时，处理IM推送过来的通知
     * 多条消息时直接进入主界面，单条消息时携带该消息进入主界面
     */
    private void parseNotifyIntent(Intent intent) {
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        // With two or more messages, the main screen opens plainly; with exactly one, that message
        // is forwarded under the same extra key.
        if (messages == null || messages.size() > 1) {
            showMainActivity(null);
        } else {
            showMainActivity(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages.get(0)));
        }
    }

    /**
     * onIntent时，处理 FCM 消息，从payload中解析会话信息
     */
    private void parseFCMNotifyIntent(String info) {
        // The FCM payload is read as a JSON map. sessionType holds a number as text, converted
        // with Integer.valueOf and SessionTypeEnum.typeOfValue. If either key is missing, the main
        // screen opens with no extras.
        Map<String, Object> data = JSON.parseObject(info, Map.class);
        String sessionId = (String) data.get("sessionID");
        String type = (String) data.get("sessionType");
        if (sessionId == null || type == null) {
            showMainActivity(null);
        } else {
            // An empty message is built only to carry the session id and type under the
            // notification extra key.
            IMMessage message = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.typeOfValue(Integer.valueOf(type)), 0);
            showMainActivity(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", message));
        }
    }

    /**
     * 判断是否可以自动登录，true 进入主界面，false 进入登录流程
     */
    private boolean canAutoLogin() {
        // Both the stored account and token must be non-empty; the log shows only "empty" or a
        // mask, never the token.
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        Log.e("splash", "get local sdk token =" + (TextUtils.isEmpty(token) ? "empty" : "***"));
        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token);
    }

    private void showMainActivity(Intent intent) {
        // Each route into the main screen closes the splash, so pressing back does not return to
        // it.
        MainAppActivity.start(this, intent);
        finish();
    }

    private void showLoginActivity() {
        // Logs out of the IM SDK first, then logs in with the accid and verification token from
        // the stored user bean. A missing bean or field becomes an empty string.
        NIMClient.getService(AuthService.class).logout();
        final String account=(SPHelperScan.getInstance(SplashActivity.this).getUserBean()!=null&&SPHelperScan.getInstance(SplashActivity.this).getUserBean().getAccid()!=null)?SPHelperScan.getInstance(SplashActivity.this).getUserBean().getAccid():"";
        final String token=(SPHelperScan.getInstance(SplashActivity.this).getUserBean()!=null&&SPHelperScan.getInstance(SplashActivity.this).getUserBean().getVerification_token()!=null)?SPHelperScan.getInstance(SplashActivity.this).getUserBean().getVerification_token():"";
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Log.e("splash","login success");
                // Saving account and token here means canAutoLogin returns true on the next
                // launch, skipping this login.
                DemoCache.setAccount(account);
                Preferences.saveUserAccount(account);
                Preferences.saveUserToken(token);

                showMainActivity(null);
            }

            @Override
            public void onFailed(int code) {
                // Codes 302 and 404 get the account or password message; any other code is shown
                // in the toast. Failures and exceptions only show a toast and do not navigate.
                if (code == 302 || code == 404) {
                    // 登陆失败, 请检查帐号或密码
                    Log.e("splash","帐号或密码错误");
                    ToastUitl.showShort("帐号或密码错误: ");
                } else {
                    Log.e("splash","登录失败: " + code);
                    ToastUitl.showShort("登录失败: " + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                Log.e("splash","无效输入");
                ToastUitl.showShort("无效输入");
            }
        });
    }

    /**
     * 初始化消息提醒配置
     */
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // No stored status-bar config yet, so the one from DemoCache is used and persisted for
        // later reads.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /** trtcvideo**/
    private void TrTCVideo(String sig){
        //判断是否登录
        if (!ProfileManager.getInstance().isLogin()) {
            // Not logged in with ProfileManager: a fresh login with the stored user id as text and
            // the new signature. Both callbacks only log.
            Log.e("1111111111","走了试试44444");

            //未登录则登录
            ProfileManager.getInstance().login(""+SPHelperScan.getInstance(SplashActivity.this).getUseId(), "", sig, new ProfileManager.ActionCallback() {
                @Override
                public void onSuccess() {
                    Log.e("1111111111","走了试试22222");
                }

                @Override
                public void onFailed(int code, String error) {
                    Log.e("1111111111","走了试试333333");

                }
            });
        } else {
            // Already logged in: autoLogin reuses ProfileManager's stored token together with the
            // new signature. Its callbacks also only log.
            ProfileManager.getInstance().autoLogin(""+SPHelperScan.getInstance(SplashActivity.this).getUseId(), sig,
                    ProfileManager.getInstance().getToken(), new ProfileManager.ActionCallback() {
                        @Override
                        public void onSuccess() {
                            Log.e("1111111111","走了试试55555");

                        }

                        @Override
                        public void onFailed(int code, String error) {
                            Log.e("1111111111","走了试试66666666");

                        }
                    });
        }

    }
}
