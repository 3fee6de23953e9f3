/*
 * Exercises the messages tab with a second account played by OtherUser through the stub server
 * while AppDriver drives the app. The tests cover hearts and conversations with search over them,
 * VIP offers shown to a user without VIP for the liked-me and group lists, a VIP paging through
 * who liked them and seeing a group outing, and friends being listed, searched and opened.
 */
package calrario.android.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calrario.android.AppDriver;
import calrario.android.TestServer;
import calrario.android.ui.main.activity.LikeUserInfoActivity;
import calrario.android.ui.main.activity.ZhifuActivity;
import calrario.android.ui.me.MeSteps;
import calrario.android.ui.message.activity.HeartBeatActivity;
import calrario.android.ui.message.activity.MyFriendActivity;
import calrario.android.ui.message.activity.TouchedActivity;
import calrario.android.util.SPHelperScan;

@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {

    /**
     * Item count of the adapter behind the list with the given id on the top screen.
     */
    static int rows(AppDriver driver, String list) {
        return ((RecyclerView) driver.find(list)).getAdapter().getItemCount();
    }

    @Test
    public void theTabShowsHeartsAndConversationsAndOffersVipForTheLists() {
        OtherUser her = new OtherUser("13877630001", "nickname", "小林8776");
        AppDriver driver = new AppDriver().signIn("13877630002");
        // A user's IM account is "id_" followed by the user id, so the message below reaches this
        // signed-in user.
        String me = "" + SPHelperScan.getInstance(driver.top()).getUseId();
        // Her touch is what raises the heart count to 1.
        her.call("v2/user/touch", "fid", me, "touch_type", "1");
        her.say("id_" + me, "你好呀");
        driver.tap("action_msg");
        driver.await(() -> driver.text("tv_msg_num").equals("1"), "the heart count");
        ListView recent = (ListView) driver.find("nim_recent_list");
        driver.await(() -> recent.getCount() == 1, "the conversation");
        // Each recent row reads as the nickname, a newline, then the last message.
        assertEquals("小林8776\n你好呀", recent.getAdapter().getItem(0));
        // Search filters on both name and last message: a word in neither hides the row, while
        // part of the message or part of the nickname keeps it.
        driver.type("et_searchname", "不在");
        assertEquals(0, recent.getCount());
        driver.type("et_searchname", "你好");
        assertEquals(1, recent.getCount());
        driver.type("et_searchname", "林87");
        assertEquals(1, recent.getCount());

        driver.tap("rv_touched");
        // Without VIP, the liked-me entry shows three offers instead of the list.
        driver.await(() -> rows(driver, "rv_two") == 3, "the VIP offers");
        driver.row("rv_two", 1);
        driver.tap("tv_sure");
        // Offer row 1, once confirmed, opens payment with istype 2, offer id 12 and a card id set.
        Intent pay = driver.top(ZhifuActivity.class).getIntent();
        assertEquals(2, pay.getIntExtra("istype", 0));
        assertEquals("12", pay.getStringExtra("id"));
        assertTrue(pay.getLongExtra("cardid", 0) > 0);
        driver.back();
        driver.tap("rv_multi");
        // The group entry also shows the offers to a user without VIP.
        driver.await(() -> driver.screen().contains("tv_sure: 立即开通"), "the VIP offers again");
    }

    @Test
    public void aVipSeesWhoLikedThemPageByPageAndWhoWantsAGroupOuting() {
        AppDriver driver = new AppDriver().signIn("13877630003");
        int me = SPHelperScan.getInstance(driver.top()).getUseId();
        for (int i = 0; i < 21; i++) {
            // Phones 13877633100 to 13877633120: i below 10 gets a padding 0, so each number has
            // 11 digits, and all 21 users touch me.
            new OtherUser("138776331" + (i < 10 ? "0" : "") + i).call("v2/user/touch", "fid", "" + me, "touch_type", "1");
        }
        OtherUser her = new OtherUser("13877633121", "nickname", "小周8776");
        // Her phone 13877633121 is outside that range, so she adds no heart; she only posts a
        // group outing for three tickets.
        her.call("v2/invite-movie/multi", "ticket_num", "3", "lat", "39.9", "lng", "116.4");
        driver.tap("action_msg");
        driver.tap("rv_touched");
        MeSteps.buyVip(driver);
        // After the VIP purchase the count reads 21, one for each touching user.
        driver.await(() -> driver.text("tv_msg_num").equals("21"), "the heart count");

        driver.tap("rv_touched");
        driver.top(TouchedActivity.class);
        driver.await(() -> rows(driver, "rv_list") == 20, "the first page");
        ((RecyclerView) driver.find("rv_list")).scrollToPosition(19);
        driver.settle(300);
        // a page that fails to come is asked for again on the next pull
        TestServer.get().failNext("v2/user/touched");
        driver.swipe("refreshLayout", "up");
        driver.settle(500);
        // The second swipe retries the failed page; 20 + 1 = 21 means it was added once.
        driver.swipe("refreshLayout", "up");
        driver.await(() -> rows(driver, "rv_list") > 20, "the next page");
        driver.settle(1000);
        assertEquals(21, rows(driver, "rv_list"));
        driver.back();

        driver.tap("rv_multi");
        driver.top(HeartBeatActivity.class);
        driver.await(() -> driver.screen().contains("tv_title: 小周8776"), "the group outing");
    }

    @Test
    public void friendsAreListedAndSearchedAndOpenTheirProfile() {
        OtherUser him = new OtherUser("13877630004", "nickname", "老陈8776");
        AppDriver driver = new AppDriver().signIn("13877630005");
        // He adds me as a friend through the API, so the list holds one entry.
        him.call("v2/im/friend-add", "fid", "" + SPHelperScan.getInstance(driver.top()).getUseId());
        driver.tap("action_msg");
        driver.tap("iv_contacts");
        driver.top(MyFriendActivity.class);
        driver.await(() -> driver.screen().contains("tv_title: 老陈8776"), "the friend");
        // A character missing from his nickname hides him, and one contained in it shows him
        // again.
        driver.type("et_searchname", "小");
        driver.await(() -> !driver.screen().contains("tv_title: 老陈8776"), "no match");
        driver.type("et_searchname", "陈");
        driver.await(() -> driver.screen().contains("tv_title: 老陈8776"), "the match");
        driver.row("rv_list", 0);
        driver.top(LikeUserInfoActivity.class);
        driver.await(() -> driver.text("tv_nickname").equals("老陈8776"), "the profile");
    }
}
