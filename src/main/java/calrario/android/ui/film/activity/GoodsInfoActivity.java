/*
 * Shows the details of one cinema package and is the entry point to buying it or viewing the
 * cinema on a map. The image comes straight from the intent's "img" extra. The other fields are
 * filled once a request by "id" returns. That result is stored and then used by both click
 * actions, so neither action does anything until the request has succeeded.
 */
package calrario.android.ui.film.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.film.bean.GoodInfoBean;
import calrario.android.util.ImageLoader;
import calrario.android.util.JumpUtil;
import calrario.android.util.ToastUitl;

public class GoodsInfoActivity extends BaseActivity {
  @BindView(R.id.iv_img)
  ImageView ivImg;
  @BindView(R.id.tv_cinema_name)
  TextView tvCinemaName;
  @BindView(R.id.tv_good_name)
  TextView tvGoodName;
  @BindView(R.id.tv_price)
  TextView tvPrice;
  @BindView(R.id.tv_cinema_price)
  TextView tvCinemaPrice;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.tv_cinema_info)
  TextView tvCinemaInfo;
  @BindView(R.id.tv_cinema_adress)
  TextView tvCinemaAdress;
  @BindView(R.id.tv_desc)
  TextView tvDesc;
  @BindView(R.id.tv_sure)
  TextView tvSure;
  /**
   * Null until getGoodInfo succeeds; the click handlers check it before using it.
   */
  private GoodInfoBean goodInfoBean;

  @Override
  protected int setLayoutResId() {
    return R.layout.activity_goods_info;
  }

  @Override
  public void initView() {
    setTitle("观影套餐");
    setTitleLeftImg(R.mipmap.icon_back_white);
    // Without extras no request is made, so the page stays empty and both buttons do nothing.
    if (getIntent().getExtras() != null) {
      // The image is loaded from the extra before the details arrive.
      ImageLoader.setPicture(this, getIntent().getExtras().getString("img", ""), ivImg,30);
      getGoodInfo(getIntent().getExtras().getString("id", ""));
    }
  }




  private void getGoodInfo(String id) {
    RestClient.getInstance().getStatisticsService().getGoodInfo(id)
        .compose(RxHelper.observableIO2Main(this))
        .subscribe(new BaseResponse<GoodInfoBean>() {

          @Override
          public void onSuccess(GoodInfoBean result) {
            // Stored before setData runs, so the click handlers use the same data that is
            // displayed.
            goodInfoBean = result;
            setData(result);
          }

          @Override
          public void onFailure(Throwable e, String errorMsg, int code) {
            ToastUitl.showShort(errorMsg);
          }
        });
  }

  private void setData(GoodInfoBean goodInfoBean) {
    tvCinemaName.setText(goodInfoBean.getCinemaName());
    tvGoodName.setText(goodInfoBean.getName());
    // The selling price is shown as the raw string with no currency sign, while the cinema price
    // below has the "影院价:¥" prefix.
    tvPrice.setText(goodInfoBean.getSell_price());
    tvCinemaPrice.setText("影院价:¥" + goodInfoBean.getCross_price());
    tvTime.setText(goodInfoBean.getValidity_date() + "截止");
    tvCinemaInfo.setText(goodInfoBean.getCinemaName());
    tvCinemaAdress.setText(goodInfoBean.getCinemaAddr());
    tvDesc.setText(goodInfoBean.getDesc());
  }


  /**
   * iv_adress has a click binding but no field of its own in this class.
   */
  @OnClick({R.id.tv_sure, R.id.iv_adress})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_sure:   //立即购票
          if (goodInfoBean!=null){
            Bundle bundle = new Bundle();
            // These keys must match what GoodBuyActivity.initView reads.
            bundle.putString("name", goodInfoBean.getName());
            // The id passed on comes from the fetched data, not from the launching extra.
            bundle.putString("id", goodInfoBean.getId());
            bundle.putString("price", goodInfoBean.getSell_price());
            JumpUtil.GotoActivity(this, bundle, GoodBuyActivity.class);
          }

        break;
      case R.id.iv_adress:
        if (goodInfoBean!=null){
          Bundle bundle = new Bundle();
          // The map screen receives the address, the cinema name and the coordinates, all as
          // strings from the fetched data.
          bundle.putString("adress", goodInfoBean.getCinemaAddr());
          bundle.putString("name", goodInfoBean.getCinemaName());
          bundle.putString("latitude", goodInfoBean.getLatitude());
          bundle.putString("longitude", goodInfoBean.getLongitude());
          JumpUtil.GotoActivity(this, bundle, MapActivity.class);
        }

        break;
    }
  }

}
