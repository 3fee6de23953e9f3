/*
 * Robolectric tests of the matching screen, run through AppDriver against TestServer. matching
 * signs a user in, opens LikeSelectActivity and applies a filter. cards and topName read the
 * swipe-card RecyclerView, and passUntil swipes left until a named user is on top. Where a like is
 * needed, each test first creates another user with OtherUser and has her call v2/user/touch
 * toward the signed-in user. It then swipes, taps or invites, and checks the screens, toasts and
 * server answers that follow.
 */
package calrario.android.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import calrario.android.AppDriver;
import calrario.android.R;
import calrario.android.TestServer;
import calrario.android.ui.main.activity.LikeSelectActivity;
import calrario.android.ui.main.activity.LikeUserInfoActivity;
import calrario.android.ui.main.activity.ZhifuActivity;
import calrario.android.ui.message.OtherUser;
import calrario.android.ui.me.MeSteps;
import calrario.android.util.SPHelperScan;
import calrario.android.widget.banner.BannerModel;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

@RunWith(RobolectricTestRunner.class)
public class MatchJobTest {

    /** Signs in, opens the matching from the home tab's float button and shows women only. */
    static AppDriver matching(String phone) {
        // signIn returns the driver, so every later step in the test works on this same driver.
        AppDriver driver = new AppDriver().signIn(phone);
        driver.tap("icon_friends_remove");
        // The filter taps below act on LikeSelectActivity, which the float button opened.
        driver.top(LikeSelectActivity.class);
        driver.tap("iv_shaixuan");
        driver.tap("b1");
        driver.tap("tv_sure");
        return driver;
    }

    static RecyclerView cards(AppDriver driver) {
        return (RecyclerView) driver.find("rv_list");
    }

    static String topName(AppDriver driver) {
        RecyclerView cards = cards(driver);
        // The last attached child is read as the top card, the same index the tests tap as
        // rv_item. With no children, getChildAt(-1) returns null and this line throws.
        return ((TextView) cards.getChildAt(cards.getChildCount() - 1).findViewById(R.id.tv_name)).getText().toString();
    }

    /** Passes (swipes left) the cards above the named user's. */
    static void passUntil(AppDriver driver, String name) {
        // This makes at most 12 left swipes and stops as soon as the named user is on top. If she
        // is third in the stack, it makes two swipes. If she never comes up within the bound, the
        // assertion after the loop fails.
        for (int i = 0; i < 12 && !topName(driver).equals(name); i++) {
            driver.swipe("rv_list", "left");
        }
        assertEquals(name, topName(driver));
    }

    @Test
    public void aRightSwipeOnWhoLikedMeShowsTheMutualLikeAndOpensTheChat() throws Exception {
        // The arguments after the phone are key/value pairs. The two userAlbum URLs reappear later
        // in the profile banner, after her avatar.
        OtherUser her = new OtherUser("13877610001", "nickname", "小满8776", "sex", "2", "birthday", "1998-04-02",
                "lat", "39.9042", "lng", "116.4074", "userAlbum", "[\"http://a.example/1.png\",\"http://a.example/2.png\"]");
        AppDriver driver = matching("13877610002");
        // She likes the signed-in user (touch_type 1 toward the id SPHelperScan holds), so his
        // right swipe later completes a mutual like.
        her.call("v2/user/touch", "fid", "" + SPHelperScan.getInstance(driver.top()).getUseId(), "touch_type", "1");
        passUntil(driver, "小满8776");

        // Tapping the top card's item opens her profile.
        driver.tap("rv_item", cards(driver).getChildCount() - 1);
        LikeUserInfoActivity profile = driver.top(LikeUserInfoActivity.class);
        driver.await(() -> driver.text("tv_nickname").equals("小满8776"), "the profile");
        assertEquals("0m", driver.text("tv_juli"));
        // listBannner is a private field, so reflection reads the banner models the profile built.
        // The cast to List<BannerModel> is unchecked.
        Field banner = LikeUserInfoActivity.class.getDeclaredField("listBannner");
        banner.setAccessible(true);
        List<String> pictures = new ArrayList<>();
        for (BannerModel model : (List<BannerModel>) banner.get(profile)) {
            pictures.add(model.getBannerShowUrl());
        }
        // The avatar comes first, then the album in order. The test server's port is rewritten to
        // 8776 so the expected text does not depend on it. For example, ":51234/img/..." becomes
        // ":8776/img/...".
        assertEquals("[http://127.0.0.1:8776/img/avatar_" + her.id + ".png, http://a.example/1.png, http://a.example/2.png]",
                pictures.toString().replace(":" + TestServer.get().port() + "/", ":8776/"));
        driver.back();

        // She already liked him, so this right swipe is answered with the mutual-like dialog.
        driver.swipe("rv_list", "right");
        driver.await(() -> driver.text("tv_name").equals("你和小满8776互相喜欢了"), "the mutual like");
        // Confirming opens the P2P chat, whose notification item carries the greeting tip.
        driver.tap("tv_sure");
        driver.top(P2PMessageActivity.class);
        driver.await(() -> driver.text("message_item_notification_label").equals("你们互相喜欢了，快打个招呼吧"), "the tip");
    }

    @Test
    public void aLeftSwipeIsNoLikeAndNoMatch() {
        OtherUser her = new OtherUser("13877610003", "nickname", "小雪8776", "sex", "2", "lat", "39.9042", "lng", "116.4074");
        AppDriver driver = matching("13877610004");
        int me = SPHelperScan.getInstance(driver.top()).getUseId();
        her.call("v2/user/touch", "fid", "" + me, "touch_type", "1");
        passUntil(driver, "小雪8776");
        // This left swipe lands on her card, the top one after passUntil.
        driver.swipe("rv_list", "left");
        // She touches him again. A match of 0 in the answer's data shows his pass left no like
        // that could pair with hers.
        assertEquals(0, her.call("v2/user/touch", "fid", "" + me, "touch_type", "1")
                .getAsJsonObject("data").get("match").getAsInt());
        assertTrue(!topName(driver).equals("小雪8776"));
    }

    @Test
    public void inviteTheTopUserPaysOnlineOnceThenWaitsAndTheFreeInviteIsUsedUp() {
        // This test is about the invite button: the first invite is paid online, a repeat to the
        // same user only toasts, and a further invite needs VIP.
        AppDriver driver = matching("13877610005");
        int me = SPHelperScan.getInstance(driver.top()).getUseId();
        driver.tap("iv_yueying");
        driver.tap("tv_sure");
        driver.await(() -> driver.text("tv_item_title").equals("约影电影券"), "the coupon offer");
        driver.tap("tv_sure");
        // The payment screen's intent carries istype 7 for an invite and the order id that the
        // payment key is built from.
        Intent pay = driver.top(ZhifuActivity.class).getIntent();
        assertEquals(7, pay.getIntExtra("istype", 0));
        driver.tap("phone_btn_login");
        // The trade key joins "invite-", the user id and the intent's id extra. payNotify returns
        // true only when a payment was waiting under that key.
        assertTrue(TestServer.get().payNotify("invite-" + me + "-" + pay.getStringExtra("id")));
        driver.back();
        driver.top(LikeSelectActivity.class);

        driver.tap("iv_yueying");
        // Inviting the same user again is refused with a toast and opens no payment.
        assertEquals("已邀请过TA，请等待对方回复", driver.toast());
        // After a left swipe the next user is on top. Inviting her shows the three VIP offers
        // instead of the coupon offer, because the free invite is used up.
        driver.swipe("rv_list", "left");
        driver.tap("iv_yueying");
        driver.await(() -> ((RecyclerView) driver.find("rv_two")).getAdapter().getItemCount() == 3, "the VIP offers");
        // Once VIP is bought, the same button leads to a coupon dialog with a different title.
        MeSteps.buyVip(driver);
        driver.tap("iv_yueying");
        driver.tap("tv_sure");
        driver.await(() -> driver.text("tv_title").equals("发送电影券"), "the coupon offer for a VIP");
    }
}
