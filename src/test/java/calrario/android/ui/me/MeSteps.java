package calrario.android.ui.me;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import calrario.android.AppDriver;
import calrario.android.TestServer;
import calrario.android.ui.main.activity.ZhifuActivity;
import calrario.android.ui.main.activity.Zhifu_WebviewActivity;
import calrario.android.util.SPHelperScan;

/**
 * Steps the me-area tests share: signing in to the me tab, an unpaid Alipay payment, a VIP membership bought,
 * a call to the stub server.
 */
public class MeSteps {

    /** A new user signed in by phone, on the me tab. */
    static AppDriver me(String phone) {
        AppDriver driver = new AppDriver().signIn(phone);
        driver.tap("action_my");
        return driver;
    }

    /** Pays by Alipay on the payment screen (unpaid: cancelled) and returns the trade number it waits with. */
    static String alipay(AppDriver driver) {
        driver.tap("rb_zhifubao");
        Zhifu_WebviewActivity.mInstace = null;
        driver.tap("phone_btn_login");
        driver.await(() -> Zhifu_WebviewActivity.mInstace != null, "the Alipay screen");
        return trade(Zhifu_WebviewActivity.mInstace.getIntent().getStringExtra(Zhifu_WebviewActivity.PAY_NO));
    }

    /** Buys the first offer of the VIP dialog in front by Alipay and comes back once it is paid. */
    public static void buyVip(AppDriver driver) {
        driver.await(() -> ((RecyclerView) driver.find("rv_two")).getAdapter().getItemCount() > 0, "the VIP offers");
        driver.row("rv_two", 0);
        driver.tap("tv_sure");
        driver.top(ZhifuActivity.class);
        String trade = alipay(driver);
        if (!TestServer.get().payNotify(trade)) {
            throw new AssertionError("no VIP payment waits as " + trade);
        }
        driver.back();
    }

    /** The trade number in an Alipay order string. */
    static String trade(String orderInfo) {
        Matcher m = Pattern.compile("out_trade_no\":\"(\\w+)").matcher(orderInfo);
        m.find();
        return m.group(1);
    }

    /** Pays an Alipay order string the stub server gave for a GET of the user, as its payment notice would. */
    static boolean paid(AppDriver driver, String pathAndQuery) throws Exception {
        String data = new Gson().fromJson(get(driver, pathAndQuery), JsonObject.class).get("data").getAsString();
        return TestServer.get().payNotify(trade(data));
    }

    /** Scrolls the list rv_list to its end and pulls it up, so its refresh layout loads the next page. */
    static void loadMore(AppDriver driver) {
        RecyclerView list = (RecyclerView) driver.find("rv_list");
        driver.await(() -> list.getAdapter().getItemCount() >= 20, "a full first page");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        driver.settle(300);
        long t = SystemClock.uptimeMillis();
        int[][] pull = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 0},
                {MotionEvent.ACTION_UP, 0}};
        for (int[] e : pull) {
            ((View) list.getParent()).dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        driver.settle(1500);
    }

    /** The stub server's raw answer to a GET of the signed-in user. */
    static String get(AppDriver driver, String pathAndQuery) throws Exception {
        int uid = SPHelperScan.getInstance(driver.top()).getUseId();
        URL url = new URL("http://127.0.0.1:" + TestServer.get().port() + "/" + pathAndQuery
                + (pathAndQuery.contains("?") ? "&" : "?") + "uid=" + uid);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
