/*
 * Robolectric tests for signing in: phone login and its field checks, the privacy-agreement check,
 * WeChat login that binds a phone, and the sex picker. The stub server's lastSmsCode gives the
 * tests the verification code it sent, so they can type a correct or a wrong one. awaitToast polls
 * the latest toast until its text matches.
 */
package calrario.android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import calrario.android.AppDriver;
import calrario.android.R;
import calrario.android.TestServer;
import calrario.android.ui.login.activity.BindWXActivity;
import calrario.android.ui.login.activity.LoginActivity;
import calrario.android.ui.login.activity.SelectSexActivity;
import calrario.android.ui.login.activity.WebViewActivity;
import calrario.android.ui.main.activity.MainAppActivity;
import calrario.android.util.SPHelperScan;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    /**
     * The toast shown whenever login is attempted before the agreement box is ticked.
     */
    static final String AGREE = "请阅读并同意《用户隐私声明和隐私条款》";

    static void awaitToast(AppDriver driver, String text) {
        // String.valueOf turns a missing toast into "null", so before any toast the comparison is
        // simply false and await keeps polling.
        driver.await(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), "toast " + text);
    }

    @Test
    public void phoneLoginOpensTheMainScreenWithTheUserStored() {
        AppDriver driver = new AppDriver().signIn("13887710001");
        MainAppActivity main = driver.top(MainAppActivity.class);
        assertEquals("13887710001", SPHelperScan.getInstance(main).getUsePhone());
    }

    @Test
    public void loginChecksPhoneCodeAndAgreementAndRefusesAWrongCode() {
        AppDriver driver = new AppDriver().launch();
        LoginActivity login = driver.top(LoginActivity.class);
        View phoneWarning = login.findViewById(R.id.tv_phone_warring);
        View codeWarning = login.findViewById(R.id.tv_verify_warring);
        driver.type("phone_et_phone", "1388771");
        driver.tap("tv_verify_get");
        // A seven-digit phone shows the phone warning when a code is requested; eleven digits hide
        // it again.
        assertEquals(View.VISIBLE, phoneWarning.getVisibility());
        driver.type("phone_et_phone", "13887710002");
        assertEquals(View.GONE, phoneWarning.getVisibility());

        driver.tap("tv_verify_get");
        awaitToast(driver, "发送验证码成功");
        assertFalse(driver.find("tv_verify_get").isEnabled());
        // While the countdown runs the button is disabled and reads from 0s to 69s.
        assertTrue(driver.text("tv_verify_get").matches("[1-6]?[0-9]s"));

        driver.type("et_verify", "12345");
        driver.tap("bt_login");
        // A five-digit code shows the code warning on login, and typing a six-digit code hides it.
        assertEquals(View.VISIBLE, codeWarning.getVisibility());
        String code = TestServer.get().lastSmsCode("13887710002");
        // The wrong code never equals the real one: a real code starting with 9, such as 912345,
        // gets 100000, and any other gets 999999.
        String wrong = code.startsWith("9") ? "100000" : "999999";
        driver.type("et_verify", wrong);
        assertEquals(View.GONE, codeWarning.getVisibility());
        driver.tap("bt_login");
        assertEquals(AGREE, driver.toast());

        driver.tap("iv_xieyi");
        driver.tap("bt_login");
        // With the agreement ticked the login reaches the server, which refuses the wrong code,
        // and the app stays on the login screen.
        awaitToast(driver, "验证码错误");
        driver.top(LoginActivity.class);

        driver.tap("tv_xieyi");
        driver.top(WebViewActivity.class);
        assertEquals("用户隐私声明", driver.text("title"));
    }

    @Test
    public void weChatUserWithoutPhoneBindsOneAndNextTimeGoesStraightIn() {
        // A unionid unique to this run makes the WeChat identity new, so the first login must bind
        // a phone; finally clears the property so other tests don't see it.
        System.setProperty("wechat.unionid", "wx-8771-" + System.nanoTime());
        try {
            AppDriver driver = new AppDriver().launch();
            driver.top(LoginActivity.class);
            driver.tap("iv_wechat");
            assertEquals(AGREE, driver.toast());
            driver.tap("iv_xieyi");
            driver.tap("iv_wechat");
            driver.top(BindWXActivity.class);
            driver.type("phone_et_phone", "13887710003");
            driver.tap("tv_verify_get");
            driver.type("et_verify", TestServer.get().lastSmsCode("13887710003"));
            driver.tap("bt_login");
            MainAppActivity main = driver.top(MainAppActivity.class);
            assertEquals("13887710003", SPHelperScan.getInstance(main).getUsePhone());

            // Logging out and signing in with WeChat again skips binding and goes straight to the
            // main screen with the bound phone stored.
            driver.tap("action_my");
            driver.tap("icon_serve4");
            driver.top(LoginActivity.class);
            driver.tap("iv_xieyi");
            driver.tap("iv_wechat");
            main = driver.top(MainAppActivity.class);
            assertEquals("13887710003", SPHelperScan.getInstance(main).getUsePhone());
        } finally {
            System.clearProperty("wechat.unionid");
        }
    }

    @Test
    public void selectSexMarksOnlyTheImageTappedLast() {
        SelectSexActivity screen = Robolectric.buildActivity(SelectSexActivity.class).setup().get();
        ImageView man = screen.findViewById(R.id.iv_man);
        ImageView girl = screen.findViewById(R.id.iv_gril);
        // Each row is the view tapped, then the expected man and girl images; the last row taps
        // the girl again, which leaves both images unselected.
        int[][] taps = {{R.id.iv_gril, R.mipmap.bg_man_1, R.mipmap.bg_gril_2},
                {R.id.iv_man, R.mipmap.bg_man_2, R.mipmap.bg_gril_1},
                {R.id.iv_gril, R.mipmap.bg_man_1, R.mipmap.bg_gril_2},
                {R.id.iv_gril, R.mipmap.bg_man_1, R.mipmap.bg_gril_1}};
        for (int[] tap : taps) {
            screen.findViewById(tap[0]).performClick();
            // Idling the main looper lets the click's image changes take effect before the
            // drawables are checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tap[1], shadowOf(man.getDrawable()).getCreatedFromResId());
            assertEquals(tap[2], shadowOf(girl.getDrawable()).getCreatedFromResId());
        }
    }
}
