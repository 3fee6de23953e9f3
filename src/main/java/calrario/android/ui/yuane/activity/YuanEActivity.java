/*
 * Shows the detail of activity 1 for the current user and sends the user either to the join upload
 * screen or to the status screen. getDetail runs on every onResume, and its result drives
 * innitData, which fills the header image and the HTML body and sets the button's look and click
 * target. The participation record inside the result decides the route: no record leads to
 * UploadActivity, and a state from 0 to 3 leads to JoinStatusActivity.
 */
package calrario.android.ui.yuane.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.yuane.bean.YuaneBean;
import calrario.android.util.ImageLoader;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;

//id = 1 援鄂人员活动
public class YuanEActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.bt_sure)
    TextView btSure;
    @BindView(R.id.webview)
    WebView webview;


    @Override
    public void initView() {
        setTitle("援鄂人员活动");
        setTitleLeftImg(R.mipmap.icon_back_white);
    }

    /**
     * The 1 is the same id UploadActivity sends with its join request; on failure only the server
     * message is toasted and the screen keeps its current content.
     */
    private void getDetail() {
        RestClient.getInstance().getStatisticsService()
                .getDetail(1, SPHelperScan.getInstance(this).getUseId())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<YuaneBean>() {

                    @Override
                    public void onSuccess(YuaneBean bean) {
                        innitData(bean);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int errorCode) {
                        ToastUitl.showShort(msg);
                    }
                });
    }


    private void innitData(YuaneBean bean) {
        ImageLoader.loadImage(this, bean.getImgurl(), ivHead);

        // The HTML string is loaded with no base URL, so relative links and images inside it have
        // nothing to resolve against.
        webview.loadDataWithBaseURL(null, bean.getContent(), "text/html", "UTF-8", null);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(true);//支持js
        webview.requestFocus();

        // A null activity object means there is no participation record yet, which gives the join
        // button; a state outside 0 to 3 keeps whatever the button showed before.
        if (bean.getActivity() != null) {
            if (bean.getActivity().getState() == 0 ||
                    bean.getActivity().getState() == 1||
                    bean.getActivity().getState() == 2||
                    bean.getActivity().getState() == 3){
                btSure.setBackgroundResource(R.drawable.shape_fff_bg_40);
                btSure.setText("查看结果");
            }
        }else {
            btSure.setBackgroundResource(R.drawable.view_jianbian_f4);
            btSure.setText("我要参与");
        }

        // Each refresh installs a new listener that replaces the old one, so clicks always use the
        // latest bean.
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getActivity() != null) {

                    if (bean.getActivity().getState() == 0 ||
                    bean.getActivity().getState() == 1||
                    bean.getActivity().getState() == 2 ||
                            bean.getActivity().getState() == 3) {
                        //去审核界面
                        Bundle bundle = new Bundle();
                        // The state becomes the type extra, which JoinStatusActivity maps to its
                        // review, pass or not-passed panel.
                        bundle.putInt("type", bean.getActivity().getState());
                        JumpUtil.GotoActivity(YuanEActivity.this, bundle, JoinStatusActivity.class);
                    }
                } else {
                    JumpUtil.GotoActivity(YuanEActivity.this, UploadActivity.class);
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initView refreshes the button after the user returns from
        // UploadActivity or JoinStatusActivity.
        getDetail();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_yuane;
    }


}
