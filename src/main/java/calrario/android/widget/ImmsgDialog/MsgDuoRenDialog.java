/*
 * Lets the user pick how many tickets to buy for a group, from 2 to 4, starting at 4. The minus
 * and plus buttons change the shared count numb, write it into tv_numb, and show a toast at either
 * bound. Confirming closes the dialog and sends numb, with the stored user id and location, to
 * getMulti on the statistics service. A successful reply opens CinemaInfoActivity.
 */
package calrario.android.widget.ImmsgDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import calrario.android.R;
import calrario.android.SmatLampApp;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.film.activity.CinemaInfoActivity;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;

/**
 * 多人购票
 */
public class MsgDuoRenDialog  extends Dialog {
    private Context mContext;
    private ImageView iv_cut,iv_add;
    private TextView tv_numb,tv_sure;

    /**
     * Ticket count, kept between 2 and 4 by the two click handlers. It starts at the upper bound,
     * so a first tap on plus only shows the limit toast.
     */
    private int numb =4;

    public MsgDuoRenDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Views exist only after setContentView, so every findViewById call and listener is set up
     * here, which runs on the first show().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pop_msg_duorengoupiao);

        iv_cut = findViewById(R.id.iv_cut);
        iv_add = findViewById(R.id.iv_add);
        tv_numb = findViewById(R.id.tv_numb);
        tv_sure = findViewById(R.id.tv_sure);

        iv_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lowers the count only while it is above 2. From 3 it goes to 2, and a further
                // tap at 2 shows the minimum toast instead.
                if(numb>2){
                    numb--;
                    tv_numb.setText(""+ numb);
                }else{
                    ToastUitl.showShort("最少购买2张哦");
                }
            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(numb<4){
                    numb++;
                    tv_numb.setText(""+numb);
                }else{
                    ToastUitl.showShort("最多购买4张哦");
                }
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request is sent, so the result is handled
                // through mContext rather than through this dialog.
                dismiss();
                getMulti();
            }
        });
        setCanceledOnTouchOutside(true);
    }

    public void showDialog() {
        show();
    }

    /**
     * Reads the user id, latitude and longitude from SPHelperScan, plus the current numb. The Rx
     * chain is composed with RxHelper bound to mContext, and the reply goes to a BaseResponse.
     */
    private void getMulti(){
        SPHelperScan spData = SPHelperScan.getInstance(SmatLampApp.getAppContext());
        RestClient.getInstance()
                .getStatisticsService()
                .getMulti(spData.getUseId(),numb,spData.getUserLat(),spData.getUserLng() )
                .compose(RxHelper.observableIO2Main(mContext))
                .subscribe(new BaseResponse<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        // The cinema screen is opened with empty filmid and filmname extras, so no
                        // specific film is passed to it.
                        Bundle bundle = new Bundle();
                        bundle.putString("filmid", "");
                        bundle.putString("filmname", "");
                        Intent intent = new Intent(mContext, CinemaInfoActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {

                    }
                });
    }
}
