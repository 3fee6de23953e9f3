package calrario.android.ui.login;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calrario.android.AppDriver;
import calrario.android.ui.main.activity.MainAppActivity;
import calrario.android.util.SPHelperScan;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void phoneLoginOpensTheMainScreenWithTheUserStored() {
        AppDriver driver = new AppDriver().signIn("13700000001");
        MainAppActivity main = driver.top(MainAppActivity.class);
        assertEquals("13700000001", SPHelperScan.getInstance(main).getUsePhone());
    }
}
