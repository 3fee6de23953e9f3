/*
 * Lets the user pick a birth date, shows the matching zodiac sign, and returns the date under
 * "birth" with result code 102. An initial date can come from the "birth" extra. If that date
 * looks complete, it presets the picker and fills in the sign. The date picker opens when the
 * birth field is tapped, through the bound click handler.
 */
package calrario.android.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.picker.DatePicker;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.util.ToastUitl;
import calrario.android.util.ZodiacUtil;
import calrario.android.widget.select.SelectTimeWindow;

public class UserBithActivity extends BaseActivity {


    @BindView(R.id.tv_birth)
    TextView tvBirth;
    private SelectTimeWindow pickertime;
    @BindView(R.id.tv_star)
    TextView tvStar;
    /**
     * Callers read the returned date by checking for this result code.
     */
    private final int RESULT_CODE = 102;

    @Override
    public void initView() {
        setTitle("出生日期");
        setTitleLeftImg(R.mipmap.icon_back_white);
        setTitleRightText("完成");
        if (getIntent().getExtras()!=null){
            tvBirth.setText(getIntent().getExtras().getString("birth", ""));
        }
        pickertime = new SelectTimeWindow(this, 0, "day");
        pickertime.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picker's year, month and day strings are joined with dashes, and the sign is
                // then worked out from that text.
                tvBirth.setText(year + "-" + month + "-" + day);
                tvStar.setText(ZodiacUtil.date2Constellation(getBean(tvBirth)));
            }
        });
        // Only text longer than 8 characters is parsed; for example, "1990-01-05" has 10
        // characters and splits on '-' into three parts that preset the picker.
        if (getBean(tvBirth).length()>8){
            String dateParts[]=getBean(tvBirth).split("[-]");
            if (dateParts.length==3){
                pickertime.setSelectedItem(getInt(dateParts[0]),getInt(dateParts[1]),getInt(dateParts[2]));
            }
            // The sign is set even when the split does not give three parts; only the picker
            // preset is skipped.
            tvStar.setText(ZodiacUtil.date2Constellation(getBean(tvBirth)));
        }

    }

    @Override
    protected void onRightClick(View view) {
       // With an empty date the activity stays open and shows a prompt instead of returning a
       // result.
       if (getBean(tvBirth).length()>0){
           Intent intent = new Intent();
           intent.putExtra("birth", getBean(tvBirth));
           setResult(RESULT_CODE, intent);
           finish();
       }else {
           ToastUitl.showShort("请选择您的生日");
       }

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_user_bith;
    }


    @OnClick(R.id.tv_birth)
    public void onViewClicked() {
        pickertime.show();
    }
}
