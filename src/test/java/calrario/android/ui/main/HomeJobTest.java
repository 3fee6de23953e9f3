/*
 * Robolectric tests for the home tab and its film lists, checking row counts against the stub
 * server's catalogue with CinemaJobTest's assertRows and text helpers. Each test signs in its own
 * user, taps its way into a screen, and checks which activity is on top and what it shows. One
 * test makes a list request fail through TestServer.failNext to check how paging recovers.
 */
package calrario.android.ui.main;

import static calrario.android.ui.film.CinemaJobTest.assertRows;
import static calrario.android.ui.film.CinemaJobTest.rows;
import static calrario.android.ui.film.CinemaJobTest.text;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calrario.android.AppDriver;
import calrario.android.TestServer;
import calrario.android.ui.film.activity.CinemaInfoActivity;
import calrario.android.ui.film.activity.CinemaSearchListActivity;
import calrario.android.ui.film.activity.FilmBaseInfoActivity;
import calrario.android.ui.main.activity.FimeHotActivity;
import calrario.android.ui.main.activity.LikeSelectActivity;
import calrario.android.ui.me.activity.ActiveFilmActivity;
import calrario.android.ui.me.activity.ActiveShareActivity;
import calrario.android.ui.me.activity.InvitationActivity;
import calrario.android.ui.yuane.activity.YuanEActivity;

/** The home tab and its film lists (FimeHotActivity), against the stub server's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    @Test
    public void eachPartOfTheHomeTabOpensItsScreen() {
        AppDriver driver = new AppDriver().signIn("13877210001");
        // The catalogue gives six hot films and nine upcoming ones on the home tab.
        assertRows(driver, 6, "recyclerView");
        assertRows(driver, 9, "rv_pre");
        driver.row("rv_pre", 1);
        driver.top(FilmBaseInfoActivity.class);
        driver.await(() -> driver.text("tv_name").equals("归途如虹"), "the details of the film tapped");
        driver.back();
        driver.row("recyclerView", 1);
        driver.top(CinemaInfoActivity.class);
        driver.await(() -> driver.text("tv_film_name").equals("破浪行动"), "the film tapped on the cinema screen");
        driver.back();

        // activity 1 (type 2) → YuanE, 2 (type 1) → ActiveFilm, 3 (type 3) → ActiveShare, 4 (type 2) → Invitation
        Class<?>[] opens = {YuanEActivity.class, ActiveFilmActivity.class, ActiveShareActivity.class,
                InvitationActivity.class};
        for (int i = 0; i < opens.length; i++) {
            // The banner's first child is its ViewPager, whose page is set directly, without
            // animation, before the banner is clicked.
            ViewPager pager = (ViewPager) ((ViewGroup) driver.find("banner")).getChildAt(0);
            pager.setCurrentItem(400 + i, false);
            driver.find("banner").performClick();
            Class<?> screen = opens[i];
            driver.await(() -> screen.isInstance(driver.top()), screen.getSimpleName() + " to show");
            driver.back();
        }

        ViewGroup windows = (ViewGroup) driver.find("fl_windows");
        // The last view in fl_windows is the one that opens the preferences screen.
        windows.getChildAt(windows.getChildCount() - 1).performClick();
        driver.top(LikeSelectActivity.class);
    }

    @Test
    public void aCinemaFoundByTheSearchBoxGivesTheHotFilmsAfterARefresh() {
        AppDriver driver = new AppDriver().signIn("13877210002");
        driver.tap("et_searchname");
        driver.top(CinemaSearchListActivity.class);
        assertRows(driver, 6, "rv_list");
        driver.type("et_name", "没有这家");
        // A name with no match empties the list, and "时代" matches one cinema.
        assertRows(driver, 0, "rv_list");
        driver.type("et_name", "时代");
        assertRows(driver, 1, "rv_list");
        driver.row("rv_list", 0);
        driver.top(CinemaInfoActivity.class);
        driver.await(() -> driver.text("tv_cinema_name").equals("时代国际影城(西单店)"), "the cinema picked");
        driver.back();
        driver.pull("refreshLayout", 0, true);
        // After choosing that cinema, a pull to refresh shows four hot films on the home tab
        // instead of six.
        assertRows(driver, 4, "recyclerView");
    }

    @Test
    public void upcomingFilmsComeTwentyAPageAndAWantToSeeIsKept() {
        AppDriver driver = new AppDriver().signIn("13877210003");
        driver.tap("tv_pre_more");
        driver.top(FimeHotActivity.class);
        assertRows(driver, 20, "rv_list");
        driver.tap("tv_sure", 1);
        // Marking the second upcoming film changes its button to "已想看", and the mark is still
        // there when the list is opened again.
        driver.await(() -> text(driver, "tv_sure", 1).equals("已想看"), "the film marked");
        assertEquals("添加成功", driver.toast());
        driver.back();
        driver.tap("tv_pre_more");
        driver.top(FimeHotActivity.class);
        assertRows(driver, 20, "rv_list");
        assertEquals("想看", text(driver, "tv_sure", 0));
        assertEquals("已想看", text(driver, "tv_sure", 1));
        // a page that fails to come is asked for again on the next pull
        TestServer.get().failNext("v1/three-movie/pre-film-list");
        driver.pull("refreshLayout", 0, false);
        assertRows(driver, 20, "rv_list");
        driver.pull("refreshLayout", 0, false);
        assertRows(driver, 22, "rv_list");
        driver.pull("refreshLayout", 0, false);
        assertRows(driver, 22, "rv_list");
    }

    @Test
    public void buyingAHotFilmOpensTheCinemaOnThatFilm() {
        AppDriver driver = new AppDriver().signIn("13877210004");
        driver.tap("tv_pre");
        driver.top(FimeHotActivity.class);
        assertRows(driver, 6, "rv_list");
        // The name is read before tapping buy so the cinema screen can be checked against the same
        // film.
        String film = text(driver, "tv_name", 2);
        driver.tap("tv_sure", 2);
        driver.top(CinemaInfoActivity.class);
        driver.await(() -> driver.text("tv_film_name").equals(film), "the film bought on the cinema screen");
    }
}
