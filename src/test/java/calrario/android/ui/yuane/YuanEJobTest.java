/*
 * Joins the activity reached through iv_yuane on the me tab: the upload screen needs a picture,
 * and after the upload the same entry button leads to a status screen while the server's activity
 * detail holds state 0.
 */
package calrario.android.ui.yuane;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calrario.android.AppDriver;
import calrario.android.ui.me.MeApi;
import calrario.android.ui.yuane.activity.JoinStatusActivity;
import calrario.android.ui.yuane.activity.UploadActivity;
import calrario.android.ui.yuane.activity.YuanEActivity;

@RunWith(RobolectricTestRunner.class)
public class YuanEJobTest {

    @Test
    public void aJoinNeedsAPictureAndThenShowsItsReview() {
        AppDriver d = new AppDriver().signIn("13877500601");
        d.tap("action_my");
        d.tap("iv_yuane");
        d.top(YuanEActivity.class);
        d.await(() -> d.text("bt_sure").equals("我要参与"), "the join button");
        d.tap("bt_sure");
        d.top(UploadActivity.class);
        // The upload screen fills in the signed-in phone number.
        assertEquals("13877500601", d.text("tv_phone"));
        d.tap("bt_sure");
        // Sending without a picture is refused.
        MeApi.toast(d, "请选择头像图片");
        d.tap("iv_img");
        d.pick(MeApi.file("badge.jpg", "work badge"));
        d.tap("bt_sure");
        MeApi.toast(d, "上传成功");
        d.top(YuanEActivity.class);
        // After the upload, the entry button switches to the result label.
        d.await(() -> d.text("bt_sure").equals("查看结果"), "the result button");
        assertEquals(0, MeApi.get("v2/activity/detail?id=1").getAsJsonObject().getAsJsonObject("activity")
                .get("state").getAsInt());
        d.tap("bt_sure");
        d.top(JoinStatusActivity.class);
        assertEquals("审核", d.text("title"));
        // The review layout is looked up on the status screen.
        d.find("ll_review");
    }
}
