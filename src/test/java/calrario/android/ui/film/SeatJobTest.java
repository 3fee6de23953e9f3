/*
 * Robolectric tests for the seat map, plus helpers that OrderJobTest also uses. openShow signs in
 * and navigates through the hot films and the cinema's date tabs to a show's seat map. count and
 * shown let AppDriver.await poll lists and views that appear later. seat taps a seat directly on
 * SeatView, and seatRow reads the map back from its content description, where each row is a line
 * "row:symbols". post calls the stub server over HTTP as another user, to change the server's
 * state while the app is on screen.
 */
package calrario.android.ui.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.widget.seatview.SeatView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import calrario.android.AppDriver;
import calrario.android.R;
import calrario.android.TestServer;
import calrario.android.ui.film.activity.CinemaInfoActivity;
import calrario.android.ui.film.activity.FilmBuyActivity;
import calrario.android.ui.film.activity.FilmInfoActivity;
import calrario.android.ui.film.bean.NowFilmBean;

/** Choosing seats on a show and buying them alone or in a group buy (FilmInfoActivity). */
@RunWith(RobolectricTestRunner.class)
public class SeatJobTest {

    /**
     * Signs in a new user and opens the seat map of a show of the hot film at the default cinema on its
     * last date, a whole day: show 0 (10:00) has group buys, with seats 3_5, 3_6 and 3_9 sold to two
     * seeded groups (小鹿's with an hour left, Momo's); show 1 (13:30) has none.
     */
    public static AppDriver openShow(String phone, int show) {
        AppDriver d = new AppDriver().signIn(phone);
        d.await(() -> count(d, "recyclerView") > 0, "hot films");
        d.row("recyclerView", 0);
        d.top(CinemaInfoActivity.class);
        d.await(() -> count(d, "rv_list_film") > 0, "shows");
        // The last date tab is chosen because that date has a whole day of shows; five rows in the
        // show list confirm it has loaded.
        d.row("tab_layout", count(d, "tab_layout") - 1);
        d.await(() -> count(d, "rv_list_film") == 5, "a whole day of shows");
        // The show index selects which show row's tv_sure button is tapped.
        d.tap("tv_sure", show);
        d.top(FilmInfoActivity.class);
        // The seat map sets its content description once its seats are drawn, so a non-null value
        // means seatRow can read it.
        d.await(() -> d.find("seat_view").getContentDescription() != null, "the seat map");
        return d;
    }

    /**
     * A null result from d.find, or an AssertionError it throws, counts as not shown, so await can
     * poll for views that appear later.
     */
    static boolean shown(AppDriver d, String id) {
        try {
            return d.find(id) != null;
        } catch (AssertionError notShown) {
            return false;
        }
    }

    /** The rows of a list (a BRVAH list's data, not its empty view); 0 while it isn't shown. */
    public static int count(AppDriver d, String list) {
        if (!shown(d, list)) {
            return 0;
        }
        RecyclerView.Adapter<?> adapter = ((RecyclerView) d.find(list)).getAdapter();
        // An adapter that is not a BaseQuickAdapter is counted with getItemCount, and a list with
        // no adapter counts as 0.
        return adapter instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) adapter).getData().size()
                : adapter == null ? 0 : adapter.getItemCount();
    }

    public static void seat(AppDriver d, int row, int column) {
        ((SeatView) d.find("seat_view")).tapSeat(row, column);
        // Each tap is followed by a settle so that toasts and the seat map reflect it before the
        // next tap or check.
        d.settle(100);
    }

    /** The seat map's row: ○ free, × taken, ● chosen. */
    static String seatRow(AppDriver d, int row) {
        for (String line : d.find("seat_view").getContentDescription().toString().split("\n")) {
            // The prefix includes the colon, so row 1 matches "1:…" and never "10:…"; for "5:●●○"
            // the result is "●●○".
            if (line.startsWith(row + ":")) {
                return line.substring(line.indexOf(':') + 1);
            }
        }
        // Asking for a row the map doesn't have fails the test instead of returning an empty row.
        throw new AssertionError("no row " + row);
    }

    /** A call to the stub server as another user (by uid), as their own phone would make it. */
    static String post(String path, String form) throws Exception {
        // The request goes straight to the stub server's local port, not through the app's client,
        // so it carries only the form's own uid.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + TestServer.get().port() + "/" + path)
                .openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The "\\A" delimiter makes the whole response body a single token, returned as one
            // string.
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void twoSeatsBoughtAloneBecomeAnOrderAndAreTaken() {
        AppDriver d = openShow("13877300101", 1);
        d.tap("tv_sure");
        // Confirming with no seats chosen is refused with a toast asking to choose seats first.
        assertEquals("请先选座", d.toast());
        seat(d, 5, 1);
        seat(d, 5, 2);
        assertEquals("●●○", seatRow(d, 5).substring(0, 3));
        assertTrue(d.text("tv_sure").startsWith("总价 ¥"));
        d.tap("tv_sure");
        d.top(FilmBuyActivity.class);
        d.await(() -> d.text("tv_film_seat").endsWith("5排1座,5排2座"), "the order's seats");

        d.back();
        d.top(FilmInfoActivity.class);
        // Back on the seat map the two seats show as taken, and a dialog's button1 offers the
        // unpaid order, which reopens the order screen.
        d.await(() -> seatRow(d, 5).startsWith("××") && shown(d, "button1"), "the seats taken, the order offered");
        d.tap("button1");
        d.top(FilmBuyActivity.class);
    }

    @Test
    public void seatRulesAndASeatTakenMeanwhile() throws Exception {
        AppDriver d = openShow("13877300102", 0);
        seat(d, 3, 5);
        // Seat 3_5 is sold on show 0, so choosing it only raises the sold toast.
        assertEquals("选择的座位已被售出", d.toast());
        for (int column = 1; column <= 4; column++) {
            seat(d, 2, column);
        }
        seat(d, 2, 5);
        // Four seats are the limit; the fifth tap is refused.
        assertEquals("最多选择4个座位", d.toast());
        for (int column = 1; column <= 4; column++) {
            // Tapping the same four seats again frees them, so the next toast comes from the gap
            // rule in row 1, not from the limit.
            seat(d, 2, column);
        }
        seat(d, 1, 1);
        seat(d, 1, 3);
        assertEquals("不能留空座", d.toast());

        seat(d, 4, 1);
        String showId = ((NowFilmBean) d.top().getIntent().getSerializableExtra("data")).getShowId();
        // Another user locks seat 4_1 on the server after this user chose it locally; the seat id
        // uses the same row_column form as 3_5.
        assertTrue(post("v1/order/lock-seat", "uid=20005&show_id=" + showId + "&seat_id=4_1&is_group_work=2")
                .contains("\"code\":200"));
        d.tap("tv_sure");
        // Confirming then fails on the server's check, and the app stays on the seat map.
        d.await(() -> "4排1座已被选，请重新选座".equals(d.toast()), "the server's refusal");
        d.top(FilmInfoActivity.class);
    }

    @Test
    public void joiningAGroupThenChangingShowOpensANewGroup() {
        AppDriver d = openShow("13877300103", 0);
        d.await(() -> shown(d, "tv_group"), "the group buys");
        assertTrue(d.text("tv_vf_text").endsWith("人在29.90元拼团,可直接参与"));
        d.tap("tv_group");
        assertTrue(d.text("tv_title").startsWith("参与"));
        d.tap("tv_sure");
        // Joining a group hides the single-buy button, leaving only tv_sure_right.
        assertEquals(View.GONE, d.top().findViewById(R.id.tv_sure).getVisibility());
        seat(d, 6, 1);
        seat(d, 6, 2);
        seat(d, 6, 3);
        d.tap("tv_sure_right");
        // Three seats are refused in a group buy, which allows at most two tickets per order.
        assertEquals("3人成团，每单最多2张", d.toast());

        d.tap("tv_film_next");
        d.row("rv_film_time", 3);
        d.await(() -> d.text("tv_film_time").startsWith("19:30"), "the 19:30 show");
        // After moving to the 19:30 show the single-buy button is visible again, and one seat
        // there starts a new group at the group price of 29.90.
        assertEquals(View.VISIBLE, d.find("tv_sure").getVisibility());
        seat(d, 6, 1);
        d.tap("tv_sure_right");
        d.top(FilmBuyActivity.class);
        d.await(() -> d.text("tv_price").equals("¥ 29.90"), "the group price");
    }

    @Test
    public void aGroupWhoseTimeRunsOutLeavesTheTickerAndTheOtherStaysJoinable() {
        AppDriver d = openShow("13877300104", 0);
        d.await(() -> shown(d, "tv_group"), "the group buys");
        ViewGroup groups = (ViewGroup) d.find("vf_list");
        assertEquals(2, groups.getChildCount());
        // Advancing the main looper's clock by 61 minutes passes the hour left on the first group,
        // so the ticker drops it and keeps one group.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        assertEquals(1, groups.getChildCount());
        d.tap("tv_group");
        assertEquals("参与Momo的拼团", d.text("tv_title"));
    }
}
