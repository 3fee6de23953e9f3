/*
 * Shows one of three status panels, chosen by the integer "type" extra from the launching Intent,
 * and sets the screen title to match.
 */
package calrario.android.ui.yuane.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import calrario.android.R;
import calrario.android.base.BaseActivity;

public class JoinStatusActivity extends BaseActivity {

    @BindView(R.id.ll_review)
    LinearLayout llReview;
    @BindView(R.id.ll_pass)
    LinearLayout llPass;
    @BindView(R.id.ll_not_pass)
    LinearLayout llNotPass;

    /**
     * Defaults to 0, so a launch without extras shows the review panel.
     */
    private int type=0;

    @Override
    public void initView() {
        setTitleLeftImg(R.mipmap.icon_back_white);
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("type", 0);
        }
        // Types 0 and 1 share the review panel, 2 shows the pass panel and 3 shows the not-passed
        // panel; any other value leaves the title and panel visibility as the layout defines them.
        if (type==0||type==1){
            setTitle("审核");
            llReview.setVisibility(View.VISIBLE);
            llNotPass.setVisibility(View.GONE);
            llPass.setVisibility(View.GONE);
        }else if (type==2){
            setTitle("审核结果");
            llReview.setVisibility(View.GONE);
            llNotPass.setVisibility(View.GONE);
            llPass.setVisibility(View.VISIBLE);
        }else if (type==3){
            setTitle("审核结果");
            llReview.setVisibility(View.GONE);
            llNotPass.setVisibility(View.VISIBLE);
            llPass.setVisibility(View.GONE);
        }

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_joinstatus;
    }
}
