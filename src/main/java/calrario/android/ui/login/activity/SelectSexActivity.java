/*
 * Lets the user pick one of two images, man or girl, as a toggle. Tapping an unselected image
 * selects it and clears the other, tapping the selected one clears both, and the back image closes
 * the screen. Each branch sets both flags and both images' resources together.
 */
package calrario.android.ui.login.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import calrario.android.R;
import calrario.android.base.BaseActivity;

public class SelectSexActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_man)
    ImageView ivMan;
    @BindView(R.id.iv_gril)
    ImageView ivGril;


    /**
     * At most one is true: the image tapped last, until it is tapped again.
     */
    private boolean isman = false;
    private boolean isgril = false;

    @OnClick({R.id.iv_back, R.id.iv_gril, R.id.iv_man})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Whatever the previous state, ivMan returns to bg_man_1 here. Only ivGril changes,
            // showing bg_gril_2 when selected and bg_gril_1 when cleared.
            case R.id.iv_gril:
                if (!isgril) {

                    isman = false;
                    isgril = true;
                    ivMan.setImageResource(R.mipmap.bg_man_1);
                    ivGril.setImageResource(R.mipmap.bg_gril_2);
                } else {
                    isman = false;
                    isgril = false;
                    ivMan.setImageResource(R.mipmap.bg_man_1);
                    ivGril.setImageResource(R.mipmap.bg_gril_1);
                }

                break;
            // Mirrors the iv_gril branch with the roles swapped: ivGril always returns to
            // bg_gril_1, and ivMan shows bg_man_2 only when selected.
            case R.id.iv_man:
                if (!isman) {
                    isman = true;
                    isgril = false;
                    ivMan.setImageResource(R.mipmap.bg_man_2);
                    ivGril.setImageResource(R.mipmap.bg_gril_1);
                } else {
                    isman = false;
                    isgril = false;
                    ivMan.setImageResource(R.mipmap.bg_man_1);
                    ivGril.setImageResource(R.mipmap.bg_gril_1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_sex;

    }
}
