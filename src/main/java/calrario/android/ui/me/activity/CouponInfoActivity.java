/*
 * Shows one gift coupon's details. initView sets the title bar, reads the coupon id from the
 * intent and requests it. A non-null response is passed to setData, which loads the icon and fills
 * the name, description, expiry and code views.
 */
package calrario.android.ui.me.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.me.bean.CouponInfoBean;
import calrario.android.util.ImageLoader;
import calrario.android.util.ToastUitl;

public class CouponInfoActivity extends BaseActivity {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_dex)
    TextView tvDex;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_dingdan)
    TextView tvDingdan;
    @BindView(R.id.tv_code)
    TextView tvCode;
    /**
     * 0 when the intent has no "id" extra; the request is still made with 0.
     */
    private int id = 0;

    @Override
    public void initView() {
        setTitleLeftImg(R.mipmap.icon_back_white);
        setTitle("礼品券详情");
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getInt("id", 0);
        }
        getCouponInfo();
    }

    /**
     * 获取礼品券信息
     */
    private void getCouponInfo() {
        RestClient.getInstance().getStatisticsService().getCouponInfo(id).compose(RxHelper.<CouponInfoBean>observableIO2Main(this))
                .subscribe(new BaseResponse<CouponInfoBean>() {
                    @Override
                    public void onSuccess(CouponInfoBean couponInfoBean) {
                        // A null body leaves every view with its layout default.
                        if (couponInfoBean != null) {
                            setData(couponInfoBean);
                        }
                    }

                    // A failure is told in a toast; the views keep their layout defaults.
                    @Override
                    public void onFailure(Throwable e, String message, int code) {
                        ToastUitl.showShort(message);
                    }
                });
    }

    private void setData(CouponInfoBean bean) {
        // Fit-center scaling shows the whole icon inside the view without cropping.
        ImageLoader.loadFitCenter(this, bean.getIcon(), ivImg);
        tvName.setText(getText(bean.getTitle()));
        tvDex.setText(getText(bean.getDesc()));
        // The expiry text is the server's preformatted string after the fixed prefix, with no date
        // parsing here.
        tvTime.setText("有效期至" + getText(bean.getEndtime_string()));
        // A full-width space separates the label from the code.
        tvCode.setText("验证码:　" + getText(bean.getCode()));
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_coupon_info;
    }
}
