/*
 * Robolectric tests of the member-card screens under the me tab. They cover binding box-office
 * cards, changing a password and unbinding, opening cards through payment, and choosing a card for
 * an order. Tests reach UserVipCardActivity through MeSteps.me and icon_me2. bind fills in the
 * bind form, and rows counts the list adapter's items. Balances and card texts come from the test
 * server's data for the card numbers and passwords used.
 */
package calrario.android.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calrario.android.AppDriver;
import calrario.android.TestServer;
import calrario.android.ui.me.activity.UserVipCardActivity;
import calrario.android.ui.me.activity.VipCardInfoActivity;
import calrario.android.ui.me.adapter.UserVipCardAdapter;

@RunWith(RobolectricTestRunner.class)
public class CardJobTest {

    /** Binds a box-office card: picks its cinema, types number and password, ends on the card list. */
    private static void bind(AppDriver d, int cinemaRow, String cardNo, String password) {
        d.tap("tv_bindcard");
        // The cinema row is chosen before the form opens, and the number and password go to that
        // cinema.
        d.row("rv_list", cinemaRow);
        d.type("et_card", cardNo);
        d.type("et_password", password);
        d.tap("tv_sure");
    }

    private static int rows(AppDriver d) {
        // This counts the adapter's items rather than attached views, so rows scrolled off screen
        // count too.
        return ((RecyclerView) d.find("rv_list")).getAdapter().getItemCount();
    }

    @Test
    public void bindsTwoBoxOfficeCardsRefusingAnEmptyOrWrongPassword() {
        AppDriver d = MeSteps.me("13877410001");
        d.tap("icon_me2");
        // An empty password is refused with a toast, and the form stays open for the retries
        // below.
        bind(d, 2, "88001002", "");
        assertEquals("请填写卡背面6位密码", d.toast());
        d.type("et_password", "111111");
        d.tap("tv_sure");
        // A wrong password is refused by the server's check with a different toast.
        assertEquals("卡号或密码错误", d.toast());
        d.type("et_password", "202202");
        d.tap("tv_sure");
        d.top(UserVipCardActivity.class);
        bind(d, 1, "66001002", "616161");
        d.top(UserVipCardActivity.class);
        // Two cards are bound. The first row's tv_time and tv_yue_num belong to the card 88001002.
        assertEquals(2, rows(d));
        assertEquals("时代金卡（NO：88001002）", d.text("tv_time"));
        assertEquals("¥60.50", d.text("tv_yue_num"));
        // The index 1 picks the second tv_yue_num view, which holds the second card's balance.
        assertEquals("¥45.00", ((TextView) d.find("tv_yue_num", 1)).getText().toString());
    }

    /** A new password is kept: after unbinding, the card binds again with it. */
    @Test
    public void changesThePasswordThenUnbinds() {
        AppDriver d = MeSteps.me("13877410002");
        d.tap("icon_me2");
        bind(d, 2, "88001003", "303303");
        d.top(UserVipCardActivity.class);
        d.tap("tv_changepass");
        // Confirming with an empty field is refused before anything is sent.
        d.tap("tv_phone_sure");
        assertEquals("密码不能为空", d.toast());
        d.type("et_phone", "246810");
        d.tap("tv_phone_sure");
        assertEquals("修改成功", d.toast());
        d.tap("tv_jiebang");
        // button1 is the positive button of the confirmation dialog.
        d.tap("button1");
        assertEquals("解绑成功", d.toast());
        // One item remains in the adapter while the empty text shows, so rows is 1 with no bound
        // card.
        assertEquals(1, rows(d));
        assertEquals("你还没有开通卡片哦～", d.text("tv_empty"));
        // Binding again with the new password succeeds, which proves the change was stored.
        bind(d, 2, "88001003", "246810");
        d.top(UserVipCardActivity.class);
        assertEquals("¥30.00", d.text("tv_yue_num"));
    }

    /** Opening a card goes to payment; paid, the platform card shows in the header and a cinema card in the list. */
    @Test
    public void opensTwoCardsThroughPayment() {
        AppDriver d = MeSteps.me("13877410003");
        d.tap("icon_me2");
        // Rows 0 and 4 of the cinema list are each opened and paid in turn.
        for (int row : new int[]{0, 4}) {
            d.tap("tv_open");
            d.row("rv_list", row);
            d.top(VipCardInfoActivity.class);
            assertEquals("13877410003", d.text("tv_phone"));
            d.tap("tv_open_vip");
            String trade = MeSteps.alipay(d);
            // The first notice finds the waiting payment. A second notice for the same trade
            // returns false, so one payment is settled once.
            assertTrue(TestServer.get().payNotify(trade));
            assertFalse(TestServer.get().payNotify(trade));
            // Three backs return from the payment and card screens to the card list.
            d.back();
            d.back();
            d.back();
        }
        d.top(UserVipCardActivity.class);
        // The header shows the platform card, and the list holds a single cinema card.
        assertEquals("¥100.00", d.text("tv_yue_num"));
        assertEquals("有效期：12个月", d.text("tv_time"));
        assertEquals(1, rows(d));
        assertEquals("¥220.00", ((TextView) d.find("tv_yue_num", 1)).getText().toString());
    }

    /** Picking a card for an order: the header card replaces a listed card that was chosen, and is returned. */
    @Test
    public void pickingTheHeaderCardClearsTheListedChoice() throws Exception {
        AppDriver d = MeSteps.me("13877410004");
        // Each card is created straight on the server by alipay-create and paid through its
        // notice. cinema_id 0 is the header card and 101 the listed one.
        for (String type : new String[]{"cinema_id=0&member_card_no=P100", "cinema_id=101&member_card_no=M101S"}) {
            assertTrue(MeSteps.paid(d, "v1/card/alipay-create?phone=13877410004&" + type));
        }
        // type 1 opens the card list for picking, and position 0 marks the listed card as already
        // chosen.
        Intent pick = new Intent(d.top(), UserVipCardActivity.class).putExtra("type", 1).putExtra("position", 0);
        d.top().startActivity(pick);
        UserVipCardActivity cards = d.top(UserVipCardActivity.class);
        UserVipCardAdapter adapter = (UserVipCardAdapter) ((RecyclerView) d.find("rv_list")).getAdapter();
        d.await(() -> adapter.getData().size() == 1 && adapter.getData().get(0).isIsselct(), "the chosen card");
        d.tap("rv_xindongvip");
        // Choosing the header card clears the listed card's selection.
        assertFalse(adapter.getData().get(0).isIsselct());
        // shadowOf reads the result the activity set. Its result extra of -2 stands for the header
        // card.
        assertEquals(-2, org.robolectric.Shadows.shadowOf(cards).getResultIntent().getIntExtra("result", 0));
    }
}
