/*
 * Tests the report screen opened from a chat, and the safety quiz. The report test needs a type
 * chosen, counts typed characters, uploads two picked pictures and checks the report that the stub
 * server recorded. The quiz test builds SafeTestActivity alone with Robolectric and answers its
 * five questions with the local tap helper.
 */
package calrario.android.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;

import calrario.android.AppDriver;
import calrario.android.R;
import calrario.android.TestServer;
import calrario.android.ui.me.MeApi;
import calrario.android.ui.message.activity.ReportActivity;
import calrario.android.ui.message.activity.SafeTestActivity;
import calrario.android.yunxinIm.ChatJobTest;

@RunWith(RobolectricTestRunner.class)
public class ReportJobTest {

    @Test
    public void aReportNeedsAReasonAndSendsItsPicture() {
        OtherUser him = new OtherUser("13877640001", "nickname", "阿强8776");
        // Signs in and opens his chat; action 3 in that chat opens the report screen.
        AppDriver driver = ChatJobTest.chatWith("13877640002", him);
        driver.tap("nim_message_action", 3);
        ReportActivity report = driver.top(ReportActivity.class);
        // Sending without a report type is refused.
        driver.tap("bt_sure");
        assertEquals("请选择", driver.toast());

        driver.row("rv_type", 2);
        driver.type("et_question", "发骚扰信息");
        // The counter is characters typed out of 200, and the text has 5.
        assertEquals("5/200", driver.text("tv_numb"));
        driver.row("rv_img", 0);
        // Row 0 of rv_img opens a picker; waiting until the report screen leaves the top lets pick
        // act on the picker.
        driver.await(() -> driver.top() != report, "the picture picker");
        driver.pick(MeApi.file("a.jpg", "first"), MeApi.file("b.png", "second"));
        driver.top(ReportActivity.class);
        // Two pictures make three items in rv_img.
        driver.await(() -> ((RecyclerView) driver.find("rv_img")).getAdapter().getItemCount() == 3, "the pictures");
        driver.tap("bt_sure");
        driver.await(() -> "上传成功".equals(driver.toast()), "the report sent");
        // The newest recorded report is the last in the list.
        List<String> all = TestServer.get().reports();
        JsonObject sent = new JsonParser().parse(all.get(all.size() - 1)).getAsJsonObject();
        assertEquals(him.id, sent.get("fid").getAsInt());
        StringBuilder pictures = new StringBuilder();
        // images is one comma-separated string of URLs; each one is fetched and decoded, so "first
        // second " confirms both files and their order.
        for (String url : sent.get("images").getAsString().split(",")) {
            pictures.append(new String(MeApi.bytes(url), StandardCharsets.UTF_8)).append(' ');
        }
        assertEquals("first second ", pictures.toString());
        // The report screen closes after sending.
        assertTrue(report.isFinishing());
    }

    /** A tap, then the main looper runs (the binder takes one tap at a time). */
    static void tap(Activity screen, int id) {
        // Running the posted main-looper work lets each tap finish before the next one starts.
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSafetyQuizTellsAWrongAnswerAndEndsAfterTheLastQuestion() {
        SafeTestActivity quiz = Robolectric.buildActivity(SafeTestActivity.class).setup().get();
        tap(quiz, R.id.tv_next);
        // Going on without an answer is refused, on question 1 of 5.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        assertEquals("1/5", ((TextView) quiz.findViewById(R.id.tv_numb)).getText().toString());

        tap(quiz, R.id.radio1);
        // radio1 shows the hint, and radio0 hides it again.
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.tv_tishi1).getVisibility());
        tap(quiz, R.id.radio0);
        assertEquals(View.GONE, quiz.findViewById(R.id.tv_tishi1).getVisibility());
        // Four more rounds of next and radio0 cover questions 2 to 5: 1 + 4 = 5.
        for (int i = 0; i < 4; i++) {
            tap(quiz, R.id.tv_next);
            tap(quiz, R.id.radio0);
        }
        // On the last question the next button takes the finish label and then closes the quiz.
        assertEquals("完成", ((TextView) quiz.findViewById(R.id.tv_next)).getText().toString());
        tap(quiz, R.id.tv_next);
        assertTrue(quiz.isFinishing());
    }
}
