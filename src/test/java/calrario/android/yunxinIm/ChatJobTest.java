/*
 * Tests one-to-one chat with a second account played by OtherUser: texts in both directions, gifts
 * paid in popcorns that go to the peer of the open chat, and film invitations that are bought
 * online, accepted, refused, or held back until the profile is complete. chatWith and open are
 * shared entry points, also used by ReportJobTest; shows reads the screen dump from
 * AppDriver.screen, and assertPicture checks that card images are served by the stub server.
 * Payments complete only when TestServer.payNotify is sent the trade id the server expects.
 */
package calrario.android.yunxinIm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import calrario.android.AppDriver;
import calrario.android.TestServer;
import calrario.android.ui.main.activity.ZhifuActivity;
import calrario.android.ui.me.activity.UserInfoActivity;
import calrario.android.ui.me.activity.UserPopcornActivity;
import calrario.android.ui.message.OtherUser;
import calrario.android.util.SPHelperScan;

@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {

    /** Signs in and opens, from the messages tab, the chat the other user starts with a text. */
    public static AppDriver chatWith(String phone, OtherUser other) {
        // A new AppDriver per call; the messages tab must be on screen before open runs.
        AppDriver driver = new AppDriver().signIn(phone);
        driver.tap("action_msg");
        return open(driver, other);
    }

    /** On the messages tab: the other user writes, and the conversation, first in the list, opens. */
    static AppDriver open(AppDriver driver, OtherUser other) {
        // The conversation appears only once a message arrives, so the other user writes first.
        other.say("id_" + SPHelperScan.getInstance(driver.top()).getUseId(), "在吗");
        // The list is looked up on each check, and the first row must start with this user's
        // nickname, so an older conversation in first place does not count.
        driver.await(() -> ((ListView) driver.find("nim_recent_list")).getCount() > 0
                && ((ListView) driver.find("nim_recent_list")).getAdapter().getItem(0).toString().startsWith(other.nickname),
                "the conversation");
        driver.row("nim_recent_list", 0);
        driver.top(P2PMessageActivity.class);
        return driver;
    }

    /** Whether a view of that id shows the text. */
    static boolean shows(AppDriver driver, String id, String text) {
        // The dump has one view per line as "  id: text"; requiring the newline makes the text
        // match whole, not as a prefix of a longer one.
        return driver.screen().contains("  " + id + ": " + text + "\n");
    }

    /** The address is a picture the stub server serves. */
    static void assertPicture(String address) throws Exception {
        // The address itself is the failure message.
        assertTrue(address, address.startsWith("http://127.0.0.1:" + TestServer.get().port() + "/img/"));
        HttpURLConnection picture = (HttpURLConnection) new URL(address).openConnection();
        assertEquals(200, picture.getResponseCode());
        // The server must answer 200 with a PNG content type.
        assertEquals("image/png", picture.getContentType());
        picture.disconnect();
    }

    @Test
    public void textsAndAGiftThenTooFewPopcornsOfferARecharge() throws Exception {
        OtherUser him = new OtherUser("13877620001", "nickname", "阿鹏8776");
        AppDriver driver = chatWith("13877620002", him);
        driver.type("nim_message_edit", "周六看电影吗");
        driver.tap("nim_message_send");
        // His reply goes through the IM relay to my account, "id_" plus my uid.
        him.say("id_" + SPHelperScan.getInstance(driver.top()).getUseId(), "好啊");
        driver.await(() -> driver.screen().contains("好啊"), "the reply");
        assertTrue(driver.screen().contains("周六看电影吗"));

        driver.tap("nim_message_action", 0);
        // The gift dialog shows my balance of 20 popcorns.
        driver.await(() -> driver.text("tv_bomihau_num").equals("20"), "the gift dialog");
        driver.tap("ll_item", 2);
        driver.await(() -> shows(driver, "tv_gift_send", "你送给阿鹏8776一个爆米花"), "the gift card");
        // His gift/index answer reports his popcorns after the gift: 30.
        assertEquals(30, him.call("v2/gift/index", "page", "1", "per-page", "1").getAsJsonObject("data")
                .get("popcorns").getAsInt());
        assertPicture(him.lastCard().get("icon").getAsString());

        driver.tap("nim_message_action", 0);
        // That one gift used the whole balance: 20 - 20 = 0.
        assertEquals("0", driver.text("tv_bomihau_num"));
        driver.tap("ll_item", 0);
        // With 0 popcorns, item 0 cannot be paid, and the dialog offers a recharge whose confirm
        // opens the popcorn screen.
        driver.await(() -> driver.text("message").equals("您的爆米花数量不够,去充值?"), "the recharge offer");
        driver.tap("button1");
        driver.top(UserPopcornActivity.class);
    }

    @Test
    public void aGiftGoesToThePeerOfTheChatItIsGivenIn() {
        OtherUser first = new OtherUser("13877620009", "nickname", "丙8776");
        OtherUser second = new OtherUser("13877620010", "nickname", "丁8776");
        AppDriver driver = chatWith("13877620011", first);
        driver.tap("nim_message_action", 0);
        driver.await(() -> driver.text("tv_name_nick").equals("丙8776"), "the gift dialog");
        driver.back();
        // Two backs leave the first chat and return to the messages tab, where open waits for the
        // second user's message.
        driver.back();
        open(driver, second);
        driver.tap("nim_message_action", 0);
        // The dialog names the peer of the chat now open, not the first one.
        driver.await(() -> driver.text("tv_name_nick").equals("丁8776"), "the gift dialog of this chat");
        driver.tap("ll_item", 1);
        driver.await(() -> shows(driver, "tv_gift_send", "你送给丁8776一个棒棒糖"), "the gift card");
    }

    @Test
    public void anInvitationPaidOnlineIsAcceptedAndTheTicketBoughtWithItShows() throws Exception {
        OtherUser her = new OtherUser("13877620003", "nickname", "小雨8776");
        AppDriver driver = chatWith("13877620004", her);
        int me = SPHelperScan.getInstance(driver.top()).getUseId();
        // Action 1 starts an invitation, whose offer asks to buy a coupon.
        driver.tap("nim_message_action", 1);
        driver.await(() -> driver.text("tv_sure").equals("购买"), "the coupon offer");
        driver.tap("tv_sure");
        driver.top(ZhifuActivity.class);
        driver.tap("phone_btn_login");
        // An invitation's trade id is "invite-", the inviter's id, "-", then the invitee's id.
        assertTrue(TestServer.get().payNotify("invite-" + me + "-" + her.id));
        driver.back();
        driver.await(() -> shows(driver, "tv_gift_send", "你邀请小雨8776一起看电影"), "the sent invitation");
        driver.tap("ll_film");
        // The sender's own card has no agree button.
        assertFalse(driver.screen().contains("tv_agree"));

        // She accepts the invitation whose id is on her last card.
        her.call("v2/user/agree-movie", "id", her.lastCard().get("id").getAsString());
        driver.await(() -> shows(driver, "tv_filmtip_name", "小雨8776同意了你的约影邀请"), "the answer");
        her.call("v2/user/sign");
        // Takes the last show listed for cinema 101.
        JsonArray shows = her.call("v1/movie/now-film", "cinemaId", "101").getAsJsonArray("data");
        String show = shows.get(shows.size() - 1).getAsJsonObject().get("showId").getAsString();
        JsonObject order = null;
        // Tries seats 3_1 to 3_11 and stops at the first lock answering code 200, so a seat
        // already taken does not stop the test.
        for (int seat = 1; seat < 12 && (order == null || order.get("code").getAsInt() != 200); seat++) {
            order = her.call("v1/order/lock-seat", "show_id", show, "seat_id", "3_" + seat);
        }
        // The first film coupon in state 0 from her list pays the order through two-pay.
        String coupon = her.call("v2/user/coupon", "state", "0", "type", "film", "page", "1", "per-page", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        String orderId = order.getAsJsonObject("data").get("order_id").getAsString();
        her.call("v1/coupon/two-pay", "order_id", orderId, "coupon_id", coupon);
        // The order counts as paid only after the notice for its id.
        assertTrue(TestServer.get().payNotify(orderId));
        driver.await(() -> shows(driver, "tv_gift_send", "小雨8776 用约影电影券买好了票"), "the ticket");
        // The ticket card shows a non-empty location.
        assertFalse(driver.text("tv_film_weizhi").isEmpty());
        assertPicture(her.lastCard().getAsJsonObject("ticketInfo").get("film_image").getAsString());
    }

    @Test
    public void anUnverifiedUserIsAskedToCompleteTheProfileBeforeAnswering() {
        OtherUser him = new OtherUser("13877620005", "nickname", "阿杰8776");
        AppDriver driver = chatWith("13877620006", him);
        int me = SPHelperScan.getInstance(driver.top()).getUseId();
        him.call("v2/user/invite-movie", "fid", "" + me);
        him.call("v2/invite-movie/pay-coupon-order", "fid", "" + me);
        // He is the inviter here, so his id comes first in the trade id.
        assertTrue(TestServer.get().payNotify("invite-" + him.id + "-" + me));
        driver.await(() -> shows(driver, "tv_gift_send", "阿杰8776邀请你一起看电影"), "the invitation");
        driver.tap("ll_film");
        // Opening the invitation without a complete profile asks for one, and the confirm opens
        // the profile editor.
        driver.await(() -> driver.screen().contains("请先完善个人资料"), "the profile request");
        driver.tap("tv_sure");
        driver.top(UserInfoActivity.class);
    }

    @Test
    public void aVerifiedUserAcceptsOneInvitationAndRefusesAnother() {
        OtherUser first = new OtherUser("13877620007", "nickname", "甲8776");
        OtherUser second = new OtherUser("13877620008", "nickname", "乙8776");
        for (OtherUser inviter : new OtherUser[]{first, second}) {
            // Both invitations go to user 20005, so the account behind 13900000005 signed in below
            // must be that user for them to land in its chats.
            inviter.call("v2/user/invite-movie", "fid", "20005");
            inviter.call("v2/invite-movie/pay-coupon-order", "fid", "20005");
            assertTrue(TestServer.get().payNotify("invite-" + inviter.id + "-20005"));
        }
        AppDriver driver = chatWith("13900000005", first);
        // chatWith opened the first inviter's chat, so this card is that invitation.
        driver.tap("ll_film");
        driver.tap("tv_agree");
        // After accepting, the button switches to the view label.
        driver.await(() -> driver.text("bt_sure").equals("去查看"), "the accepted invitation");
        driver.back();
        driver.await(() -> shows(driver, "tv_filmtip_name", "你同意了甲8776的约影邀请"), "the tip");
        driver.tap("ll_film");
        driver.tap("tv_agree");
        // Accepting the same invitation again is refused.
        assertEquals("你已同意过该邀请", driver.toast());

        driver.back();
        // The first inviter's chat is row 0, so row 1 is the second inviter's; refusing there
        // leaves a tip naming that inviter.
        driver.row("nim_recent_list", 1);
        driver.tap("ll_film");
        driver.tap("tv_refuce");
        driver.await(() -> shows(driver, "tv_filmtip_name", "你拒绝了乙8776的约影邀请"), "the refusal");
    }
}
