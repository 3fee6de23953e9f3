/*
 * Shows a status notice whose confirm button closes it and opens UserInfoActivity from the stored
 * context.
 */
package calrario.android.widget.ImmsgDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import calrario.android.R;
import calrario.android.ui.me.activity.UserInfoActivity;

/**
 *  状态提示，确定后跳转个人资料
 */
public class MsgImStatusDialog extends Dialog {

    private Context mContext;
    private TextView tv_sure;
    public MsgImStatusDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_msg_status);

        tv_sure = findViewById(R.id.tv_sure);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The listener is set after show() because tv_sure is found in onCreate, which the first
     * show() runs. Each call replaces the previous listener.
     */
    public void showDialog() {
        show();
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                mContext.startActivity(intent);
            }
        });
    }
}
