/*
 * Lets the user order a quantity of a cinema package and start payment for it. The name, unit
 * price and id come from the launching intent's extras. The minus and plus buttons change the
 * quantity and recompute a total rounded to cents. Confirming sends the id and the quantity to the
 * order service and, if an order comes back, opens ZhifuActivity with its order id.
 */
package calrario.android.ui.film.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import calrario.android.R;
import calrario.android.base.ActivityManager;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.film.bean.CreateOrderBean;
import calrario.android.ui.main.activity.ZhifuActivity;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;

public class GoodBuyActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_cut)
    TextView tvCut;
    @BindView(R.id.tv_numb)
    TextView tvNumb;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_all_price_name)
    TextView tvAllPriceName;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Unit price parsed from the "price" extra; it stays 0 if no extras were passed.
     */
    private double price = 0;
    /**
     * Current total shown in tvAllPrice, always recomputed from numb and price.
     */
    private double allPrice = 0;
    /**
     * Quantity being ordered; it starts at 1, and the minus button cannot take it lower.
     */
    private int numb = 1;
    /**
     * Package id sent with the order; it stays empty when no extras were given.
     */
    private String id="";


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_good_buy;
    }

    @Override
    public void initView() {
        setTitle("观影套餐");
        setTitleLeftImg(R.mipmap.icon_back_white);
        ActivityManager.getAppManager().addZhifuActivity(this);
        if (getIntent().getExtras()!=null){
            tvName.setText(getIntent().getExtras().getString("name",""));
            // The display uses the raw extra text with an empty default, but the parse on the next
            // line defaults to "0", so the shown price and the parsed price can differ.
            tvPrice.setText("¥"+getIntent().getExtras().getString("price",""));
            price=getdouble(getIntent().getExtras().getString("price","0"));
            id=getIntent().getExtras().getString("id","");
            // With a quantity of 1 the total equals the unit price.
            allPrice=price;
            tvAllPrice.setText("¥"+getIntent().getExtras().getString("price",""));
        }
        // Shows the phone number stored in SPHelperScan.
        tvPhone.setText("手机号　"+SPHelperScan.getInstance(this).getUsePhone());
    }



    @OnClick({R.id.tv_cut, R.id.tv_add, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cut:
                // Clicks at a quantity of 1 do nothing, which keeps the order at one item or more.
                if (numb>1){
                    numb--;
                    tvNumb.setText(""+numb);
                    // Rounds to cents to hide floating point error: a price of 19.9 times 3 gives
                    // 5969.99… after multiplying by 100, which rounds to 5970 and then becomes
                    // 59.7.
                    allPrice=Math.round(numb*price*100)/100.0;
                    tvAllPrice.setText("¥"+allPrice);
                }

                break;
            case R.id.tv_add:
                // There is no upper limit on the quantity.
                numb++;
                tvNumb.setText(""+numb);
                allPrice=Math.round(numb*price*100)/100.0;
                tvAllPrice.setText("¥"+allPrice);
                break;
            case R.id.tv_sure:
                // The order uses whatever id and numb hold at the moment of the click.
                getCreateOrder();
                break;
        }
    }


    private void getCreateOrder() {
        RestClient.getInstance().getStatisticsService().getCreateOrder(id,numb)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<CreateOrderBean>() {

                    @Override
                    public void onSuccess(CreateOrderBean result) {
                        // A null result is ignored, so the user stays on this screen with no
                        // message.
                        if (result != null) {
                            Bundle bundle = new Bundle();
                            // ZhifuActivity gets "istype" and the order id converted to a string.
                            bundle.putInt("istype", 4);
                            bundle.putString("id", result.getOrder_id()+"");
                            JumpUtil.GotoActivity(GoodBuyActivity.this, bundle, ZhifuActivity.class);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        // On failure only a toast is shown; the quantity and total are left as
                        // they were.
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }
}
