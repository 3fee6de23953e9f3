/*
 * Tests video calls end to end: the app runs under Robolectric through AppDriver, while the other
 * users are played by plain HTTP calls to the stub server. A Phone signs up by SMS, gets a user
 * sig with its token, logs in to the call relay with that sig, and then sends and polls signals
 * such as invite, accept, reject, cancel, timeout and hangup. Tests check the call screens,
 * toasts, timers, the popcorn charge and the call record that lastCall reads from the server. Each
 * Phone keeps a since cursor, so repeated waits do not match the same signal twice.
 */
package calrario.android.trtcvideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import calrario.android.AppDriver;
import calrario.android.R;
import calrario.android.TestServer;
import calrario.android.trtcvideocall.ui.CallVideoEndActivity;
import calrario.android.trtcvideocall.ui.TRTCVideoCallActivity;
import calrario.android.ui.main.activity.LikeUserInfoActivity;
import calrario.android.ui.main.activity.MainAppActivity;
import calrario.android.util.SPHelperScan;

/**
 * Video calls between the signed-in user and a second user, whose phone the test plays through the stub
 * server and its call relay.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallJobTest {
    private static final Gson GSON = new Gson();

    /** A GET with the user's token, or a POST of the body to the call relay. */
    static JsonObject http(String path, String token, JsonObject body) {
        // Any I/O or parse failure becomes an AssertionError and fails the test at once.
        try {
            // Paths are relative to the app's base_url string, the address the stub server listens
            // on.
            HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication()
                    .getString(R.string.base_url) + path).openConnection();
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            // Setting doOutput makes HttpURLConnection send a POST; with no body the request stays
            // a GET.
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // Reading the input stream sends the request; the whole answer must parse as one JSON
            // object.
            return GSON.fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The credentials travel in the body, not in a token header; more must hold name/value pairs,
     * e.g. "since", 5L adds "since": 5.
     */
    static JsonObject relay(String op, String user, String token, Object... more) {
        JsonObject body = new JsonObject();
        body.addProperty("user", user);
        body.addProperty("token", token);
        for (int i = 0; i < more.length; i += 2) {
            body.add((String) more[i], GSON.toJsonTree(more[i + 1]));
        }
        return http("tim/" + op, null, body);
    }

    /** The other user's phone: signed up by SMS, signed in to the relay, sending and reading call signals. */
    static class Phone {
        final String id;
        final String token;
        final String sig;
        /**
         * Passed as since to each fetch and raised to the largest signal id seen.
         */
        long since;

        Phone(String phone) {
            // The order is required: the SMS must be sent before a code can be read, the login
            // gives the id and token, the token is needed to get the sig, and the sig signs in to
            // the relay.
            http("v2/sms/send?mobile=" + phone, null, null);
            JsonObject user = http("v2/sms/login?mobile=" + phone + "&captcha=" + TestServer.get().lastSmsCode(phone),
                    null, null).getAsJsonObject("data");
            id = user.get("id").getAsString();
            token = user.get("token").getAsString();
            sig = api("v2/video/get-user-sig?uid=" + id).getAsJsonObject("data").get("sig").getAsString();
            relay("login", id, sig);
        }

        JsonObject api(String path) {
            return http(path, token, null);
        }

        void signal(String type, String uuid, String to, String content) {
            relay("send", id, sig, "type", type, "uuid", uuid, "to", to, "content", content);
        }

        /** Waits, with the app running, for a signal of that type from the other user. */
        JsonObject await(AppDriver driver, String type) {
            // A one-element array, because the lambda cannot assign a local variable.
            JsonObject[] found = new JsonObject[1];
            driver.await(() -> {
                for (JsonElement e : relay("fetch", id, sig, "since", since).getAsJsonArray("data")) {
                    JsonObject s = e.getAsJsonObject();
                    // since also rises for signals that are skipped, so a later wait will not see
                    // them again.
                    since = Math.max(since, s.get("id").getAsLong());
                    // Signals this phone sent itself are ignored; if several match in one batch,
                    // the last one wins.
                    if (s.get("type").getAsString().equals(type) && !s.get("from").getAsString().equals(id)) {
                        found[0] = s;
                    }
                }
                return found[0] != null;
            }, type + " signal to " + id);
            return found[0];
        }

        /** Records a call to the user and invites him, as this user's call screen does. */
        void invite(AppDriver driver, String to, String uuid) {
            // The server records the call first; the record's id is then sent as the invite's
            // content.
            JsonObject call = api("v2/video/call?uid=" + id + "&fid=" + to + "&roomid=");
            assertEquals(200, call.get("code").getAsInt());
            signal("invite", uuid, to, call.get("id").getAsString());
            // The app must answer the invite by showing its call screen.
            driver.top(TRTCVideoCallActivity.class);
        }

        JsonObject lastCall() {
            // Takes the first row of the first page of this user's calls as the call just made.
            return api("v2/video/index?uid=" + id + "&page=1&per-page=10").getAsJsonArray("data").get(0)
                    .getAsJsonObject();
        }
    }

    /** Signs in; returns when the call relay knows the user, so that calls reach him. */
    private static AppDriver signIn(String phone) {
        AppDriver driver = new AppDriver().signIn(phone);
        SPHelperScan sp = SPHelperScan.getInstance(driver.top(MainAppActivity.class));
        // Polls with the user id and videoSign the app stored until the relay answers fetch with
        // code 200.
        driver.await(() -> relay("fetch", sp.getUseId() + "", sp.getStringValue("videoSign")).get("code")
                .getAsInt() == 200, "the call relay to sign in " + phone);
        return driver;
    }

    /** Opens the other user's profile through the friend list. */
    private static void openProfile(AppDriver driver, Phone other, String myId) {
        // The other user adds this one as a friend, so he is the only row in the contact list that
        // row 0 opens.
        assertEquals(200, other.api("v2/im/friend-add?uid=" + other.id + "&fid=" + myId).get("code").getAsInt());
        driver.tap("action_msg");
        driver.tap("iv_contacts");
        driver.row("rv_list", 0);
        // The profile is known by its name, the fixed prefix followed by the other user's id.
        driver.await(() -> driver.text("tv_name").equals("影迷" + other.id), "the profile");
    }

    @Test
    public void callFromTheProfileIsRecordedInvitedAndEndsWhenRejectedOrBusy() {
        AppDriver driver = signIn("13877701001");
        Phone b = new Phone("13877701002");
        String myId = SPHelperScan.getInstance(driver.top()).getUseId() + "";
        openProfile(driver, b, myId);
        driver.tap("tv_video");
        driver.top(TRTCVideoCallActivity.class);
        assertEquals("影迷" + b.id, driver.text("tv_user_name"));
        // The uuid of the app's invite is sent back with the reject, so the app matches it to the
        // ringing call.
        JsonObject invite = b.await(driver, "invite");
        b.signal("reject", invite.get("uuid").getAsString(), myId, null);
        driver.await(() -> !(driver.top() instanceof TRTCVideoCallActivity), "the call screen to close");
        assertEquals("对方拒绝了你的通话请求", driver.toast());
        // The server keeps the rejected call as not connected.
        assertEquals("未接通", b.lastCall().get("paycode_string").getAsString());
        // again, while the other phone is in another call
        driver.tap("tv_video");
        // A reject whose content is busy ends the call with the busy toast instead of the reject
        // one.
        b.signal("reject", b.await(driver, "invite").get("uuid").getAsString(), myId, "busy");
        driver.await(() -> "对方忙线中".equals(driver.toast()), "the busy line");
        driver.await(() -> !(driver.top() instanceof TRTCVideoCallActivity), "the call screen to close");
        // a profile whose detail has not come places no call
        driver.back();
        // The next user detail request fails, so the profile opens without data; tapping video
        // must then keep the profile on top and show no toast.
        TestServer.get().failNext("v2/user/detail");
        driver.row("rv_list", 0);
        driver.await(() -> "网络连接失败，请稍后重试".equals(driver.toast()), "the failed detail");
        driver.tap("tv_video");
        assertTrue(driver.top() instanceof LikeUserInfoActivity);
        assertNull(driver.toast());
    }

    @Test
    public void receivedCallIsAnsweredTimedAndEndedWithItsSummary() {
        AppDriver driver = signIn("13877702001");
        Phone b = new Phone("13877702002");
        String myId = SPHelperScan.getInstance(driver.top()).getUseId() + "";
        // Here b is the caller, and the app receives and answers the call.
        b.invite(driver, myId, "call-2");
        assertEquals("影迷" + b.id, driver.text("tv_sponsor_user_name"));
        driver.tap("tv_accept");
        b.await(driver, "accept");
        // Moves the main looper's clock on by 75 s, so the timer reads 01:1x; the pattern leaves a
        // few seconds of slack.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
        assertTrue(driver.text("tv_time").matches("01:1\\d"));
        driver.tap("tv_hangup");
        driver.top(CallVideoEndActivity.class);
        b.await(driver, "hangup");
        assertTrue(driver.text("tv_time").matches("通话时长01:1\\d"));
        assertEquals("对方向你支付", driver.text("tv_name2"));
        // two started minutes at 10 popcorns each
        assertEquals("20", driver.text("tv_numb"));
        // b, the caller, is the one charged, shown as a negative total on his record.
        assertEquals("-20爆米花", b.lastCall().get("total_string").getAsString());
    }

    @Test
    public void callFromTheChatEndsWithItsRecordAndNoPopcornIsRefused() {
        AppDriver driver = signIn("13877703001");
        Phone b = new Phone("13877703002");
        String myId = SPHelperScan.getInstance(driver.top()).getUseId() + "";
        openProfile(driver, b, myId);
        driver.tap("tv_msg");
        ((ViewGroup) driver.find("nim_message_actions")).getChildAt(2).performClick();
        driver.top(TRTCVideoCallActivity.class);
        JsonObject invite = b.await(driver, "invite");
        b.signal("accept", invite.get("uuid").getAsString(), myId, null);
        // The timer showing 00:0x proves that the accept was handled.
        driver.await(() -> driver.text("tv_time").matches("00:0\\d"), "the call to start");
        // 61 s puts the call just into its second minute, which costs the same 20 as the 75 s
        // call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        driver.tap("tv_hangup");
        driver.top(CallVideoEndActivity.class);
        assertEquals("已向影迷" + b.id + "支付", driver.text("tv_name2"));
        assertEquals("20", driver.text("tv_numb"));
        // the new user's 20 popcorns are spent: calling again is refused with the server's message
        driver.tap("tv_video");
        driver.await(() -> "爆米花数量不够".equals(driver.toast()), "the refusal");
        driver.await(() -> !(driver.top() instanceof TRTCVideoCallActivity), "the call screen to close");
        // Back in the chat, the title shows the finished call's length of one minute and a few
        // seconds.
        assertTrue(driver.text("tv_video_title").startsWith("视频通话 01:0"));
    }

    @Test
    public void ringingCallEndsWhenCancelledOrTimedOutAndAnotherCallerFindsItBusy() {
        AppDriver driver = signIn("13877704001");
        Phone b = new Phone("13877704002");
        Phone c = new Phone("13877704003");
        String myId = SPHelperScan.getInstance(driver.top()).getUseId() + "";
        b.invite(driver, myId, "call-4a");
        // While b's invite still rings, c's invite must be answered by the app with a reject whose
        // content is busy.
        c.signal("invite", "call-4b", myId, "0");
        assertEquals("busy", c.await(driver, "reject").get("content").getAsString());
        // The cancel uses the ringing call's own uuid.
        b.signal("cancel", "call-4a", myId, null);
        driver.await(() -> "对方已取消通话".equals(driver.toast()), "the cancel");
        driver.await(() -> !(driver.top() instanceof TRTCVideoCallActivity), "the call screen to close");
        b.invite(driver, myId, "call-4c");
        b.signal("timeout", "call-4c", myId, null);
        driver.await(() -> "通话已超时".equals(driver.toast()), "the timeout");
        driver.await(() -> !(driver.top() instanceof TRTCVideoCallActivity), "the call screen to close");
        // Neither a cancelled nor a timed-out call opens the end summary.
        assertFalse(driver.top() instanceof CallVideoEndActivity);
    }
}
