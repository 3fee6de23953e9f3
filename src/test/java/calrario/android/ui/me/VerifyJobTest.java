/*
 * Walks real-person verification from the me tab: changing the avatar uploads it to the server, a
 * picked video verifies the account, and a later visit is turned back with a toast while the main
 * screen stays on top.
 */
package calrario.android.ui.me;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import calrario.android.AppDriver;
import calrario.android.ui.main.activity.MainAppActivity;
import calrario.android.ui.me.activity.RenZhengActivity;

@RunWith(RobolectricTestRunner.class)
public class VerifyJobTest {

    @Test
    public void aNewAvatarIsSavedAndTheVideoVerifiesOnce() {
        AppDriver d = new AppDriver().signIn("13877500501");
        d.tap("action_my");
        d.tap("iv_renzheng");
        d.top(RenZhengActivity.class);
        // The number is four digits with three spaces between each pair, for example "1   2   3
        // 4".
        d.await(() -> d.text("tv_umb").matches("\\d( {3}\\d){3}"), "the number to read aloud");
        d.tap("tv_chage_head");
        d.pick(MeApi.file("me.png", "face"));
        MeApi.toast(d, "上传成功");
        String avatar = MeApi.get("v2/user/detail").getAsJsonObject().get("avatar").getAsString();
        // The avatar URL the server now stores must serve the picked file's content.
        assertEquals("face", new String(MeApi.bytes(avatar), StandardCharsets.UTF_8));

        d.tap("bt_sure");
        d.pick(MeApi.file("read.mp4", "video"));
        MeApi.toast(d, "认证成功");
        assertEquals(10, MeApi.get("v2/user/status").getAsJsonObject().get("status").getAsInt());

        d.back();
        d.tap("iv_renzheng");
        // Once verified, the entry no longer opens the verification screen.
        d.top(MainAppActivity.class);
        MeApi.toast(d, "您已完成实人认证");
    }
}
