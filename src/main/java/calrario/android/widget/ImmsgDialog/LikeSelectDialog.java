/*
 * A bottom sheet for search preferences: distance on seekbar, age range on the two-thumb
 * SeekBarPressure, sex on a radio group and an auto-radius toggle on iv_open. The first showDialog
 * fetches the saved settings into searchSetBean and fills the controls, and the listeners then
 * edit that bean in place. Confirm copies the distance into the bean, posts every field through
 * setSearchSet and, on success, asks LikeSelectActivity to refresh. Each listener ignores input
 * while searchSetBean is null, so nothing is edited or sent before a fetch succeeds.
 */
package calrario.android.widget.ImmsgDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import calrario.android.R;
import calrario.android.SmatLampApp;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.main.activity.LikeSelectActivity;
import calrario.android.ui.message.bean.SearchSetBean;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;
import calrario.android.widget.SeekBarPressure;

public class LikeSelectDialog extends Dialog {
    private SeekBar seekbar;
    private Context mContext;
    private SeekBarPressure seekBar2;
    private TextView tv_sure;
    private ImageView iv_open;
    private RadioGroup rg_sex;
    private RadioButton b1;
    private RadioButton b2;
    private RadioButton b3;
    /**
     * Cached across openings of the same dialog. It stays null if the fetch fails, so the next
     * showDialog tries again.
     */
    private SearchSetBean searchSetBean;

    public LikeSelectDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_like_select);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.border_fff_10);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        seekBar2 = (SeekBarPressure) findViewById(R.id.bSeekBar2);
        rg_sex = (RadioGroup) findViewById(R.id.rg_sex);
        b1 = (RadioButton) findViewById(R.id.b1);
        b2 = (RadioButton) findViewById(R.id.b2);
        b3 = (RadioButton) findViewById(R.id.b3);
        iv_open = (ImageView) findViewById(R.id.iv_open);
        tv_sure = (TextView) findViewById(R.id.tv_sure);

        seekBar2.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBarPressure seekBar, double progressLow, double progressHigh) {
                if (searchSetBean != null){
                    // Maps progress to an age from 18 to 50. Progress 0 gives 18, 100 gives 50,
                    // and 50 gives 50 / 100 * 32 + 18 = 34. The int cast drops any fraction, and
                    // getSearchSet applies the reverse mapping.
                    searchSetBean.setMin_age((int) (progressLow / 100 * 32 +18));
                    searchSetBean.setMax_age((int) (progressHigh / 100 * 32 +18));
                }
            }

            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressAfter() {

            }
        });
        iv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchSetBean!=null) {
                    // Flips the flag between 0 and 1 and swaps the icon to match. Any stored value
                    // other than 0 counts as on and becomes 0.
                    if (searchSetBean.getAuto_radius()==0){
                        searchSetBean.setAuto_radius(1);
                        iv_open.setImageResource(R.mipmap.icon_select_open);
                    }else {
                        searchSetBean.setAuto_radius(0);
                        iv_open.setImageResource(R.mipmap.icon_select_close);

                    }

                }

            }
        });
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (searchSetBean == null) {
                    return;
                }
                // b1 stores 2, b2 stores 1 and b3 stores 0, the inverse of how getSearchSet checks
                // the buttons from the fetched value.
                if (checkedId == R.id.b1) {
                    searchSetBean.setSex(2);
                } else if (checkedId == R.id.b2) {
                    searchSetBean.setSex(1);
                } else if (checkedId == R.id.b3) {
                    searchSetBean.setSex(0);
                }
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchSetBean!=null) {
                    // Distance is read from seekbar only here, not tracked by a listener, so
                    // moving it changes nothing unless confirm is pressed.
                    searchSetBean.setRadius(seekbar.getProgress());
                    setSearchSet();
                }
                // The dialog closes at once. The request started by setSearchSet finishes
                // afterwards and shows any failure as a toast.
                dismiss();
            }
        });
    }

    public void showDialog() {
        show();
        // The fetch is skipped once a bean is cached, so edits made in an earlier opening and
        // never confirmed stay in the bean and the controls.
        if (searchSetBean==null) {
            getSearchSet();
        }
    }

    private void getSearchSet() {
        RestClient.getInstance().getStatisticsService()
                .getSearchSet(SPHelperScan.getInstance(SmatLampApp.getAppContext()).getUseId())
                .compose(RxHelper.observableIO2Main(mContext))
                .subscribe(new BaseResponse<SearchSetBean>() {
                    @Override
                    public void onSuccess(SearchSetBean bean) {
                        if (bean != null) {
                            // Assigned before the radio buttons are checked, so that
                            // onCheckedChanged, if setChecked fires it, finds a non-null bean.
                            searchSetBean = bean;
                            if (bean.getSex()==0){
                                b3.setChecked(true);
                            }else  if (bean.getSex()==1){
                                b2.setChecked(true);
                            }else {
                                b1.setChecked(true);
                            }

                            seekbar.setProgress(bean.getRadius());
                            // The inverse of the progress mapping: an age of 34 becomes (34 - 18)
                            // / 32.0 * 100 = 50. Using 32.0 keeps the division in floating point.
                            seekBar2.setProgressLow( (bean.getMin_age()-18)/ 32.0 * 100);
                            seekBar2.setProgressHigh((bean.getMax_age()-18)/ 32.0 * 100);
                            if (bean.getAuto_radius()==1){
                                iv_open.setImageResource(R.mipmap.icon_select_open);
                            }else {
                                iv_open.setImageResource(R.mipmap.icon_select_close);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int code) {

                    }
                });
    }

    private void setSearchSet() {
        // Needs searchSetBean to be non-null, and its only caller checks this first.
        RestClient.getInstance().getStatisticsService()
                .setSearchSet(SPHelperScan.getInstance(SmatLampApp.getAppContext()).getUseId(),searchSetBean.getRadius(),searchSetBean.getAuto_radius(),
                        searchSetBean.getMin_age(),searchSetBean.getMax_age(),searchSetBean.getSex())
                .compose(RxHelper.observableIO2Main(mContext))
                .subscribe(new BaseResponse<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        ((LikeSelectActivity)mContext).getrefush();
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int code) {
                        ToastUitl.showShort(msg);
                    }
                });
    }
}
