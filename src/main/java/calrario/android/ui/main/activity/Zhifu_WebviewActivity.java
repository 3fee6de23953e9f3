/*
 * Runs the Alipay SDK for the order string received as the PAY_NO extra. Payment starts right
 * after the view is set up. A worker thread calls PayTask.payV2 and posts the result map to
 * mHandler, and the handler picks the next screen from the result status and the stored istype.
 * The screen registers with ActivityManager when created and removes itself when destroyed.
 */
package calrario.android.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import calrario.android.R;
import calrario.android.alipay.zhifubao.PayResult;
import calrario.android.base.ActivityManager;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;

public class Zhifu_WebviewActivity extends Activity {

    /**
     * Set in onCreate to the most recently created instance. It is not cleared in onDestroy.
     */
    public static Zhifu_WebviewActivity mInstace;

    private WebView zhifuWebView;

    public final static String PAY_NO = "payno";//订单编号
    public final static String PAY_TYPE = "paytype";//支付类型
    private String payOrderId;
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;
    public final static String TAG = "alipay-sdk";

    /**
     * Created during activity construction on the main thread. Its messages therefore run on the
     * main thread, where starting activities and showing toasts happen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map that payV2 returned in chongzhi.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.e("111111111resultStatus", resultStatus + "sss");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (SPHelperScan.getInstance(Zhifu_WebviewActivity.this).getIntValue("istype") == 7) {
                            ActivityManager.getAppManager().finishAllZhifuActivity();
                        } else {
                            // The success page is started before the group close. It calls
                            // addZhifuActivity only later in its own initView, so it is not closed
                            // by the finishAllZhifuActivity call below.
                            Intent intent = new Intent(Zhifu_WebviewActivity.this, ZhifuTureActivity.class);
                            startActivity(intent);
                            finish();
                            ActivityManager.getAppManager().finishAllZhifuActivity();
                        }
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 6001 代表用户取消支付
                        ToastUitl.showShort("操作已经取消");
                        // On cancel or failure only this screen closes. ZhifuActivity stays open
                        // for another attempt.
                        finish();
                    } else {
                        ToastUitl.showShort("支付失败");
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before any other setup in onCreate.
        mInstace = this;
        setContentView(R.layout.activity_zhifu_webview);
        ActivityManager.getAppManager().addZhifuActivity(this);
        // Sets up the WebView before payment starts. The payment flow itself runs without loading
        // a page into it.
        chushihuaWebview();

        // Null if the extra is absent, and then passed as is to payV2.
        payOrderId = getIntent().getStringExtra(PAY_NO);
        chongzhi();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 初始化webview
     */
    public void chushihuaWebview() {
        zhifuWebView = (WebView) findViewById(R.id.zhifuWebView);
        zhifuWebView.getSettings().setJavaScriptEnabled(true);
        zhifuWebView.getSettings().setBuiltInZoomControls(true);
        zhifuWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }


    /**
     * 支付宝充值
     */
    public void chongzhi() {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread. The result comes
        // back to the UI only through the SDK_PAY_FLAG message.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(Zhifu_WebviewActivity.this);
                Map<String, String> result = alipay.payV2(payOrderId, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Back finishes this screen. Returning true consumes every key, so all other keys are ignored.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes only this screen from the manager, unlike the other payment screens, which close
        // the whole group when destroyed.
        ActivityManager.getAppManager().removeZhifuActivity(this);
    }
}
