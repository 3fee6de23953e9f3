/*
 * A full-screen promotional image popup. showDialog loads the image and uses type and id to decide
 * where a tap on it leads. Both the image and the close icon dismiss the popup and, when a
 * latitude is stored, call getChengeCity. That request sends the stored latitude, longitude and
 * cinema id. When the reply code is 2 it asks whether to switch city, and it saves the returned
 * cinema id and type only if the user confirms.
 */
package calrario.android.widget.ImmsgDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;

import calrario.android.R;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.main.bean.ChengeCityBean;
import calrario.android.ui.me.activity.ActiveFilmActivity;
import calrario.android.ui.me.activity.ActiveShareActivity;
import calrario.android.ui.me.activity.InvitationActivity;
import calrario.android.ui.yuane.activity.YuanEActivity;
import calrario.android.util.ImageLoader;
import calrario.android.util.SPHelperScan;

public class MainFilmDialog extends Dialog{


    private Context mContext;
    private ImageView iv_imag;
    private ImageView iv_img_film_del;

    public MainFilmDialog(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_main_film);
        iv_imag = (ImageView) findViewById(R.id.iv_imag);
        iv_img_film_del = (ImageView) findViewById(R.id.iv_img_film_del);

        // Clearing the dim, together with the bg_pop background and MATCH_PARENT width and height,
        // makes the window cover the screen with its own background instead of the system dim.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.bg_pop);
        window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

    }

    public void showDialog(final int id, String url, final int type) {
        // Called first so that onCreate has bound iv_imag and iv_img_film_del before the image is
        // loaded and the listeners are set.
        show();
        ImageLoader.loadCenterCrop(mContext,url,iv_imag);
        iv_imag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 and type 3 open an activity with the id in a bundle under "id". Any other
                // type uses id to pick a screen: 1 opens YuanEActivity, 4 opens
                // InvitationActivity, and other ids open nothing but still dismiss.
                if (type == 1){
                    Bundle bundle = new Bundle();
                    bundle.putInt("id",id);
                    Intent intent = new Intent(mContext, ActiveFilmActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }else if (type == 3){
                    Bundle bundle = new Bundle();
                    bundle.putInt("id",id);
                    Intent intent = new Intent(mContext, ActiveShareActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }else {
                    if (id == 1){
                        Intent intent = new Intent(mContext, YuanEActivity.class);
                        mContext.startActivity(intent);
                    }else if (id == 4){
                        Intent intent = new Intent(mContext, InvitationActivity.class);
                        mContext.startActivity(intent);
                    }
                }
                dismiss();
                // The city check needs a stored latitude, so an empty or missing value skips the
                // request.
                if (!TextUtils.isEmpty(SPHelperScan.getInstance(mContext).getUserLat())){
                    getChengeCity();
                }
            }

        });


        iv_img_film_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without tapping the image still runs the same city check.
                dismiss();
                if (!TextUtils.isEmpty(SPHelperScan.getInstance(mContext).getUserLat())){
                    getChengeCity();
                }
            }
        });
    }

    private void getChengeCity() {
        RestClient.getInstance().getStatisticsService()
                .getChengeCity(SPHelperScan.getInstance(mContext).getUserLat(),SPHelperScan.getInstance(mContext).getUserLng(),
                        SPHelperScan.getInstance(mContext).getUseCinemaId())
                .compose(RxHelper.observableIO2Main(mContext))
                .subscribe(new BaseResponse<ChengeCityBean>() {
                    @Override
                    public void onSuccess(final ChengeCityBean bean) {
                        // Any code other than 2 leaves the stored cinema settings unchanged and
                        // shows nothing.
                        if (bean.getCode()==2) {
                            //代表处于异地
                            EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {
                                @Override
                                public void doOkAction() {
                                    // Only the OK action writes the new cinema id and type. Cancel
                                    // leaves both as they were.
                                    SPHelperScan.getInstance(mContext).putUseCinemaId(bean.getCinemaId());
                                    SPHelperScan.getInstance(mContext).putUseCinemaType(bean.getType());
                                }

                                @Override
                                public void doCancelAction() {
                                }
                            };
                            EasyAlertDialogHelper.createOkCancelDiolag(mContext,
                                    "提示","是否要切换当前定位城市？",
                                    "确定", "取消", true, listener).show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int code) {

                    }
                });
    }
}
