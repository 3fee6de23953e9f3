/*
 * Drives the popcorn screens end to end through AppDriver against the stub server: buying popcorns
 * with a paid Alipay trade, exchanging a gift for a coupon, and paging the popcorn ledger and the
 * coupon list. Each test signs in its own phone number through MeSteps.me, so the balances it
 * asserts start from that account's state alone. Payments complete only when the test itself sends
 * TestServer.payNotify for the trade that MeSteps.alipay returns.
 */
package calrario.android.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calrario.android.AppDriver;
import calrario.android.TestServer;
import calrario.android.ui.me.activity.UserCouponActivity;
import calrario.android.ui.me.activity.UserPopcornActivity;
import calrario.android.ui.me.activity.UserPopcornListActivity;

@RunWith(RobolectricTestRunner.class)
public class PopcornJobTest {

    /**
     * Item count of the adapter behind the rv_list on the top screen; the ledger and the coupon
     * list both use that id, so one helper serves both.
     */
    private static int rows(AppDriver d) {
        return ((RecyclerView) d.find("rv_list")).getAdapter().getItemCount();
    }

    /** Popcorns bought are added once paid; a gift too dear is refused, one affordable becomes a gift coupon. */
    @Test
    public void buysPopcornsThenExchangesAGift() {
        AppDriver d = MeSteps.me("13877410031");
        d.tap("icon_main1");
        // The account starts with 20 popcorns, below the 60 that the gift in row 1 costs (the
        // ledger line checked at the end), so this first exchange is refused.
        assertEquals("20", d.text("tv_money"));
        d.row("rv_list_good", 1);
        d.tap("button1");
        assertEquals("爆米花数量不够", d.toast());
        d.row("rv_list_money", 0);
        d.tap("button1");
        // The balance moves only after the server gets the payment notice for this trade: 20 plus
        // the 60 of recharge row 0 gives the 80 checked below.
        String trade = MeSteps.alipay(d);
        assertTrue(TestServer.get().payNotify(trade));
        d.back();
        d.top(UserPopcornActivity.class);
        assertEquals("80", d.text("tv_money"));
        d.row("rv_list_good", 1);
        d.tap("button1");
        assertEquals("兑换成功", d.toast());
        d.top(UserCouponActivity.class);
        assertEquals("中杯可乐兑换券", d.text("tv_name"));
        d.back();
        // 80 - 60 for the gift leaves 20 again.
        assertEquals("20", d.text("tv_money"));
        d.tap("tv_mingxi");
        assertEquals("总:20", d.text("tv_money"));
        // Three ledger rows, newest first, so the exchange is the top row.
        assertEquals(3, rows(d));
        assertEquals("兑换中杯可乐", d.text("tv_title"));
        // Index 0 of tv_money is the ledger's total header, so the first row's amount is the
        // tv_money at index 1.
        assertEquals("- 60", ((TextView) d.find("tv_money", 1)).getText().toString());
    }

    /**
     * Load-more appends each later page once, in the popcorn ledger and in the coupon list; a page that fails to
     * come is asked for again on the next pull.
     */
    @Test
    public void loadMoreAddsEachPageOnce() throws Exception {
        AppDriver d = MeSteps.me("13877410032");
        assertTrue(MeSteps.paid(d, "v2/recharge/alipay-recharge-popcorn?id=4"));
        // 21 exchanges make 21 coupons, and the ledger ends with 23 rows; with pages of 20 the
        // ledger's second page holds 3 rows and the coupon list's second page holds 1.
        for (int i = 0; i < 21; i++) {
            MeSteps.get(d, "v2/user/buy-gift?gift_id=2");
        }
        d.tap("icon_main1");
        d.tap("tv_mingxi");
        d.top(UserPopcornListActivity.class);
        // Waits for the first page before arming the failure, so the failure hits the load-more
        // request and not the first load.
        d.await(() -> rows(d) >= 20, "a full first page");
        TestServer.get().failNext("v2/user/popcorn");
        MeSteps.loadMore(d);
        // The failed page adds nothing; the next pull asks for the same page again.
        assertEquals(20, rows(d));
        MeSteps.loadMore(d);
        assertEquals(23, rows(d));
        d.back();
        d.back();
        d.tap("icon_main3");
        d.await(() -> rows(d) >= 20, "a full first page");
        TestServer.get().failNext("v2/user/coupon");
        MeSteps.loadMore(d);
        assertEquals(20, rows(d));
        MeSteps.loadMore(d);
        assertEquals(21, rows(d));
    }
}
