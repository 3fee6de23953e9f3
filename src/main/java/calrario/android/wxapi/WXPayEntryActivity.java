/*
 * Receives WeChat Pay results. On create or on a new intent it hands the intent to the WeChat API,
 * which calls back onResp. A successful payment either closes every registered payment activity,
 * when the stored "istype" value is 7, or opens ZhifuTureActivity and finishes. A failure shows a
 * toast and finishes.
 */
package calrario.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import calrario.android.R;
import calrario.android.base.ActivityManager;
import calrario.android.ui.main.activity.ZhifuTureActivity;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getAppManager();
        // Registers this activity so that finishAllZhifuActivity in onResp can close it together
        // with the other payment screens.
        ActivityManager.addZhifuActivity(this);
        api = WXAPIFactory.createWXAPI(this, Keys.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for the reused activity, and handleIntent then
        // dispatches the new result to onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are handled; any other response type leaves the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.e("微信支付1",getString(R.string.pay_result_callback_msg,String.valueOf(resp.errCode)));
            // An errCode of 0 means success; every other code takes the failure branch.
            if(resp.errCode==0){
                ToastUitl.showShort("支付成功");
                if (SPHelperScan.getInstance(this).getIntValue("istype")==7){
                    ActivityManager.getAppManager();
                    ActivityManager.finishAllZhifuActivity();
                    return;
                }

                startActivity(new Intent(this, ZhifuTureActivity.class));
                this.finish();
            }else{
                ToastUitl.showShort("支付失败");
                this.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
