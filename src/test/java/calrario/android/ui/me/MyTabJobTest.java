/*
 * Robolectric tests of the me tab in MainAppActivity. They check the sign-in tip's timeout, each
 * entry that opens a screen, the banner's targets and the share cards. openMyTab signs in and
 * waits for the header name built from the user id. open taps an entry, expects its screen on top,
 * then goes back and expects MainAppActivity again, so each entry starts from the tab. Shares are
 * read from ShareAction.shared, whose last element is the newest.
 */
package calrario.android.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calrario.android.AppDriver;
import calrario.android.R;
import calrario.android.ui.main.activity.MainAppActivity;
import calrario.android.ui.me.activity.AboutActivity;
import calrario.android.ui.me.activity.ActiveFilmActivity;
import calrario.android.ui.me.activity.ActiveShareActivity;
import calrario.android.ui.me.activity.FeedActivity;
import calrario.android.ui.me.activity.InvitationActivity;
import calrario.android.ui.me.activity.KefuActivity;
import calrario.android.ui.me.activity.RenZhengActivity;
import calrario.android.ui.me.activity.UserCouponActivity;
import calrario.android.ui.me.activity.UserInfoActivity;
import calrario.android.ui.me.activity.UserOrderActivity;
import calrario.android.ui.me.activity.UserPopcornActivity;
import calrario.android.ui.me.activity.UserRechargeActivity;
import calrario.android.ui.me.activity.UserSignActivity;
import calrario.android.ui.me.activity.UserVideoActivity;
import calrario.android.ui.me.activity.UserVipCardActivity;
import calrario.android.ui.yuane.activity.YuanEActivity;

@RunWith(RobolectricTestRunner.class)
public class MyTabJobTest {

    private static AppDriver openMyTab(String phone) {
        AppDriver d = new AppDriver().signIn(phone);
        d.tap("action_my");
        // The header name is a fixed prefix followed by the user id, so the wait ends once the
        // profile has loaded.
        d.await(() -> d.text("tv_name").equals("影迷" + MeApi.uid()), "the profile header");
        return d;
    }

    private static void open(AppDriver d, String id, Class<? extends Activity> screen) {
        d.tap(id);
        d.top(screen);
        d.back();
        d.top(MainAppActivity.class);
    }

    @Test
    public void tipsShowFiveSecondsAndTheProfileAndHelpEntriesOpenTheirScreens() {
        AppDriver d = openMyTab("13877500401");
        View tip = d.top().findViewById(R.id.tv_qiandaotishi);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // Settling 5200 ms passes just beyond the five seconds the tip stays visible.
        d.settle(5200);
        assertEquals(View.GONE, tip.getVisibility());

        open(d, "ll_bianji", UserInfoActivity.class);
        open(d, "iv_kefu", KefuActivity.class);
        open(d, "iv_renzheng", RenZhengActivity.class);
        open(d, "iv_yuane", YuanEActivity.class);
        open(d, "icon_me3", UserVideoActivity.class);
        open(d, "icon_serve2", InvitationActivity.class);
        open(d, "icon_serve3", FeedActivity.class);
    }

    @Test
    public void walletAndServiceEntriesOpenTheirScreensAndAboutNamesTheLatestVersion() {
        AppDriver d = openMyTab("13877500404");
        open(d, "ll_qiandao", UserSignActivity.class);
        open(d, "icon_main1", UserPopcornActivity.class);
        open(d, "icon_main3", UserCouponActivity.class);
        open(d, "icon_me1", UserOrderActivity.class);
        open(d, "icon_me2", UserVipCardActivity.class);
        open(d, "icon_me4", UserRechargeActivity.class);
        d.tap("icon_serve1");
        d.top(AboutActivity.class);
        // The about screen states that no newer version exists.
        assertEquals("已是最新版本", d.text("tv_new_version"));
    }

    @Test
    public void bannerOpensEachActivityByItsTypeOrIdAndTheShareCardIsShared() {
        AppDriver d = openMyTab("13877500402");
        Class<?>[] screens = {YuanEActivity.class, ActiveFilmActivity.class, ActiveShareActivity.class,
                InvitationActivity.class};
        for (int k = 0; k < screens.length; k++) {
            // The banner's first child is its ViewPager.
            ViewPager pager = (ViewPager) ((ViewGroup) d.find("banner")).getChildAt(0);
            // Rounding down to a multiple of 4 and adding k selects the k-th of four pages near
            // the current one. At page 1001 with k = 2, 1001/4*4 = 1000 and the pager moves to
            // 1002.
            pager.setCurrentItem(pager.getCurrentItem() / 4 * 4 + k, false);
            d.tap("banner");
            d.top(screens[k].asSubclass(Activity.class));
            // Index 2 is ActiveShareActivity, the only banner target that shares.
            if (k == 2) {
                assertEquals("立即报名", d.text("tv_btn"));
                d.tap("bt_sure");
                // The share fails here, but ShareAction has recorded it before the toast appears.
                MeApi.toast(d, "分享失败啦");
                String shared = ShareAction.shared.get(ShareAction.shared.size() - 1);
                assertTrue(shared, shared.startsWith("WEIXIN: title=一起看电影吧 "));
                // The shared path carries the user's id, so a receiver can tell who shared.
                assertTrue(shared, shared.contains("/img/share_3.png path=sns/index/receivePar/receivePar?id=" + MeApi.uid()));
            }
            d.back();
            d.top(MainAppActivity.class);
        }
    }

    @Test
    public void invitingSharesTheCardWithTheUsersId() {
        AppDriver d = openMyTab("13877500403");
        d.tap("icon_serve2");
        d.top(InvitationActivity.class);
        d.tap("bt_sure");
        MeApi.toast(d, "分享失败啦");
        String shared = ShareAction.shared.get(ShareAction.shared.size() - 1);
        assertTrue(shared, shared.startsWith("WEIXIN: title=我在这里找到了一起看电影的人，快来！ "));
        // The invitation card uses its own image and title but the same path with the user's id.
        assertTrue(shared, shared.contains("/img/share_4.png path=sns/index/receivePar/receivePar?id=" + MeApi.uid()));
    }
}
