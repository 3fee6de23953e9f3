package calrario.android.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import calrario.android.AppDriver;
import calrario.android.R;
import calrario.android.ui.message.activity.ReportActivity;
import calrario.android.ui.message.activity.SafeTestActivity;
import calrario.android.yunxinIm.ChatJobTest;

@RunWith(RobolectricTestRunner.class)
public class ReportJobTest {

    @Test
    public void aReportNeedsAReasonAndSendsItsPicture() throws Exception {
        OtherUser him = new OtherUser("13877640001", "nickname", "阿强8776");
        AppDriver driver = ChatJobTest.chatWith("13877640002", him);
        driver.tap("nim_message_action", 3);
        ReportActivity report = driver.top(ReportActivity.class);
        driver.tap("bt_sure");
        assertEquals("请选择", driver.toast());

        driver.row("rv_type", 2);
        driver.type("et_question", "发骚扰信息");
        assertEquals("5/200", driver.text("tv_numb"));
        driver.row("rv_img", 0);
        driver.await(() -> driver.top() != report, "the picture picker");
        Activity picker = driver.top();
        File photo = File.createTempFile("shot", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        picker.setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        picker.finish();
        driver.top(ReportActivity.class);
        driver.await(() -> ((RecyclerView) driver.find("rv_img")).getAdapter().getItemCount() == 2, "the picture");
        driver.tap("bt_sure");
        driver.await(() -> "上传成功".equals(driver.toast()), "the report sent");
        assertTrue(report.isFinishing());
    }

    /** A tap, then the main looper runs (the binder takes one tap at a time). */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSafetyQuizTellsAWrongAnswerAndEndsAfterTheLastQuestion() {
        SafeTestActivity quiz = Robolectric.buildActivity(SafeTestActivity.class).setup().get();
        tap(quiz, R.id.tv_next);
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        assertEquals("1/5", ((TextView) quiz.findViewById(R.id.tv_numb)).getText().toString());

        tap(quiz, R.id.radio1);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.tv_tishi1).getVisibility());
        tap(quiz, R.id.radio0);
        assertEquals(View.GONE, quiz.findViewById(R.id.tv_tishi1).getVisibility());
        for (int i = 0; i < 4; i++) {
            tap(quiz, R.id.tv_next);
            tap(quiz, R.id.radio0);
        }
        assertEquals("完成", ((TextView) quiz.findViewById(R.id.tv_next)).getText().toString());
        tap(quiz, R.id.tv_next);
        assertTrue(quiz.isFinishing());
    }
}
