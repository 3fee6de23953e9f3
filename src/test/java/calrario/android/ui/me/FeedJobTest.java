/*
 * Robolectric tests of FeedActivity, opened from the me tab. Each test types a question, picks
 * picture files made by MeApi.file and submits. lastFeedback then reads the newest stored feedback
 * from TestServer, checks its uid, and joins its text with the downloaded contents of each picture
 * URL. The expected string therefore names the pictures by their bytes.
 */
package calrario.android.ui.me;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;

import calrario.android.AppDriver;
import calrario.android.TestServer;
import calrario.android.ui.main.activity.MainAppActivity;
import calrario.android.ui.me.activity.FeedActivity;

@RunWith(RobolectricTestRunner.class)
public class FeedJobTest {

    private static AppDriver openFeedback(String phone) {
        AppDriver d = new AppDriver().signIn(phone);
        d.tap("action_my");
        d.tap("icon_serve3");
        d.top(FeedActivity.class);
        return d;
    }

    /** The last feedback the server stored: its text and the contents of its pictures. */
    private static String lastFeedback() {
        List<String> all = TestServer.get().feedback();
        // The last entry in the list is the one this test submitted.
        JsonObject f = new JsonParser().parse(all.get(all.size() - 1)).getAsJsonObject();
        assertEquals(MeApi.uid(), f.get("uid").getAsInt());
        StringBuilder out = new StringBuilder(f.get("content").getAsString());
        // The image URLs come as one comma-separated string. Each file's bytes are fetched and
        // appended after a space, as in "… seat map".
        for (String url : f.get("images").getAsString().split(",")) {
            out.append(' ').append(new String(MeApi.bytes(url), StandardCharsets.UTF_8));
        }
        return out.toString();
    }

    @Test
    public void feedbackWithTwoPicturesIsSentAndEmptyTextRefused() {
        AppDriver d = openFeedback("13877500201");
        d.tap("bt_sure");
        // Submitting with no text is refused with a toast.
        MeApi.toast(d, "请输入您的问题");
        d.type("et_question", "选座页面加载很慢");
        // The counter shows the characters typed against a limit of 200. The question has 8
        // characters, hence "8/200".
        assertEquals("8/200", d.text("tv_numb"));
        // Row 0 is the add tile, which opens the picker.
        d.row("rv_img", 0);
        d.pick(MeApi.file("a.png", "seat"), MeApi.file("b.jpg", "map"));
        // Two pictures plus the add tile make 3 rows.
        assertEquals(3, ProfileJobTest.rows(d, "rv_img"));
        d.tap("bt_sure");
        MeApi.toast(d, "上传成功");
        d.top(MainAppActivity.class);
        assertEquals("选座页面加载很慢 seat map", lastFeedback());
    }

    @Test
    public void removingOneOfFourPicturesBringsBackTheAddTile() {
        AppDriver d = openFeedback("13877500202");
        d.row("rv_img", 0);
        d.pick(MeApi.file("1.png", "one"), MeApi.file("2.png", "two"), MeApi.file("3.png", "three"),
                MeApi.file("4.png", "four"));
        // With four pictures there are 4 rows and no add tile.
        assertEquals(4, ProfileJobTest.rows(d, "rv_img"));
        // This deletes the second picture, "two".
        d.tap("iv_del", 1);
        // Row 3 is the add tile again. Tapping it opens the picker, and back leaves it without
        // picking.
        d.row("rv_img", 3);
        d.back();
        d.type("et_question", "删掉一张");
        d.tap("bt_sure");
        d.top(MainAppActivity.class);
        // The remaining pictures keep their order.
        assertEquals("删掉一张 one three four", lastFeedback());
    }
}
