/*
 * Robolectric tests for the main screen and sign-out: tab switching, the city dialog's stored
 * location, the double back press to exit, the welcome popup, logout and launching with a stored
 * user. One test logs in the same IM account from another device to check that the app signs out.
 * The last test opens the older MainActivity shell directly and switches its fragments.
 */
package calrario.android.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import calrario.android.AppDriver;
import calrario.android.R;
import calrario.android.TestServer;
import calrario.android.ui.login.activity.LoginActivity;
import calrario.android.ui.main.activity.MainActivity;
import calrario.android.ui.main.activity.MainAppActivity;
import calrario.android.ui.main.fragment.FindFragment;
import calrario.android.ui.main.fragment.MainFragment;
import calrario.android.ui.me.activity.ActiveShareActivity;
import calrario.android.util.SPHelperScan;
import calrario.android.yunxinIm.config.preference.Preferences;

@RunWith(RobolectricTestRunner.class)
public class MainJobTest {

    @Test
    public void tabsSwitchTheFixIsStoredAndBackTwiceExits() {
        AppDriver driver = new AppDriver().signIn("13887710011");
        MainAppActivity main = driver.top(MainAppActivity.class);
        driver.tap("iv_img_film_del");
        // The city dialog appears some time after the tap, so d.find is polled, with its
        // AssertionError counting as not there yet.
        driver.await(() -> {
            try {
                return driver.find("button2") != null;
            } catch (AssertionError noDialogYet) {
                return false;
            }
        }, "the city dialog");
        driver.tap("button2");
        driver.tap("action_msg");
        assertTrue(main.findViewById(R.id.rv_touched).isShown());
        assertFalse(main.findViewById(R.id.et_searchname).isShown());
        driver.tap("action_my");
        assertTrue(main.findViewById(R.id.icon_serve4).isShown());
        assertFalse(main.findViewById(R.id.rv_touched).isShown());
        driver.tap("action_main");
        assertTrue(main.findViewById(R.id.et_searchname).isShown());
        assertFalse(main.findViewById(R.id.icon_serve4).isShown());
        // Choosing the dialog's button2 stores Beijing's latitude and city in the user
        // preferences.
        assertEquals("39.9042", SPHelperScan.getInstance(main).getUserLat());
        assertEquals("北京市", SPHelperScan.getInstance(main).getUserCity());

        driver.back();
        // The first back press only shows a toast and keeps the activity running; onBackPressed is
        // called directly for the second press, which finishes it.
        assertEquals("再按一次退出程序", driver.toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void welcomePopupLeadsWhereItsTypeSays() {
        AppDriver driver = new AppDriver().signIn("13887710012");
        driver.tap("iv_imag");
        ActiveShareActivity share = driver.top(ActiveShareActivity.class);
        // The popup opens the share screen with id 3 as its extra.
        assertEquals(3, share.getIntent().getIntExtra("id", 0));
    }

    @Test
    public void logoutClearsTheStoredUserAndALaunchThenAsksForLogin() {
        AppDriver driver = new AppDriver().signIn("13887710013");
        driver.tap("action_my");
        driver.tap("icon_serve4");
        LoginActivity login = driver.top(LoginActivity.class);
        // Logout resets the stored id to 0 and the phone to an empty string, so the next launch
        // asks for login.
        assertEquals(0, SPHelperScan.getInstance(login).getUseId());
        assertEquals("", SPHelperScan.getInstance(login).getUsePhone());
        driver.launch();
        driver.top(LoginActivity.class);
    }

    @Test
    public void storedUserLaunchesStraightToTheMainScreen() {
        AppDriver driver = new AppDriver().signIn("13887710014");
        // Finishing the signed-in screen and settling before launch means the new launch starts
        // from stored preferences alone.
        driver.top().finish();
        driver.settle(300);
        driver.launch();
        MainAppActivity main = driver.top(MainAppActivity.class);
        assertEquals("13887710014", SPHelperScan.getInstance(main).getUsePhone());
    }

    @Test
    public void anotherSignInOfTheImAccountKicksOutToTheLoginScreen() throws Exception {
        AppDriver driver = new AppDriver().signIn("13887710015");
        MainAppActivity main = driver.top(MainAppActivity.class);
        driver.tap("action_msg");
        String accid = SPHelperScan.getInstance(main).getUserBean().getAccid();
        URL url = new URL("http://127.0.0.1:" + TestServer.get().port() + "/im/login");
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            // Posting the same accid to the stub IM server with a token from another device
            // simulates a second sign-in.
            out.write(("{\"user\":\"" + accid + "\",\"token\":\"other-device\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
        driver.top(LoginActivity.class);
        // The kick-out lands on the login screen with the error toast and clears the stored IM
        // token.
        assertEquals("帐号或密码错误", driver.toast());
        assertEquals("", Preferences.getUserToken());
    }

    @Test
    public void legacyShellOpensWithItsFourTabs() {
        MainActivity shell = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The shell's fragments are looked up by their tags; the home fragment shows first, and
        // SwitchTo(2) shows the find fragment and hides home.
        MainFragment home = (MainFragment) shell.getSupportFragmentManager().findFragmentByTag("mainFragment");
        FindFragment find = (FindFragment) shell.getSupportFragmentManager().findFragmentByTag("findFragment");
        assertTrue(home.isVisible());
        shell.SwitchTo(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(find.isVisible());
        assertFalse(home.isVisible());
    }
}
