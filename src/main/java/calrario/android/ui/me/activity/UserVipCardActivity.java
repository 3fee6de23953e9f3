/*
 * Lists the user's membership cards, reloading them from the server on every onResume with a limit
 * of 100 and an optional order id. When the first card has cinema_type 1, it fills a separate
 * header panel and only the remaining cards go to the list. Otherwise every card is listed and the
 * panel is hidden. With type 1 from the intent the screen acts as a picker: tapping a listed card
 * or the header returns the choice with result code 106 and closes. Row buttons change a card
 * password, unbind a card after confirmation, or open recharge; a successful unbind or password
 * change reloads the cards.
 */
package calrario.android.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.me.adapter.UserVipCardAdapter;
import calrario.android.ui.me.bean.VipCardBean;
import calrario.android.util.JumpUtil;
import calrario.android.util.ToastUitl;
import calrario.android.widget.ImmsgDialog.ChangePhoneDialog;

/*我的卡券*/
public class UserVipCardActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_vip_empty)
    TextView tvVipEmpty;
    @BindView(R.id.tv_yue_name)
    TextView tvYueName;
    @BindView(R.id.tv_yue_num)
    TextView tvYueNum;
    @BindView(R.id.ll_day)
    LinearLayout llDay;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_chongzhi)
    TextView tvChongzhi;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.rv_xindongvip)
    RelativeLayout rvXindongvip;

    private int page = 1;
    private UserVipCardAdapter adapter;
    /**
     * Every card from the last response, in server order; index 0 is the header card when the
     * panel is shown.
     */
    private List<VipCardBean.ListBean> data = new ArrayList<>();
    /**
     * Cards shown in the list, which the adapter renders; positions from list clicks index this
     * list, not data.
     */
    private List<VipCardBean.ListBean> datalist = new ArrayList<>();
    /**
     * Picker selection: -1 means none, -2 means the header card, and 0 or more is an index into
     * datalist. It starts from the intent's position extra.
     */
    private int selectpos = -1;
    private ChangePhoneDialog phone_dialog;
    private TextView tv_empty;
    /**
     * 1 turns on picker mode; any other value makes card taps do nothing.
     */
    private int type = 0;
    @BindView(R.id.tv_bindcard)
    TextView tvBindcard;
    /**
     * Passed to the card request, and when non-empty it switches the empty-list text to the
     * message for this cinema's card.
     */
    private String order_id;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_user_vip_card;
    }

    @Override
    public void initView() {
        setTitle("我的会员特权卡");
        setTitleLeftImg(R.mipmap.icon_back_white);
        // Without extras the defaults apply: no selection, not a picker, and an empty order id.
        if (getIntent().getExtras() != null) {
            selectpos = getIntent().getExtras().getInt("position", -1);
            type = getIntent().getExtras().getInt("type", 0);
            order_id = getIntent().getExtras().getString("orderId", "");
        }
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserVipCardAdapter(datalist);

        View view = getLayoutInflater().inflate(R.layout.layout_empty_coupon, rvList, false);
        ImageView iv_empty = view.findViewById(R.id.iv_empty);
        tv_empty = view.findViewById(R.id.tv_empty);

        iv_empty.setImageResource(R.mipmap.icon_empty_card);
        if (order_id != null && order_id.length() > 0) {
            tv_empty.setText("你还没有绑定此影城会员卡哦～");
        } else {
            tv_empty.setText("你还没有开通卡片哦～");
        }

        adapter.setEmptyView(view);
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only picker mode reacts to taps; any previous list selection is cleared first so
                // at most one row stays marked.
                if (type == 1) {
                    if (selectpos > -1) {
                        datalist.get(selectpos).setIsselct(false);
                    }
                    // Tapping the already-selected row deselects it; for example, tapping row 2
                    // twice ends with selectpos -1 and card 0 in the result.
                    if (selectpos != position) {
                        selectpos = position;
                        datalist.get(selectpos).setIsselct(true);
                    } else {
                        datalist.get(selectpos).setIsselct(false);
                        selectpos = -1;

                    }
                    adapter.notifyDataSetChanged();
                    // The caller gets the selection code and the chosen card id, or 0 when nothing
                    // is chosen.
                    Intent intent = new Intent();
                    intent.putExtra("result", selectpos);
                    if (selectpos > -1) {
                        intent.putExtra("card", datalist.get(selectpos).getCard_id());
                    } else {
                        intent.putExtra("card", 0);
                    }
                    setResult(106, intent);
                    finish();
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_changepass://更改密码
                        if (phone_dialog == null) {
                            phone_dialog = new ChangePhoneDialog(UserVipCardActivity.this);
                        }
                        // The dialog is created once and reused, and receives the tapped card's id
                        // as text.
                        phone_dialog.showDialog("更改会员卡密码", datalist.get(position).getCard_id() + "");
                        break;
                    case R.id.tv_jiebang://解绑会员卡
                        EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {
                            @Override
                            public void doCancelAction() {
                            }

                            @Override
                            public void doOkAction() {
                                // Unbinds using the card number of the row that was tapped when
                                // the dialog was opened.
                                getUnbund(datalist.get(position).getCard_no());
                            }
                        };
                        EasyAlertDialogHelper.createOkCancelDiolag(UserVipCardActivity.this, "提示", "确定要解绑此会员卡吗?", "确定", "取消", true, listener).show();
                        break;
                    case R.id.tv_chongzhi://充值
                        // Recharge here uses the tapped row's balance and card id, unlike the
                        // header button, which uses the first card in data.
                        RechargeActivity.start(UserVipCardActivity.this, 3,datalist.get(position).getBalance(), datalist.get(position).getCard_id());
                        break;
                }
            }
        });
    }

    private void getVipCard() {
        // Fetches one page of up to 100 cards, so there is no paging on this screen.
        RestClient.getInstance().getStatisticsService().getVipCard(1, 100, order_id)
                .compose(RxHelper.observableIO2Main(this)).subscribe(new BaseResponse<VipCardBean>() {
            @Override
            public void onSuccess(VipCardBean response) {
                if (response != null) {
                    data.clear();
                    datalist.clear();
                    // An empty or missing list hides the header panel and leaves the list empty,
                    // so the adapter shows its empty view.
                    if (response.getList() != null && response.getList().size() != 0) {
                        data.addAll(response.getList());
                        // cinema_type 1 on the first card decides the layout: that card fills the
                        // header and is left out of datalist.
                        if (response.getList().get(0).getCinema_type() == 1) {
                            tvVipEmpty.setVisibility(View.GONE);
                            tvYueName.setVisibility(View.VISIBLE);
                            tvYueNum.setVisibility(View.VISIBLE);
                            llDay.setVisibility(View.VISIBLE);
                            llPrice.setVisibility(View.VISIBLE);
                            tvVip.setVisibility(View.VISIBLE);
                            tvTime.setVisibility(View.VISIBLE);
                            tvChongzhi.setVisibility(View.VISIBLE);

                            tvYueNum.setText("¥" + response.getList().get(0).getBalance());
                            tvTime.setText("有效期：" + response.getList().get(0).getLife_day() + "个月");
                            // Restores the header check mark when the caller passed -2 as the
                            // preselected position.
                            if (type == 1 && selectpos == -2) {
                                ivSelect.setVisibility(View.VISIBLE);
                            }
                            if (response.getList().size() > 1) {
                                // Shifts the remaining cards up by one; with three cards, data
                                // indices 1 and 2 become datalist indices 0 and 1.
                                datalist.addAll(data.subList(1, data.size()));
                                // The incoming position is read as an index into this shortened
                                // list.
                                if (type == 1 && selectpos > -1) {
                                    datalist.get(selectpos).setIsselct(true);
                                }
                            }
                        } else {
                            tvVipEmpty.setVisibility(View.VISIBLE);
                            tvYueName.setVisibility(View.GONE);
                            tvYueNum.setVisibility(View.GONE);
                            llDay.setVisibility(View.GONE);
                            llPrice.setVisibility(View.GONE);
                            tvVip.setVisibility(View.GONE);
                            tvTime.setVisibility(View.GONE);
                            tvChongzhi.setVisibility(View.GONE);
                            // With no header card, datalist holds the same cards in the same order
                            // as data.
                            datalist.addAll(data);
                            if (type == 1 && selectpos > -1) {
                                datalist.get(selectpos).setIsselct(true);
                            }
                        }


                    } else {
                        tvVipEmpty.setVisibility(View.VISIBLE);
                        tvYueName.setVisibility(View.GONE);
                        tvYueNum.setVisibility(View.GONE);
                        llDay.setVisibility(View.GONE);
                        llPrice.setVisibility(View.GONE);
                        tvVip.setVisibility(View.GONE);
                        tvTime.setVisibility(View.GONE);
                        tvChongzhi.setVisibility(View.GONE);
                    }
                    // Applied only when the response is non-null; a null body leaves the previous
                    // list and panel as they were.
                    adapter.setList(datalist);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg, int errorCode) {
                ToastUitl.showShort(errorMsg);
            }
        });

    }

    private void getUnbund(String card_no) {
        RestClient.getInstance().getStatisticsService().getUnbund(card_no)
                .compose(RxHelper.observableIO2Main(this)).subscribe(new BaseResponse<Object>() {

            @Override
            public void onSuccess(Object response) {
                ToastUitl.showShort("解绑成功");
                // Reloads so the unbound card disappears and the panel is rebuilt from the new
                // first card.
                getVipCard();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg, int errorCode) {
                ToastUitl.showShort(errorMsg);
            }
        });
    }

    /**
     * Sends a code and a new password for the card-password change, then reloads the cards on
     * success; failures only show the server message.
     */
    public void setPssword(String code, String pass) {
        RestClient.getInstance().getStatisticsService().getChangePass(code, pass)
                .compose(RxHelper.observableIO2Main(this)).subscribe(new BaseResponse<Object>() {

            @Override
            public void onSuccess(Object response) {
                ToastUitl.showShort("修改成功");
                getVipCard();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg, int errorCode) {
                ToastUitl.showShort(errorMsg);
            }
        });
    }

    @OnClick({R.id.tv_open, R.id.tv_chongzhi, R.id.rv_xindongvip, R.id.tv_bindcard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_open:
               JumpUtil.GotoActivity(UserVipCardActivity.this, UserOpenCardListActivity.class);
                break;
            case R.id.tv_chongzhi:
                // The header recharge button always acts on the first card in data, which is the
                // header card when the panel is visible.
                RechargeActivity.start(this, 3,data.get(0).getBalance(), data.get(0).getCard_id());
                break;
            case R.id.rv_xindongvip:
                // Tapping the header in picker mode clears any list selection, then toggles
                // between the header card (-2) and nothing (-1).
                if (type == 1) {
                    if (selectpos > -1) {
                        datalist.get(selectpos).setIsselct(false);
                        adapter.notifyDataSetChanged();
                    }
                    if (selectpos == -2) {
                        selectpos = -1;
                        ivSelect.setVisibility(View.GONE);
                    } else {
                        selectpos = -2;
                        ivSelect.setVisibility(View.VISIBLE);
                    }


                    Intent intent = new Intent();
                    intent.putExtra("result", selectpos);
                    // The header card's id goes back only when it ends up selected; otherwise card
                    // 0 is returned along with result -1.
                    if (selectpos == -2) {
                        intent.putExtra("card", data.get(0).getCard_id());
                    } else {
                        intent.putExtra("card", 0);
                    }
                    setResult(106, intent);
                    finish();
                }
                break;
            case R.id.tv_bindcard:
                JumpUtil.GotoActivity(UserVipCardActivity.this, SelectCinemaActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getVipCard();
    }

}
