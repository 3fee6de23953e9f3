/*
 * Checks the video call history on the me tab. Calls made and ended through MeApi fill it; it
 * pages by 20 when its refresh layout is pulled up; a failed page is retried on the next pull
 * without duplicated rows; and a row opens the profile of the user who was called. pullUp makes
 * the gesture from raw touch events, and rows comes from ProfileJobTest.
 */
package calrario.android.ui.me;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calrario.android.AppDriver;
import calrario.android.TestServer;
import calrario.android.ui.main.activity.LikeUserInfoActivity;
import calrario.android.ui.me.activity.UserVideoActivity;

@RunWith(RobolectricTestRunner.class)
public class UserVideoJobTest {

    /** A finger pulls the list up past its end. */
    static void pullUp(View list) {
        // All four events share this down time and are spaced 50 ms apart, since
        // MotionEvent.obtain takes both a down time and an event time.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // y goes from 400 to 100 at a fixed x of 100, an upward drag; the up event at 100 ends the
        // gesture where the last move left it.
        int[] ys = {400, 300, 100, 100};
        for (int k = 0; k < actions.length; k++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * k, actions[k], 100, ys[k], 0));
        }
    }

    @Test
    public void callRecordsLoadPageByPageOnceEachAndARowOpensThatUser() {
        AppDriver d = new AppDriver().signIn("13877500301");
        // 21 calls not answered, to the seeded users 20001..20008 in turn: the last one to 20005 (橙子)
        for (int k = 0; k < 21; k++) {
            // Each call is ended right away with duration 0, using the id the call returned; fid
            // cycles over eight users through k % 8.
            int id = MeApi.call("v2/video/call?fid=" + (20001 + k % 8)).get("id").getAsInt();
            MeApi.get("v2/video/end?id=" + id + "&duration=0");
        }
        d.tap("action_my");
        d.tap("icon_me3");
        d.top(UserVideoActivity.class);
        // 21 calls with pages of 20: the first page holds 20 and the second holds 1.
        assertEquals(20, ProfileJobTest.rows(d, "rv_list"));
        ((RecyclerView) d.find("rv_list")).scrollBy(0, 100000);
        // a page that fails to come is asked for again on the next pull
        TestServer.get().failNext("v2/video/index");
        // Scrolled to the end first so the pull asks for the next page; the failure armed above
        // takes this request.
        pullUp(d.find("refreshLayout"));
        d.settle(500);
        assertEquals(20, ProfileJobTest.rows(d, "rv_list"));
        pullUp(d.find("refreshLayout"));
        // Waits for the count to change, then settles to catch any second append; exactly 21 means
        // the retried page was added once.
        d.await(() -> ProfileJobTest.rows(d, "rv_list") != 20, "the second page");
        d.settle(500);
        assertEquals(21, ProfileJobTest.rows(d, "rv_list"));

        // Row 0 is the most recent call.
        d.row("rv_list", 0);
        d.top(LikeUserInfoActivity.class);
        d.await(() -> d.text("tv_name").equals("橙子"), "the profile of the user called last");
    }
}
