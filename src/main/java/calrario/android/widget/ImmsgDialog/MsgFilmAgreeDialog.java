/*
 * Shows a one-button film agreement prompt whose confirm button forwards to the
 * MsgFilmAgreeClickAction set through setMsgClickAction.
 */
package calrario.android.widget.ImmsgDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import calrario.android.R;

/**
 * 只确定电影同意
 */
public class MsgFilmAgreeDialog extends Dialog {
    private Context mContext;
    private MsgFilmAgreeClickAction mMsgClickAction;
    private Button bt_sure;

    public MsgFilmAgreeDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_msg_film_agree);

        bt_sure = findViewById(R.id.bt_sure);
        // The listener is attached only if the layout holds bt_sure. It reads mMsgClickAction at
        // click time, so setMsgClickAction must be called before the user can press the button.
        if (null != bt_sure) {
            bt_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMsgClickAction.onAgree();
                }
            });
        }
    }

    public void showDialog(){
        // Outside-touch cancelling is set on every showDialog call, before show() builds the view.
        setCanceledOnTouchOutside(true);
        show();
    }

    public void setMsgClickAction(MsgFilmAgreeClickAction msgClickAction) {
        this.mMsgClickAction = msgClickAction;
    }

    public interface MsgFilmAgreeClickAction {
        void onAgree();
    }
}
