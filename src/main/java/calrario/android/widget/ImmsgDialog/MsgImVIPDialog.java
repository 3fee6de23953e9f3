/*
 * A dialog that loads VIP card offers and lets the user buy one. showDialog shows it, wires the
 * buttons and fetches the cards. The fetched list feeds two 3-column grids: one displays the
 * offers, and clicking in the other selects an offer, with the first selected after each load.
 * Confirm first fetches the user's card id; only after that arrives does it dismiss and open the
 * payment screen. Network failures show the server's error message as a toast.
 */
package calrario.android.widget.ImmsgDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.SmatLampApp;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.main.activity.ZhifuActivity;
import calrario.android.ui.message.adapter.MsgVipOneAdapter;
import calrario.android.ui.message.adapter.MsgVipTwoAdapter;
import calrario.android.ui.message.bean.CardIdBean;
import calrario.android.ui.message.bean.CardInfoBean;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;

/**
 * 开通会员: the VIP cards (what each gives, then the prices to pick from). The chosen one is
 * pre-paid onto the user's platform card: ZhifuActivity's card recharge (istype 2) with the
 * offer's id and that card's id.
 */
public class MsgImVIPDialog extends Dialog {
    private Context mContext;
    /**
     * Shared with twoAdapter, which holds this very list, so clearing or refilling it here changes
     * what that grid shows. Selection flags live on the beans in it.
     */
    private List<CardInfoBean> dataList = new ArrayList<>();
    private MsgVipOneAdapter oneAdapter;
    private MsgVipTwoAdapter twoAdapter;
    private TextView tv_sure, tv_quxiao;

    public MsgImVIPDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_msg_vip);

        RecyclerView rv_one = findViewById(R.id.rv_one);
        RecyclerView rv_two = findViewById(R.id.rv_two);
        tv_sure = findViewById(R.id.tv_sure);
        tv_quxiao = findViewById(R.id.tv_quxiao);
        rv_one.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_two.setLayoutManager(new GridLayoutManager(mContext, 3));
        oneAdapter = new MsgVipOneAdapter();
        twoAdapter = new MsgVipTwoAdapter();
        rv_one.setAdapter(oneAdapter);
        rv_two.setAdapter(twoAdapter);
        // Only the second grid takes clicks; choosing in it moves the single selected flag.
        twoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                select(position);
            }
        });
        setCanceledOnTouchOutside(true);
    }

    public void showDialog() {
        // show() runs onCreate on the first showing, so the buttons found there exist before the
        // listeners below are set. Calling showDialog before show would leave tv_sure null.
        show();
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to buy until the cards have loaded.
                for (CardInfoBean bean : dataList) {
                    if (bean.isIsselect()) {
                        // select leaves at most one bean flagged, so one click starts at most one
                        // card-id request.
                        getCardId(bean);
                    }
                }
            }
        });
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The cards are fetched again on every showDialog. The old list stays on screen until the
        // reply replaces it.
        getCardInfo();
    }

    /** Marks the card at position as the one to open (the first after each load). */
    private void select(int position) {
        // Sets exactly one flag true and all others false. A position past the end, such as 0 on
        // an empty list, leaves nothing selected.
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setIsselect(i == position);
        }
        twoAdapter.notifyDataSetChanged();
    }

    private void getCardInfo() {
        RestClient.getInstance().getStatisticsService().getCardInfo()
                .compose(RxHelper.observableIO2Main(mContext))
                .subscribe(new BaseResponse<List<CardInfoBean>>() {
                    @Override
                    public void onSuccess(List<CardInfoBean> list) {
                        // The list is cleared and refilled in place and not replaced, because
                        // twoAdapter keeps the reference. A null reply leaves it empty.
                        dataList.clear();
                        if (list != null) {
                            dataList.addAll(list);
                        }
                        // The first grid gets its own copy of the list, but the same bean objects.
                        oneAdapter.setList(new ArrayList<>(dataList));
                        twoAdapter.setList(dataList);
                        // Preselects the first offer, so a plain confirm buys it. On an empty list
                        // nothing is selected and confirm does nothing.
                        select(0);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }

    /** The user's platform card, which the chosen offer is paid onto. */
    private void getCardId(final CardInfoBean bean) {
        RestClient.getInstance().getStatisticsService()
                .getCardId(SPHelperScan.getInstance(SmatLampApp.getAppContext()).getUseId())
                .compose(RxHelper.observableIO2Main(mContext))
                .subscribe(new BaseResponse<CardIdBean>() {
                    @Override
                    public void onSuccess(CardIdBean cardIdBean) {
                        // Dismissed before the null check, so a null reply closes the dialog
                        // without opening payment.
                        dismiss();
                        if (cardIdBean == null) {
                            return;
                        }
                        Intent intent = new Intent(mContext, ZhifuActivity.class);
                        Bundle bundle = new Bundle();
                        // istype 2 selects card recharge. id is the offer id as a string, and
                        // cardid is the user's card as a long.
                        bundle.putInt("istype", 2);
                        bundle.putString("id", bean.getId() + "");
                        bundle.putLong("cardid", cardIdBean.getCard_id());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                        // On failure the dialog stays open so the user can try confirm again.
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }
}
