/*
 * Builds a small dialog whose texts, cancel-button visibility and click listeners are first stored
 * in fields by chained setters and then copied into the inflated layout once, in onCreate. After
 * onCreate nothing reads those fields again, so setter calls made later do not reach the views
 * already shown. Each button either hands the dialog to its own listener or, with no listener set,
 * dismisses the dialog.
 */
package calrario.android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import calrario.android.R;

/**
 * A small alert with a title, a message, a confirm and an optional cancel button. Type 3 is a
 * warning and shows a "!" above the title. The setters return the dialog, so they can be chained
 * before show().
 */
public class SweetAlertDialog extends Dialog {
    /**
     * Compared with the alertType given to the constructor; any other value hides the warning
     * mark.
     */
    private static final int WARNING_TYPE = 3;

    private int alertType;
    private String titleText = "";
    private String contentText = "";
    /**
     * Default labels, kept unless setCancelText or setConfirmText replaces them before the dialog
     * is created.
     */
    private String cancelText = "取消";
    private String confirmText = "确定";
    /**
     * False by default, so the cancel button stays hidden unless showCancelButton(true) runs
     * before onCreate.
     */
    private boolean showCancel;
    private OnSweetClickListener confirmClickListener;
    private OnSweetClickListener cancelClickListener;

    public SweetAlertDialog(@NonNull Context context, int alertType) {
        super(context);
        this.alertType = alertType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sweet_alert);
        // Only WARNING_TYPE makes tv_warning visible; for example alertType 0 leaves it GONE,
        // taking no space.
        findViewById(R.id.tv_warning).setVisibility(alertType == WARNING_TYPE ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText(titleText);
        ((TextView) findViewById(R.id.tv_content)).setText(contentText);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setText(cancelText);
        // The hidden cancel button still gets its listener below; GONE only keeps it from being
        // shown, tapped or laid out.
        tv_cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        setClick(tv_cancel, cancelClickListener);
        TextView tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setText(confirmText);
        // The listener is captured at this point, so a later setConfirmClickListener does not
        // change what the shown button does.
        setClick(tv_sure, confirmClickListener);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText = text;
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean isShow) {
        showCancel = isShow;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    /** Without a listener the button only closes the dialog. */
    private void setClick(TextView button, final OnSweetClickListener listener) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Nothing here closes the dialog in this branch; a listener that wants it gone
                    // must call dismiss on the dialog it receives.
                    listener.onClick(SweetAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Gets the dialog itself, so the handler can dismiss it or change it.
     */
    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }
}
