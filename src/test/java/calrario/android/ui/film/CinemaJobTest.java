/*
 * Tests the cinema screens against the stub server's seed data through AppDriver. The public
 * helpers count the rows of a list (data items for a BRVAH adapter, the item count otherwise),
 * wait until a list holds a count, and read the text of the n-th view with an id. atCinema signs
 * in and opens the cinema screen from the home tab, and lastDate selects the furthest date, which
 * only cinema 101 sells. The tests follow the pickers from there and check the cinema id that
 * SPHelperScan keeps.
 */
package calrario.android.ui.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calrario.android.AppDriver;
import calrario.android.TestServer;
import calrario.android.ui.film.activity.CinemaInfoActivity;
import calrario.android.ui.film.activity.CinemaListActivity;
import calrario.android.ui.film.activity.CinemaSearchListActivity;
import calrario.android.ui.film.activity.CityActivity;
import calrario.android.ui.film.activity.CitySearchActivity;
import calrario.android.ui.film.activity.FilmAllActivity;
import calrario.android.ui.film.activity.FilmBaseInfoActivity;
import calrario.android.ui.film.activity.MapActivity;
import calrario.android.util.SPHelperScan;

/**
 * The cinema hub and what it opens: film details, the map, all films, the cinema and city pickers. The seed's
 * cinema 101 (星光, 北京) shows 星河彼岸 every day it sells; 102 (时代, 北京) sells one day less.
 */
@RunWith(RobolectricTestRunner.class)
public class CinemaJobTest {

    /** The rows of the n-th list of that id (a BRVAH list: its items, without header or empty view). */
    public static int rows(AppDriver driver, String list, int n) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) driver.find(list, n)).getAdapter();
        // BRVAH counts header, footer and empty views in getItemCount, so the data size is used
        // instead; an empty list showing its empty view counts 0, not 1.
        return adapter instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) adapter).getData().size()
                : adapter.getItemCount();
    }

    /** Waits for the n-th list of that id to hold that many rows (an answer may take a while). */
    public static void assertRows(AppDriver driver, int expected, String list, int n) {
        driver.await(() -> rows(driver, list, n) == expected, expected + " rows in " + list);
        // The extra settle gives the views of the new rows time to bind before callers read their
        // text.
        driver.settle(200);
    }

    /**
     * Uses the first list with that id.
     */
    public static void assertRows(AppDriver driver, int expected, String list) {
        assertRows(driver, expected, list, 0);
    }

    public static String text(AppDriver driver, String id, int n) {
        return ((TextView) driver.find(id, n)).getText().toString();
    }

    /** Signs in and opens the cinema screen from the home tab's most wanted film, 星河彼岸. */
    static AppDriver atCinema(String phone) {
        AppDriver driver = new AppDriver().signIn(phone);
        // Row 0 of the home list is taken to be the most wanted film.
        driver.row("recyclerView", 0);
        driver.top(CinemaInfoActivity.class);
        // The name alone is not enough: the showtime list must also have rows before the tests act
        // on it.
        driver.await(() -> driver.text("tv_film_name").equals("星河彼岸") && rows(driver, "rv_list_film", 0) > 0,
                "the showtimes of 星河彼岸");
        return driver;
    }

    static void lastDate(AppDriver driver) {
        // tab_layout is a RecyclerView here, so rows gives the number of dates, e.g. 6 dates make
        // the last index 5.
        int last = rows(driver, "tab_layout", 0) - 1;
        driver.row("tab_layout", last);
        // Gives the showtimes of the new date time to load.
        driver.settle(500);
    }

    @Test
    public void theCinemaShowsItsFilmShowtimesOfADatePackagesMapAndDetails() {
        AppDriver driver = atCinema("13877220001");
        assertEquals("星光影城(朝阳大悦城店)", driver.text("tv_cinema_name"));
        assertRows(driver, 5, "recyclerView");
        lastDate(driver);
        assertRows(driver, 5, "rv_list_film");
        assertEquals("10:00", driver.text("tv_start_time"));
        assertRows(driver, 3, "rv_list");
        assertTrue(driver.text("tv_count").matches("已售\\d+"));

        driver.tap("tv_cinema_adress");
        driver.top(MapActivity.class);
        driver.back();
        driver.row("recyclerView", 0);
        driver.top(FilmBaseInfoActivity.class);
        driver.await(() -> driver.text("tv_name").equals("星河彼岸"), "the details of the film");
        assertEquals("中国大陆/136分钟", driver.text("tv_duration"));
        assertRows(driver, 3, "rv_film_item");
    }

    @Test
    public void theCinemasListedAndFoundAreThoseShowingTheFilmOnTheChosenDate() {
        AppDriver driver = atCinema("13877220002");
        driver.tap("tv_cinema_name");
        driver.top(CinemaListActivity.class);
        // On the first date both seeded cinemas in Beijing show the film; on the last date only
        // 101 does, as 102 sells one day less.
        assertRows(driver, 2, "rv_list");
        driver.back();

        lastDate(driver);
        driver.tap("tv_cinema_name");
        driver.top(CinemaListActivity.class);
        assertRows(driver, 1, "rv_list");
        assertEquals("星光影城(朝阳大悦城店)", driver.text("tv_name"));
        driver.tap("iv_search");
        driver.top(CinemaSearchListActivity.class);
        // The search starts with 3 rows and none of them from the 时代 cinema, and typing its name
        // finds nothing: the search keeps to the film and date already chosen.
        assertRows(driver, 3, "rv_list");
        for (int i = 0; i < rows(driver, "rv_list", 0); i++) {
            assertFalse(text(driver, "tv_name", i).startsWith("时代"));
        }
        driver.type("et_name", "时代");
        assertRows(driver, 0, "rv_list");
        driver.type("et_name", "星光");
        assertRows(driver, 1, "rv_list");
        driver.row("rv_list", 0);
        driver.top(CinemaInfoActivity.class);
        // Picking a cinema stores its id as the chosen cinema.
        assertEquals("101", SPHelperScan.getInstance(driver.top()).getUseCinemaId());
    }

    @Test
    public void aCityPickedFromTheListOrTheSearchGivesItsCinemasAndACinemaPickedIsKept() {
        AppDriver driver = atCinema("13877220003");
        driver.tap("tv_cinema_name");
        driver.tap("ll_head_list");
        driver.top(CityActivity.class);
        assertRows(driver, 8, "recycler_view");
        driver.tap("iv_search");
        driver.top(CitySearchActivity.class);
        // Two cities match the search; the second is the one with no cinema.
        driver.type("et_name", "州");
        assertRows(driver, 2, "rv_list");
        driver.row("rv_list", 1);
        driver.top(CinemaListActivity.class);
        assertEquals("杭州", driver.text("tv_head"));
        assertEquals("此城市没有影院哦", driver.text("tv_empty"));

        driver.tap("ll_head_list");
        assertEquals("北京市", driver.text("tv_location"));
        driver.tap("tv_location");
        driver.top(CinemaListActivity.class);
        // Tapping the located city lists its cinemas again, both Beijing cinemas here.
        assertRows(driver, 2, "rv_list");
        driver.row("rv_list", 2);
        driver.top(CinemaInfoActivity.class);
        driver.await(() -> driver.text("tv_cinema_name").equals("时代国际影城(西单店)"), "the cinema picked");
        assertEquals("102", SPHelperScan.getInstance(driver.top()).getUseCinemaId());
    }

    @Test
    public void allFilmsPicksAFilmOfTheCinemaAndPagesTheComingOnes() {
        AppDriver driver = atCinema("13877220004");
        driver.tap("tv_allcinema");
        driver.top(FilmAllActivity.class);
        // The screen holds two lists, the cinema's own films first and the coming films second,
        // whose first page brings 20 rows.
        assertRows(driver, 5, "rv_list");
        assertRows(driver, 20, "rv_list", 1);
        // a page that fails to come is asked for again on the next pull
        TestServer.get().failNext("v1/movie/pre-showing-movie");
        driver.pull("refreshLayout", 1, false);
        assertRows(driver, 20, "rv_list", 1);
        // The page asked for again brings the last 2 coming films, 22 in all.
        driver.pull("refreshLayout", 1, false);
        assertRows(driver, 22, "rv_list", 1);

        // Keeps the name of row 1 before picking it with row 1's button, so the cinema screen can
        // be checked for that film.
        String film = text(driver, "tv_name", 1);
        driver.tap("tv_sure", 1);
        driver.top(CinemaInfoActivity.class);
        driver.await(() -> driver.text("tv_film_name").equals(film), "the film picked on the cinema screen");
        // The cinema screen must then offer dates for the film picked.
        assertTrue(rows(driver, "tab_layout", 0) > 0);
    }
}
