/*
 * Shows a film ticket invitation with its title, price and description, and passes agree and
 * refuse taps to a MsgFilmClickAction. The caller sets the action with setMsgClickAction and then
 * calls showDialog with a MsgSingleFilmBean. The first show() runs onCreate, which binds the views
 * that the ticket text is then written into.
 */
package calrario.android.widget.ImmsgDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import calrario.android.R;
import calrario.android.util.TextViewUtils;
import calrario.android.yunxinIm.session.bean.MsgSingleFilmBean;

/**
 * 电影票
 */
public class MsgFilmDialog extends Dialog {
    private Context mContext;
    private TextView tv_name_pop, tv_price, tv_agree, tv_refuce,tv_des;
    private MsgFilmClickAction mMsgClickAction;


    public MsgFilmDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pop_msg_film);
        tv_name_pop = findViewById(R.id.tv_name_pop);
        tv_price = findViewById(R.id.tv_price);
        tv_agree = findViewById(R.id.tv_agree);
        tv_refuce = findViewById(R.id.tv_refuce);
        tv_des = findViewById(R.id.tv_des);

        // Both buttons read mMsgClickAction when tapped, and neither handler dismisses the dialog
        // itself.
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMsgClickAction.onAgree();
            }
        });

        tv_refuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMsgClickAction.onRefuce();
            }
        });

    }

    public void showDialog(MsgSingleFilmBean item) {
        setCanceledOnTouchOutside(true);
        // Without ticket info the method returns before show(), so the dialog stays hidden.
        if (item.getTicketInfo() == null) {
            return;
        }
        show();
        // The view fields are set only once onCreate has run, which the show() above triggers. The
        // price gets a yen prefix, so a price of 35 reads as ¥ 35.
        if (null != tv_name_pop) {
            tv_name_pop.setText(TextViewUtils.isTextEmp(item.getTicketInfo().getTitle()));
            tv_price.setText("¥ " + item.getTicketInfo().getPrice());
            tv_des.setText(item.getTicketInfo().getDesc());
        }
    }

    public void setMsgClickAction(MsgFilmClickAction msgClickAction) {
        this.mMsgClickAction = msgClickAction;
    }

    public interface MsgFilmClickAction {
        void onAgree();

        void onRefuce();
    }
}
