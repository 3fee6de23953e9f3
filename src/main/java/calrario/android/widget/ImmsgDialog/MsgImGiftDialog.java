/*
 * Shows a bottom sheet of gifts for the matched user, eight to a page in four-column grids, along
 * with that user's avatar and name and the popcorn balance. The first showDialog call builds the
 * pages from MsgGiftBean and caches the MatchDegreeBean, and later calls reuse them. Tapping a
 * gift closes the sheet and calls getBuyGift. That call lowers the local balance numb on success,
 * and on any failure opens an alert leading to UserPopcornActivity.
 */
package calrario.android.widget.ImmsgDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.SmatLampApp;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.me.activity.UserPopcornActivity;
import calrario.android.ui.message.bean.MatchDegreeBean;
import calrario.android.ui.message.bean.MsgGiftBean;
import calrario.android.util.ImageLoader;
import calrario.android.util.SPHelperScan;
import calrario.android.widget.indicator.CirclePageIndicator;
import calrario.android.widget.viewpage.GridViewAdapter;
import calrario.android.widget.viewpage.ViewPagerAdapter;

/**
 * 赠送礼物
 */
public class MsgImGiftDialog extends Dialog {

    private Context mContext;

    /**
     * Pager adapter, filled once with gridList, one GridView per page.
     */
    private ViewPagerAdapter mAdapter;
    private List<MsgGiftBean.DataBean> dataList = new ArrayList<>();
    private List<GridView> gridList = new ArrayList<>();


    private ViewPager view_pager;
    private CirclePageIndicator indicator;
    private ImageView iv_heand_img;
    private TextView tv_name_nick, tv_bomihau_num;
    private MatchDegreeBean mMatchDegreeBean;

    public MsgImGiftDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_msg_gift);
        iv_heand_img = findViewById(R.id.iv_heand_img);
        tv_name_nick = findViewById(R.id.tv_name_nick);
        tv_bomihau_num = findViewById(R.id.tv_bomihau_num);
        view_pager = findViewById(R.id.view_page);
        indicator = findViewById(R.id.indicator);

        mAdapter = new ViewPagerAdapter();
        view_pager.setAdapter(mAdapter);
        indicator.setViewPager(view_pager);

        setCanceledOnTouchOutside(true);
        //获得window窗口的属性
        Window window = getWindow();
        // Pins the sheet to the bottom edge with no dim layer behind it; the lines below stretch
        // it to full width.
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawableResource(R.drawable.border_fff_10);
        //设置窗口宽度为充满全屏
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Local popcorn balance. It is set from the gift list on first load and lowered after each
     * successful purchase. It is shown again on the next showDialog.
     */
    private long numb = 0;

    /**
     * Data loads only while dataList is empty, so the beans passed to later calls are ignored. The
     * balance line is refreshed on every call to show numb after any purchases.
     */
    public void showDialog(MsgGiftBean bean, MatchDegreeBean matchDegreeBean) {
        show();
        if (null == dataList || dataList.size() == 0) {
            initDatas(bean, matchDegreeBean);
        }
        tv_bomihau_num.setText("" + numb);
    }

    /**
     * Rebuilds the pages from scratch. It clears both lists, copies the gifts, then creates one
     * GridView per page, each with a GridViewAdapter given the whole list and its page index x.
     */
    private void initDatas(MsgGiftBean bean, MatchDegreeBean matchDegreeBean) {
        this.mMatchDegreeBean = matchDegreeBean;
        if (dataList.size() > 0) {
            dataList.clear();
        }
        if (gridList.size() > 0) {
            gridList.clear();
        }
        dataList.addAll(bean.getData());

        // 每页 8 个礼物
        int pageNumber = dataList.size() % 8 == 0 ? dataList.size() / 8 : dataList.size() / 8 + 1;
        for (int x = 0; x < pageNumber; x++) {
            GridView gridView = new GridView(mContext);
            GridViewAdapter adapter = new GridViewAdapter(mContext, dataList, x, new GridViewAdapter.ISlipClickAction() {
                @Override
                public void onAction(int position, MsgGiftBean.DataBean item) {
                    // Reads the field mMatchDegreeBean, set at the top of initDatas, and sends its
                    // fid along with the gift's id and popcorn price.
                    if (null != mMatchDegreeBean) {
                        dismiss();
                        getBuyGift(mMatchDegreeBean.getFid(), item.getId(), item.getPopcorns());
                    }
                }
            });
            gridView.setNumColumns(4);
            gridView.setAdapter(adapter);
            gridList.add(gridView);
        }
        mAdapter.add(gridList);

        ImageLoader.setCirclePicture(mContext, iv_heand_img, matchDegreeBean.getF_avatar());
        tv_name_nick.setText(matchDegreeBean.getF_name());
        // The balance starts from the server value here and is afterwards changed only locally, by
        // getBuyGift.
        numb = bean.getPopcorns();
        tv_bomihau_num.setText("" + bean.getPopcorns());
    }

    /**
     * Buys giftid for fid under the stored user id. The success handler subtracts the captured
     * popcorns: a balance of 100 and a 30-popcorn gift leave 70, shown on the next showDialog.
     */
    private void getBuyGift(String fid, int giftid, int popcorns) {
        RestClient.getInstance()
                .getStatisticsService()
                .getBuyGift(SPHelperScan.getInstance(SmatLampApp.getAppContext()).getUseId(),  giftid, fid)
                .compose(RxHelper.observableIO2Main(mContext))
                .subscribe(new BaseResponse<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        numb = numb - popcorns;
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {
                        // Every failure shows the recharge prompt, whatever its code.
                        showDisErrorlog();
                    }
                });
    }

    /**
     * Builds a cancellable OK/cancel alert with EasyAlertDialogHelper. OK starts
     * UserPopcornActivity, and cancel does nothing.
     */
    private void showDisErrorlog() {
        //爆米花不足，提示去充值
        EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {

            }

            @Override
            public void doOkAction() {
                Intent intent = new Intent(mContext, UserPopcornActivity.class);
                mContext.startActivity(intent);
            }

        };
        EasyAlertDialogHelper.createOkCancelDiolag(mContext, "提示", "您的爆米花数量不够,去充值?",
                "确定", "取消", true, listener).show();
    }
}
