/*
 * Robolectric tests drive the app from a show's seat map to the order screen, reusing
 * SeatJobTest's openShow, seat and seatRow helpers, and check the order against the stub server.
 * buy chooses seats and waits until the order's price has loaded. money turns a price label into a
 * number so prices can be compared. openCard creates a member card through the REST service and
 * settles it with TestServer.payNotify. Each test signs in a different phone number, so orders,
 * coupons and cards set up in one test belong to a separate user from the others.
 */
package calrario.android.ui.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static calrario.android.ui.film.SeatJobTest.openShow;
import static calrario.android.ui.film.SeatJobTest.seat;
import static calrario.android.ui.film.SeatJobTest.seatRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calrario.android.AppDriver;
import calrario.android.R;
import calrario.android.TestServer;
import calrario.android.network.RestClient;
import calrario.android.network.apiservice.StatisticsService;
import calrario.android.ui.film.activity.BuyCouponListActivity;
import calrario.android.ui.film.activity.FilmBuyActivity;
import calrario.android.ui.film.activity.FilmInfoActivity;
import calrario.android.ui.main.activity.ZhifuActivity;
import calrario.android.ui.me.activity.RechargeActivity;
import calrario.android.ui.me.activity.UserOrderActivity;
import calrario.android.ui.me.activity.UserVipCardActivity;

/** Confirming an order (FilmBuyActivity): phone, coupons or a member card, the price, paying and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest {

    /**
     * Returns the statistics service of the RestClient singleton; the helpers and tests block on
     * its observables with blockingFirst.
     */
    static StatisticsService api() {
        return RestClient.getInstance().getStatisticsService();
    }

    /** Opens a member card of that kind for the signed-in user, as its WeChat payment would once paid. */
    static void openCard(String cinemaId, String kind, String phone) {
        // The prepay id in the create-card response is the trade that payNotify settles; the
        // assertion fails the test if the stub server does not accept that notification.
        String trade = api().getCreateCardWeichat(cinemaId, kind, phone).blockingFirst().getData().getParams()
                .getPrepayid();
        assertTrue(TestServer.get().payNotify(trade));
    }

    /** Chooses the seats of a row at these columns and buys them alone; ends on the order. */
    static AppDriver buy(AppDriver d, int row, int... columns) {
        // Each column is tapped in turn through seat, which lets the app settle after every tap.
        for (int column : columns) {
            seat(d, row, column);
        }
        d.tap("tv_sure");
        d.top(FilmBuyActivity.class);
        // The "¥ " prefix means the order's price has loaded, so callers can read tv_price as soon
        // as this returns.
        d.await(() -> d.text("tv_price").startsWith("¥ "), "the order");
        return d;
    }

    static double money(String text) {
        // Keeps only digits and dots, so "¥ 29.90" gives 29.9 and "- ¥ 35.0" gives 35.0; a minus
        // sign is dropped, so a discount reads as positive.
        return Double.parseDouble(text.replaceAll("[^0-9.]", ""));
    }

    @Test
    public void theOrderShowsItsTimeTakesANewPhoneAndCancelledFreesItsSeats() {
        AppDriver d = openShow("13877300201", 1);
        seat(d, 4, 1);
        seat(d, 4, 2);
        d.tap("tv_sure");
        d.top(FilmBuyActivity.class);
        d.await(() -> d.text("tv_film_seat").endsWith("4排1座,4排2座"), "the order");
        // The pattern accepts any time from 10:00 through 14:59, or exactly 15:00.
        assertTrue(d.text("tv_time").matches("1[0-4]:\\d\\d|15:00"));
        d.tap("tv_phone");
        // A four-digit phone number is refused with a toast, and the label keeps its old value
        // until a valid number is confirmed.
        d.type("et_phone", "1234");
        d.tap("tv_phone_sure");
        d.await(() -> "请输入正确的手机号".equals(d.toast()), "the server's refusal");
        d.tap("tv_phone");
        d.type("et_phone", "13977300201");
        d.tap("tv_phone_sure");
        d.await(() -> d.text("tv_phone").equals("13977300201"), "the new phone");

        // Leaving the order unpaid brings up a dialog on the seat map; its button2 cancels the
        // order, and row 4's first two seats then show ○ again.
        d.back();
        d.top(FilmInfoActivity.class);
        d.await(() -> SeatJobTest.shown(d, "button2"), "the unpaid order's dialog");
        d.tap("button2");
        d.await(() -> seatRow(d, 4).startsWith("○○"), "the seats free again");
    }

    @Test
    public void couponsUpToTheTicketsComeOffThePriceExcludeTheCardAndLeaveTheRestToPay() {
        AppDriver d = openShow("13877300202", 1);
        // Two coupon codes are redeemed for this user before the order opens, so the order screen
        // reports two usable coupons.
        api().getticket("MOVIE2024").blockingFirst();
        api().getticket("HELLO888").blockingFirst();
        buy(d, 1, 1);
        d.await(() -> d.text("tv_cup").equals("2张优惠券可用"), "two coupons");
        double unit = money(d.text("tv_price"));
        d.tap("tv_cup");
        d.top(BuyCouponListActivity.class);
        d.row("rv_list", 0);
        // A second coupon row is refused with the one-coupon limit toast, so only the first coupon
        // stays chosen.
        d.row("rv_list", 1);
        assertEquals("最多选择1张电影券", d.toast());
        d.tap("title_right_text");
        d.top(FilmBuyActivity.class);
        assertEquals("- ¥ 35.0", d.text("tv_cup"));
        // With one seat the whole price is the ticket price, so the coupon takes exactly 35 off: a
        // 45.00 ticket would leave 10.00 to pay.
        assertEquals(unit - 35, money(d.text("tv_price")), 0.001);
        d.tap("tv_card");
        assertEquals("已选择电影券，电影券不能和会员卡同时使用", d.toast());
        d.tap("tv_sure");
        ZhifuActivity pay = d.top(ZhifuActivity.class);
        // istype 6 is the value this order must pass to the payment screen; the default of 0 makes
        // a missing extra fail the check.
        assertEquals(6, pay.getIntent().getIntExtra("istype", 0));
    }

    @Test
    public void aCardPricesTheOrderExcludesCouponsAndTooLittleOnItLeadsToRecharge() {
        AppDriver d = openShow("13877300203", 1);
        openCard("0", "P100", "13877300203");
        buy(d, 2, 1, 2, 3);
        // Three seats were bought, so the unit is one third of the total shown before the card is
        // applied.
        double unit = money(d.text("tv_price")) / 3;
        d.tap("tv_card");
        d.top(UserVipCardActivity.class);
        d.await(() -> d.top().findViewById(R.id.tv_chongzhi).isShown(), "the card");
        d.tap("rv_xindongvip");
        d.top(FilmBuyActivity.class);
        // Waits until the price drops below the full total for three seats, which shows the card
        // price has replaced it.
        d.await(() -> money(d.text("tv_price")) < unit * 3, "the card's price");
        // The expected card price is 95% of the unit rounded to cents, times three: a unit of
        // 39.90 gives 39.90 × 95 = 3790.5, rounded to 3791, times 3 = 11373, so 113.73.
        assertEquals(3 * Math.round(unit * 95) / 100.0, money(d.text("tv_price")), 0.001);
        d.tap("tv_cup");
        assertEquals("已选择会员卡，电影券不能和会员卡同时使用", d.toast());
        d.tap("tv_sure");
        // The new card lacks the balance to cover the order, so confirming opens the recharge
        // screen instead of paying.
        d.top(RechargeActivity.class);
    }

    @Test
    public void aCardWithEnoughOnItPaysTheOrder() {
        AppDriver d = openShow("13877300204", 1);
        openCard("101", "M101S", "13877300204");
        buy(d, 6, 1);
        d.tap("tv_card");
        d.top(UserVipCardActivity.class);
        d.await(() -> SeatJobTest.count(d, "rv_list") == 1, "the card");
        d.row("rv_list", 0);
        d.top(FilmBuyActivity.class);
        // The total-price view appears once the card has been applied to the order.
        d.await(() -> d.top().findViewById(R.id.tv_all_price).isShown(), "the card's price");
        double paid = money(d.text("tv_price"));
        d.tap("tv_sure");
        d.top(UserOrderActivity.class);
        d.await(() -> SeatJobTest.count(d, "rv_list") == 1, "the paid order");
        assertTrue(d.text("tv_seat_name").endsWith("6排1座"));
        String balance = api().getVipCard(1, 100, "").blockingFirst().getData().getList().get(0).getBalance();
        // The card is expected to start at 200, so after paying its balance must be 200 minus the
        // price shown at confirmation.
        assertEquals(200 - paid, money(balance), 0.001);
    }
}
