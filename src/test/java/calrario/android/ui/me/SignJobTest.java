package calrario.android.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calrario.android.AppDriver;
import calrario.android.ui.me.activity.UserInfoActivity;
import calrario.android.ui.me.activity.UserSignActivity;

@RunWith(RobolectricTestRunner.class)
public class SignJobTest {

    /** Signing in gives popcorns once a day: the second time the button stays signed and the server refuses. */
    @Test
    public void signsInOnceADay() throws Exception {
        AppDriver d = MeSteps.me("13877410041");
        d.tap("ll_qiandao");
        d.top(UserSignActivity.class);
        assertEquals("签到", d.text("tv_sign_sure"));
        d.tap("tv_sign_sure");
        assertEquals("已签到", d.text("tv_sign_sure"));
        d.tap("tv_popcorns");
        assertEquals("25", d.text("tv_money"));
        d.back();
        d.back();
        d.tap("ll_qiandao");
        assertEquals("已签到", d.text("tv_sign_sure"));
        assertTrue(MeSteps.get(d, "v2/user/sign").contains("今天已经签到过了"));
    }

    /** Opened to activate a coupon, the screen shows the tip until it is dismissed; the profile task opens the profile. */
    @Test
    public void showsTheActivationTipAndTheTasks() {
        AppDriver d = MeSteps.me("13877410042");
        d.top().startActivity(new Intent(d.top(), UserSignActivity.class).putExtra("type", "激活"));
        d.top(UserSignActivity.class);
        d.tap("tv_tishi_sure");
        assertEquals(View.GONE, d.top().findViewById(calrario.android.R.id.rv_jihuo).getVisibility());
        RecyclerView tasks = (RecyclerView) d.find("rv_list");
        d.await(() -> tasks.getAdapter().getItemCount() == 4, "the four tasks");
        d.tap("tv_click", 2);
        d.top(UserInfoActivity.class);
    }
}
