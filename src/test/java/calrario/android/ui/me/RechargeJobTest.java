/*
 * Recharges a bound member card from the app and checks that only the first payment notice for the
 * trade credits it. The result is then read in the bill list, in one bill's detail and on the
 * recharge screen again.
 */
package calrario.android.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calrario.android.AppDriver;
import calrario.android.TestServer;
import calrario.android.ui.me.activity.RechargeActivity;
import calrario.android.ui.me.activity.RechargeInfoActivity;

@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {

    /** A recharge picked on the card goes to payment; paid once, it raises the balance and shows in the bill. */
    @Test
    public void rechargesACardOncePaidAndListsTheBill() throws Exception {
        AppDriver d = MeSteps.me("13877410011");
        // Binds a card to cinema 101 through the API first, so the recharge screen has a card
        // holding ¥15.00.
        MeSteps.get(d, "v1/card/bind?cinema_id=101&card_no=66001003&password=717171");
        d.tap("icon_me2");
        d.tap("tv_chongzhi");
        d.top(RechargeActivity.class);
        assertEquals("¥15.00", d.text("tv_money"));
        d.tap("bt_sure");
        // Confirming before an amount is picked is refused.
        assertEquals("请选择充值金额", d.toast());
        d.row("rv_list_money", 1);
        d.tap("bt_sure");
        String trade = MeSteps.alipay(d);
        d.back();
        // Leaving payment before the notice arrives leaves the balance unchanged.
        assertEquals("¥15.00", d.text("tv_money"));
        assertTrue(TestServer.get().payNotify(trade));
        // A second notice for the same trade is rejected, so the card is credited only once.
        assertFalse(TestServer.get().payNotify(trade));
        d.tap("tv_mingxi");
        assertEquals("¥225.00", d.text("tv_money"));
        assertEquals("充值赠送", d.text("tv_title"));
        assertEquals("充值", d.text("tv_type"));
        // Index 0 of tv_money is the total and index 1 the first row, so index 2 is the second
        // row, the +200 recharge that row 1 opens below.
        assertEquals("+ ¥200.00", ((TextView) d.find("tv_money", 2)).getText().toString());
        d.row("rv_list", 1);
        d.top(RechargeInfoActivity.class);
        assertEquals("会员卡充值", d.text("tv_value"));
        assertEquals("+200.00", ((TextView) d.find("tv_value", 1)).getText().toString());
        // 15 + 200 = 215 is the balance after this recharge; the other 10 of the 225 total comes
        // from the bonus row listed first.
        assertEquals("215.00", ((TextView) d.find("tv_value", 3)).getText().toString());
        d.back();
        d.back();
        d.top(RechargeActivity.class);
        assertEquals("¥225.00", d.text("tv_money"));
    }
}
