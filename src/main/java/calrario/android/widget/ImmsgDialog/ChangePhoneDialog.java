/*
 * A bottom-anchored, full-width input dialog that passes the trimmed text from et_phone back to
 * its host activity. It has two showDialog overloads. The no-argument one hands the text to
 * FilmBuyActivity.getrefush. The titled one sets the heading and hands the text, with a card id,
 * to UserVipCardActivity.setPssword.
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
import calrario.android.ui.film.activity.FilmBuyActivity;
import calrario.android.ui.me.activity.UserVipCardActivity;
import calrario.android.util.ToastUitl;

public class ChangePhoneDialog extends Dialog {


    /**
     * Kept so the click handlers can cast it to the host activity. The context given to the
     * constructor must be the activity type that the chosen overload casts to, or the click throws
     * ClassCastException.
     */
    private Context mContext;
    private TextView tv_phone_sure;
    private EditText et_phone;
    private TextView tv_title_name;

    public ChangePhoneDialog(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_change_phone);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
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
        // show() comes first because on first display it runs onCreate, which binds tv_phone_sure.
        // Setting the listener before that would hit a null view.
        show();
        tv_phone_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_phone.getText().toString().trim().length()>0) {
                    ((FilmBuyActivity)mContext).getrefush(et_phone.getText().toString().trim());
                }
                // Runs even when the trimmed text is empty, so a blank confirm just clears the
                // field and closes the dialog.
                et_phone.setText("");
                dismiss();
            }
        });
    }

    public void showDialog(String title,final String cardid) {
        show();
        tv_title_name.setText(title);
        tv_phone_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other overload, blank input keeps the dialog open and shows a toast
                // saying the password cannot be empty.
                if (et_phone.getText().toString().trim().length()>0) {
                    ((UserVipCardActivity)mContext).setPssword(et_phone.getText().toString().trim(),cardid);
                    et_phone.setText("");
                    dismiss();
                }else {
                    ToastUitl.showShort("密码不能为空");
                }
            }
        });
    }
}
