/*
 * A bottom-anchored, full-width dialog that takes one line of text. On confirm it passes the
 * trimmed value to UserCouponActivity.getrefush and then closes.
 */
package calrario.android.widget.ImmsgDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import calrario.android.R;
import calrario.android.ui.me.activity.UserCouponActivity;

public class DuihuanQunaDialog extends Dialog {

    /**
     * Must be a UserCouponActivity, since the confirm handler casts it to call getrefush.
     */
    private Context mContext;
    private TextView tv_phone_sure;
    private EditText et_phone;

    public DuihuanQunaDialog(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_duihaun_quan);
        tv_phone_sure = (TextView) findViewById(R.id.tv_phone_sure);
        et_phone = (EditText) findViewById(R.id.et_phone);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.border_fff_10);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);

        setCanceledOnTouchOutside(true);

    }

    public void showDialog() {
        // Called before the button is wired because onCreate finds tv_phone_sure, and the first
        // show() is what runs onCreate.
        show();
        tv_phone_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_phone.getText().toString().trim().length()>0) {
                    ((UserCouponActivity)mContext).getrefush(et_phone.getText().toString().trim());
                }
                // Runs whether or not text was sent, so empty input simply closes the dialog and
                // every reopening starts blank.
                et_phone.setText("");
                dismiss();
            }
        });
    }
}
