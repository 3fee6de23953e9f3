/*
 * A dialog that asks whether to send the invited user a film coupon. Confirm dismisses it and
 * hands the work to the hosting LikeSelectActivity; cancel only dismisses.
 */
package calrario.android.widget.ImmsgDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import calrario.android.R;
import calrario.android.ui.main.activity.LikeSelectActivity;

/**
 * 约影邀请已发送: offers to send the invited user a film coupon, which LikeSelectActivity looks up
 * and shows for buying.
 */
public class MsgLikeFilmDialog extends Dialog {
    private Context mContext;
    private TextView tv_sure, tv_quxiao;

    public MsgLikeFilmDialog(@NonNull Context context) {
        super(context);
        // The context must be a LikeSelectActivity, because confirm casts it to one. Any other
        // context throws ClassCastException on that click.
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_msg_like_film);

        tv_sure = findViewById(R.id.tv_sure);
        tv_quxiao = findViewById(R.id.tv_quxiao);
        setCanceledOnTouchOutside(true);
    }

    public void showDialog() {
        show();
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first, then the activity's coupon lookup runs.
                dismiss();
                ((LikeSelectActivity) mContext).getCouponInfo();
            }
        });
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
