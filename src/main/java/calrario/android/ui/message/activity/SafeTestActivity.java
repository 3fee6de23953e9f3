/*
 * Runs a quiz of two-option questions read from the asset safetast.json, one question at a time.
 * numb tracks the question shown, and isselect records whether an option was picked for it.
 * Choosing an option gives instant feedback: a wrong pick shows the question's tip and marks each
 * option as right or wrong. The next button needs a pick, advances to the next question, and
 * finishes on the last one.
 */
package calrario.android.ui.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.util.ConvertUtils;

import com.github.pwittchen.prefser.library.rx2.TypeToken;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.ui.message.bean.SafeTestBean;
import calrario.android.util.ToastUitl;

public class SafeTestActivity extends BaseActivity {
    @BindView(R.id.tv_numb)
    TextView tvNumb;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.radio0)
    RadioButton radio0;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.tv_tishi1)
    TextView tvTishi1;
    @BindView(R.id.iv_radio)
    ImageView ivRadio;
    @BindView(R.id.iv_radio1)
    ImageView ivRadio1;
    /**
     * Zero-based index into data of the question on screen; only the next button advances it.
     */
    private int numb = 0;
    /**
     * -1 until an option is picked for the current question, then 0 for option a or 1 for option
     * b; it is reset on advance.
     */
    private int isselect = -1;
    private List<SafeTestBean> data = new ArrayList<>();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_safe_test;
    }

    @Override
    public void initView() {
        setTitleLeftImg(R.mipmap.icon_back_white);
        setTitle("安全中心测试");
        // An IOException while reading the asset is only printed, leaving data empty.
        try {
            InputStream inputStream = getAssets().open("safetast.json");
            String json = ConvertUtils.toString(inputStream);
            List<SafeTestBean> safeTestBeanList = new Gson().fromJson(json, new TypeToken<List<SafeTestBean>>() {
            }.getType());
            data.addAll(safeTestBeanList);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // setdata reads data.get(num), so it runs only when at least one question loaded;
        // otherwise the screen stays blank.
        if (data.size() > 0) {
            setdata(numb);
        }
    }

    /**
     * The same views serve every question, so all feedback and both checks are cleared first.
     * Example: with 5 questions, num 4 shows "5/5" and gives the button the finish label instead
     * of the next label.
     */
    private void setdata(int num) {
        if (num == data.size() - 1) {
            tvNext.setText("完成");
        } else {
            tvNext.setText("下一题");
        }
        tvTishi.setVisibility(View.GONE);
        tvTishi1.setVisibility(View.GONE);
        ivRadio.setVisibility(View.GONE);
        ivRadio1.setVisibility(View.GONE);
        radio0.setChecked(false);
        radio1.setChecked(false);
        tvNumb.setText((num + 1) + "/" + data.size());
        tvName.setText((num + 1) + "、" + data.get(num).getTitle());
        radio0.setText("a、" + data.get(num).getOptions().getA());
        radio1.setText("b、" + data.get(num).getOptions().getB());
    }

    @OnClick({R.id.radio0, R.id.radio1, R.id.tv_next})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.radio0:
                isselect = 0;
                // Both buttons are set explicitly so that only the tapped one shows as checked.
                radio0.setChecked(true);
                radio1.setChecked(false);
                // Any answer other than "a" counts as b. On a wrong pick, the tip appears under
                // option a, its icon shows the error image, and option b's icon shows the true
                // image.
                if (data.get(numb).getAnswer().equals("a")) {
                    tvTishi.setVisibility(View.GONE);
                    tvTishi1.setVisibility(View.GONE);
                    ivRadio.setVisibility(View.GONE);
                    ivRadio1.setVisibility(View.GONE);
                } else {
                    tvTishi.setText(data.get(numb).getTip());
                    tvTishi.setVisibility(View.VISIBLE);
                    tvTishi1.setVisibility(View.GONE);
                    ivRadio.setVisibility(View.VISIBLE);
                    ivRadio1.setVisibility(View.VISIBLE);
                    ivRadio1.setImageResource(R.mipmap.icon_safetest_true);
                    ivRadio.setImageResource(R.mipmap.icon_safetest_error);
                }
                break;
            case R.id.radio1:
                isselect = 1;
                radio1.setChecked(true);
                radio0.setChecked(false);
                // Mirror of the option a case: picking b is wrong only when the answer is "a", and
                // then the tip appears under option b.
                if (data.get(numb).getAnswer().equals("a")) {
                    tvTishi1.setText(data.get(numb).getTip());
                    tvTishi1.setVisibility(View.VISIBLE);
                    tvTishi.setVisibility(View.GONE);
                    ivRadio.setVisibility(View.VISIBLE);
                    ivRadio1.setVisibility(View.VISIBLE);
                    ivRadio.setImageResource(R.mipmap.icon_safetest_true);
                    ivRadio1.setImageResource(R.mipmap.icon_safetest_error);

                } else {
                    tvTishi.setVisibility(View.GONE);
                    tvTishi1.setVisibility(View.GONE);
                    ivRadio.setVisibility(View.GONE);
                    ivRadio1.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_next:
                // A pick is required, but a wrong one still allows moving on.
                if (isselect == -1) {
                    ToastUitl.showShort("请选择");
                    return;
                }
                // On the last question the button closes the screen instead of advancing.
                if (numb == data.size() - 1) {
                    finish();
                } else {
                    numb++;
                    isselect = -1;
                    setdata(numb);
                }
                break;
        }
    }
}
