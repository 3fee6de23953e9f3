/*
 * A group-buy invitation dialog. showDialog fills in the title, member count, image and price,
 * then starts a one-second countdown toward the given date. The confirm button, wired in onCreate,
 * dismisses the dialog and passes the stored group id to FilmInfoActivity.setgroupe. The
 * overridden dismiss cancels the countdown, so the timer stops whether the dialog closes by
 * confirm, outside touch or expiry.
 */
package calrario.android.widget.ImmsgDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import calrario.android.R;
import calrario.android.ui.film.activity.FilmInfoActivity;
import calrario.android.util.ImageLoader;
import calrario.android.util.TimeUtil;
import calrario.android.util.ToastUitl;

public class FileGroupDialog extends Dialog {

    private Context mContext;
    private ImageView iv_imag;
    private TextView tv_numb;
    private TextView tv_time;
    private TextView tv_title;
    private ImageView iv_imagtwo;
    private TextView tv_sure;
    private int numb = 4;
    /**
     * Set on each showDialog call and read by the confirm handler, so it holds the id from the
     * latest call.
     */
    private String groupid ="";
    private CountDownTimer countDownTimer;

    public FileGroupDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_film_group);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_numb = (TextView) findViewById(R.id.tv_numb);
        tv_time = (TextView) findViewById(R.id.tv_time);
        iv_imag = (ImageView) findViewById(R.id.iv_imag);
        iv_imagtwo = (ImageView) findViewById(R.id.iv_imagtwo);
        tv_sure = (TextView) findViewById(R.id.tv_sure);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first, which cancels the countdown before the host activity is
                // called.
                dismiss();
                ((FilmInfoActivity)mContext).setgroupe(groupid);
            }
        });
        setCanceledOnTouchOutside(true);

    }

    public void showDialog(final String id, double money, String size, String url, String title, long date) {
        show();
        groupid = id;
        tv_title.setText("参与"+title+"的拼团");
        tv_numb.setText(size+"个");
        tv_time.setText(TimeUtil.gettime(date));
        ImageLoader.setCirclePicture(mContext,iv_imag,url);
        tv_sure.setText("参与"+money+"元拼团");
        // The value from TimeUtil.gettimecha is treated as seconds. Multiplying by 1000 gives the
        // CountDownTimer duration in milliseconds.
        long timecha = TimeUtil.gettimecha(date);
        long time = timecha * 1000;
        // A zero or negative remaining time skips the timer and closes the dialog at once with the
        // same timeout text and toast that onFinish uses.
        if (time > 0){
            countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // 将毫秒转换为秒
                    tv_time.setText("剩余" + getShowTime((int) millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    tv_time.setText("剩余00:00");
                    ToastUitl.showShort("已超时,拼团失败");
                    dismiss();
                }
            }.start();
        }else {
            tv_time.setText("剩余00:00");
            ToastUitl.showShort("已超时,拼团失败");
            dismiss();
        }
    }

    /**
     * Formats seconds as mm:ss below one hour and hh:mm:ss from one hour up. For example, 125
     * gives minute 2 and second 5, so "02:05". 3725 gives minute 62, so hour 1, minute 2 and
     * second 3725 - 3600 - 120 = 5, which formats as "01:02:05".
     */
    private String getShowTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        minute = time / 60;
        if (minute < 60) {
            second = time % 60;
            timeStr = String.format("%02d:%02d", minute, second);
        } else {
            hour = minute / 60;
            minute = minute % 60;
            second = time - hour * 3600 - minute * 60;
            timeStr = String.format("%02d:%02d:%02d", hour, minute, second);
        }
        return timeStr;
    }


    @Override
    public void dismiss() {
        // Null until a countdown starts. Dismiss can run before that, for example when the
        // remaining time is already zero.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.dismiss();
    }
}
