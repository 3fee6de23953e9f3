/*
 * Robolectric tests of ZhifuActivity for a snack order paid by WeChat and a ticket order paid by
 * Alipay. Each test walks the app to ZhifuActivity, taps pay and uses noOrders to show that
 * nothing is paid yet. It then calls TestServer.payNotify with the order's id extra and delivers
 * the paid answer. wechatAnswers hands a PayResp to WXPayEntryActivity, while the Alipay test
 * flips PayTask's static paid field. Both tests finish in the order list and the order detail,
 * checking amounts and codes.
 */
package calrario.android.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import calrario.android.AppDriver;
import calrario.android.TestServer;
import calrario.android.network.RestClient;
import calrario.android.ui.film.SeatJobTest;
import calrario.android.ui.film.activity.CinemaInfoActivity;
import calrario.android.ui.film.activity.FilmBuyActivity;
import calrario.android.ui.film.activity.GoodBuyActivity;
import calrario.android.ui.film.activity.GoodsInfoActivity;
import calrario.android.ui.main.activity.ZhifuActivity;
import calrario.android.ui.main.activity.ZhifuTureActivity;
import calrario.android.ui.me.activity.OrderInfoActivity;
import calrario.android.ui.me.activity.UserOrderActivity;
import calrario.android.wxapi.WXPayEntryActivity;

/**
 * Paying (ZhifuActivity): WeChat and Alipay are billing hosts that aren't here and leave an order unpaid; here
 * the test stands in for them, telling the stub server of the payment and handing the app the paid answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhifuJobTest {

    /** WeChat's answer to the pay request, as WeChat hands it to WXPayEntryActivity. */
    static void wechatAnswers(AppDriver d, int errCode) {
        // Starting an activity from the application context, which is not an activity, requires
        // FLAG_ACTIVITY_NEW_TASK.
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(),
                WXPayEntryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // The response goes to the instance just started. In the WeChat SDK, errCode 0 is success
        // and -2 is a user cancel.
        d.top(WXPayEntryActivity.class).onResp(resp);
        // settle gives the activity 300 ms to handle the answer before the caller reads the toast.
        d.settle(300);
    }

    static boolean noOrders() {
        // blockingFirst waits for the first answer of the order-list request. The result is true
        // when its data list is empty.
        return RestClient.getInstance().getStatisticsService().getUserOrder().blockingFirst().getData().isEmpty();
    }

    @Test
    public void aSnackOrderStaysUnpaidUntilWechatPaysThenShowsInTheOrders() {
        AppDriver d = new AppDriver().signIn("13877300301");
        d.await(() -> SeatJobTest.count(d, "recyclerView") > 0, "hot films");
        d.row("recyclerView", 0);
        d.top(CinemaInfoActivity.class);
        d.await(() -> SeatJobTest.count(d, "rv_list") > 0, "snacks");
        d.row("rv_list", 0);
        d.top(GoodsInfoActivity.class);
        d.await(() -> d.text("tv_good_name").equals("单人爆米花套餐"), "the snack");
        d.tap("tv_sure");
        d.top(GoodBuyActivity.class);
        assertEquals("单人爆米花套餐", d.text("tv_name"));
        // The count does not drop below 1. Two adds make it 3, so at a unit price of 29.90 the
        // total is 3 × 29.90 = 89.7.
        d.tap("tv_cut");
        assertEquals("1", d.text("tv_numb"));
        d.tap("tv_add");
        d.tap("tv_add");
        assertEquals("¥89.7", d.text("tv_all_price"));
        d.tap("tv_sure");
        ZhifuActivity pay = d.top(ZhifuActivity.class);
        d.tap("phone_btn_login");
        // Tapping pay only hands off to WeChat, so there is still no order.
        assertTrue(noOrders());

        // A cancel (-2) gives the failure toast and leaves ZhifuActivity on top.
        wechatAnswers(d, -2);
        assertEquals("支付失败", d.toast());
        d.top(ZhifuActivity.class);
        // The server is told of the payment before WeChat's success answer, so the order is paid
        // when the app reacts to it.
        assertTrue(TestServer.get().payNotify(pay.getIntent().getStringExtra("id")));
        wechatAnswers(d, 0);
        assertEquals("支付成功", d.toast());
        d.top(ZhifuTureActivity.class);
        d.tap("button2");
        d.top(UserOrderActivity.class);
        d.await(() -> SeatJobTest.count(d, "rv_list") == 1, "the order");
        // The list shows the quantity as x3 and the price with two decimals.
        assertEquals("x3", d.text("tv_ticket_num"));
        assertEquals("¥89.70", d.text("tv_allprice"));
        d.row("rv_list", 0);
        d.top(OrderInfoActivity.class);
        // The order detail fills in an 8-digit verify code.
        d.await(() -> d.text("tv_order_num").matches("\\d{8}"), "the verify code");
    }

    @Test
    public void alipayAnswersUnpaidUnlessATestPaysThenTheTicketShowsItsCodes() throws Exception {
        // SeatJobTest's helpers open a show and pick a seat, which leads to the film order screen.
        AppDriver d = SeatJobTest.openShow("13877300302", 1);
        SeatJobTest.seat(d, 7, 1);
        d.tap("tv_sure");
        d.top(FilmBuyActivity.class);
        d.await(() -> d.text("tv_price").startsWith("¥ "), "the order");
        d.tap("tv_sure");
        ZhifuActivity pay = d.top(ZhifuActivity.class);
        d.tap("rb_zhifubao");
        d.tap("phone_btn_login");
        // With PayTask's paid flag unset, Alipay answers that the operation was cancelled. The
        // toast comes later, hence the await.
        d.await(() -> "操作已经取消".equals(d.toast()), "Alipay's answer");
        assertTrue(noOrders());

        // paid is a static field, so setting it affects every later PayTask until the finally
        // block puts it back.
        Field paid = PayTask.class.getDeclaredField("paid");
        paid.setAccessible(true);
        paid.set(null, true);
        try {
            d.tap("phone_btn_login");
            // The pay tap is repeated with the flag set, then the server is told of the payment
            // for this order's id.
            assertTrue(TestServer.get().payNotify(pay.getIntent().getStringExtra("id")));
            d.top(ZhifuTureActivity.class);
        } finally {
            paid.set(null, false);
        }
        d.tap("button2");
        d.top(UserOrderActivity.class);
        d.await(() -> SeatJobTest.count(d, "rv_list") == 1, "the order");
        d.row("rv_list", 0);
        d.top(OrderInfoActivity.class);
        d.await(() -> d.text("tv_order").equals("取票号:　"), "the ticket");
        // A ticket order shows a 10-digit pickup number and an 8-digit verify code.
        assertTrue(d.text("tv_order_num").matches("\\d{10}"));
        assertTrue(d.text("tv_verify_num").matches("\\d{8}"));
    }
}
