/*
 * Robolectric tests of the coupon screens: redeeming codes on the film-coupon list, and viewing a
 * gift coupon and the gift history. redeem taps the title bar's right text, types a code and
 * confirms. rows counts the list adapter's items. The test server checks the codes and refuses
 * unknown and already used ones with a toast.
 */
package calrario.android.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calrario.android.AppDriver;
import calrario.android.ui.me.activity.CouponInfoActivity;
import calrario.android.ui.me.activity.UserCouponHostoryActivity;

@RunWith(RobolectricTestRunner.class)
public class CouponJobTest {

    private static void redeem(AppDriver d, String code) {
        d.tap("title_right_text");
        d.type("et_phone", code);
        d.tap("tv_phone_sure");
    }

    private static int rows(AppDriver d) {
        return ((RecyclerView) d.find("rv_list")).getAdapter().getItemCount();
    }

    /** Two codes add two film coupons; a wrong code and a used one are refused. */
    @Test
    public void redeemsTwoCodesRefusingAWrongAndAUsedOne() {
        AppDriver d = MeSteps.me("13877410021");
        d.tap("icon_main2");
        // An unknown code is refused and the list stays empty.
        redeem(d, "NOPE2024");
        assertEquals("兑换码无效", d.toast());
        assertEquals("你还没有可使用电影券哦～", d.text("tv_empty"));
        // Both of these codes are accepted, so two coupons are listed afterwards.
        redeem(d, "movie2024");
        redeem(d, "HELLO888");
        assertEquals(2, rows(d));
        assertEquals("通兑电影券", d.text("tv_name"));
        assertEquals("￥35", d.text("tv_img"));
        // Redeeming a used code again is refused, and the count stays at 2.
        redeem(d, "HELLO888");
        assertEquals("该兑换码已使用", d.toast());
        assertEquals(2, rows(d));
    }

    /** A gift coupon opens its page with its verification code; the history is that of gift coupons. */
    @Test
    public void showsAGiftCouponAndTheGiftHistory() throws Exception {
        AppDriver d = MeSteps.me("13877410022");
        // The gift code is redeemed directly on the server, so the gift list has a row when it
        // opens.
        MeSteps.get(d, "v2/coupon/exchange-ticket?code=POPCORN66");
        d.tap("icon_main3");
        d.row("rv_list", 0);
        d.top(CouponInfoActivity.class);
        assertEquals("中份爆米花兑换券", d.text("tv_name"));
        // The actual text is the assertion message, so a failure shows what was displayed. The
        // date must be in yyyy-MM-dd form.
        assertTrue(d.text("tv_time"), d.text("tv_time").matches("有效期至\\d{4}-\\d{2}-\\d{2}"));
        // \W* lets any spaces or punctuation sit between the label and the 12 digits.
        assertTrue(d.text("tv_code"), d.text("tv_code").matches("验证码:\\W*\\d{12}"));
        d.back();
        d.tap("tv_history");
        d.top(UserCouponHostoryActivity.class);
        assertEquals("历史礼品券", d.text("title"));
        assertEquals("还没有历史礼品券哦", d.text("tv_empty"));
    }
}
