/*
 * Shows one screening of a film with its seat map, lets the user switch to another screening at
 * the same cinema, and locks the chosen seats as either a group-buy order or a plain purchase.
 * initView reads the screening from the intent extras and starts requests for the screening list,
 * open groups, seat map and any unpaid order. Their callbacks refill the shared fields filmBean,
 * listFilmTime, groupWorkBean and listSeat. Seat choices arrive through the OnChooseSeatListener
 * callbacks, which keep price and selectSeat; the confirm buttons read both before calling
 * getLockSeat, and a locked or unpaid order opens FilmBuyActivity with its order id.
 */
package calrario.android.ui.film.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.utils.SocializeUtils;
import com.widget.seatview.OnChooseSeatListener;
import com.widget.seatview.SeatData;
import com.widget.seatview.SeatView;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.film.adapter.FilmInfoRowAdapter;
import calrario.android.ui.film.bean.CinemaRowBean;
import calrario.android.ui.film.bean.CreateOrderBean;
import calrario.android.ui.film.bean.GroupWorkBean;
import calrario.android.ui.film.bean.NowFilmBean;
import calrario.android.ui.film.bean.Seat;
import calrario.android.ui.film.bean.SeatListBean;
import calrario.android.util.ImageLoader;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;
import calrario.android.util.TimeUtil;
import calrario.android.util.ToastUitl;
import calrario.android.widget.ImmsgDialog.FileGroupDialog;
import calrario.android.widget.UpView;

/**
 * 电影详情
 */
public class FilmInfoActivity extends BaseActivity implements OnChooseSeatListener {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_film_name)
    TextView tvFilmName;
    @BindView(R.id.tv_film_time)
    TextView tvFilmTime;
    @BindView(R.id.tv_film_hall)
    TextView tvFilmHall;
    @BindView(R.id.tv_film_next)
    TextView tvFilmNext;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_sure_right)
    LinearLayout tvSureRight;
    @BindView(R.id.rv_film_time)
    RecyclerView rvFilmTime;
    @BindView(R.id.seat_view)
    SeatView seatView;
    @BindView(R.id.tv_select_seat)
    TextView tvSelectSeat;
    @BindView(R.id.tv_sure_right_one)
    TextView tvSureRightOne;
    @BindView(R.id.tv_sure_right_two)
    TextView tvSureRightTwo;
    @BindView(R.id.vf_list)
    UpView vfList;
    @BindView(R.id.tv_vf_text)
    TextView tvVfText;
    @BindView(R.id.ll_vf_text)
    LinearLayout llVfText;
    @BindView(R.id.ll_double_sure)
    LinearLayout llDoubleSure;
    /**
     * Latest open-group response; set to null after an empty or failed fetch. The countdown finish
     * handler keeps its list aligned index by index with vfList's child rows, and the row click
     * reads that list by row index.
     */
    private GroupWorkBean groupWorkBean;
    /**
     * Raw seats from the last getSeat response, cleared and refilled on every call before being
     * mapped to SeatData.
     */
    private List<Seat> listSeat = new ArrayList<>();
    /**
     * Screenings shown in the horizontal list; the adapter was built over this same list instance.
     */
    private List<NowFilmBean> listFilmTime = new ArrayList<>();
    private FilmInfoRowAdapter adapter;
    /**
     * Index in listFilmTime of the highlighted screening; the item click clears the flag at this
     * index before moving it, so only one entry stays selected.
     */
    private int selectFilmPos = 0;
    /**
     * Whether the screening list is expanded; flipped by the tv_film_next button.
     */
    private boolean isshowtime = false;
    /**
     * 选中的场次
     */
    private NowFilmBean filmBean;
    /**
     * Copied from filmBean in initData and sent as the last argument of getSeat, so initData has
     * to run before getSeat after a screening change.
     */
    private String filmId = "";
    /**
     * Starts from the intent extra, is replaced by the picture in the screening-list response, and
     * is handed to FilmBuyActivity.
     */
    private String filmPic = "";
    /**
     * Index of the tapped group row, -1 when none; reset whenever the screening changes.
     */
    private int selectGroupPosition = -1;
    private FileGroupDialog fileGroupDialog;
    /**
     * Group id sent with getLockSeat; empty until setgroupe stores one, and cleared when the
     * screening changes.
     */
    private String selectGroupid = "";
    /**
     * Running group countdowns keyed by the hash code of each row's time TextView, so
     * cancelAllTimers can reach them.
     */
    private SparseArray<CountDownTimer> countDownCounters = new SparseArray<>();


    @Override
    public void initView() {
        setTitleRightImg(R.mipmap.icon_film_share);
        setTitleLeftImg(R.mipmap.icon_back_white);
        // The screening arrives serialized under "data"; the picture and title set here are later
        // replaced by the getCinemaRow response.
        if (getIntent().getExtras() != null) {
            filmBean = (NowFilmBean) getIntent().getExtras().getSerializable("data");
            filmPic = getIntent().getExtras().getString("filmPic", "");
            ImageLoader.setPicture(this, filmPic, ivImg, 30);
            setTitle(getIntent().getExtras().getString("filmName", ""));
            // initData reads filmBean, so it can only run after the extra has been read.
            initData();
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFilmTime.setLayoutManager(linearLayoutManager);
        adapter = new FilmInfoRowAdapter(listFilmTime);
        rvFilmTime.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clear the old highlight first so only the tapped screening stays flagged.
                listFilmTime.get(selectFilmPos).setSelect(false);

                selectFilmPos = position;
                listFilmTime.get(selectFilmPos).setSelect(true);
                adapter.notifyDataSetChanged();
                filmBean = listFilmTime.get(position);
                // Dropping the group choice keeps a group from the previous screening from being
                // sent with a lock on the new one.
                selectGroupPosition = -1;
                selectGroupid = "";
                // initData refreshes filmId and the buttons before the group and seat requests for
                // the new screening go out.
                initData();
                getGroupWork();
                getSeat();

            }
        });

        seatView.setOnChooseSeatListener(this);
        seatView.setSeatState(1);
        // These requests run independently, so their responses can arrive in any order; the seat
        // map is only requested when a screening is known.
        getCinemaRow();
        getGroupWork();
        if (filmBean != null)
            getSeat();
        getOrderId();

        vfList.setOnItemClickListener(new UpView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (fileGroupDialog == null) {
                    fileGroupDialog = new FileGroupDialog(FilmInfoActivity.this);
                }
                // The row's place among the flipper's children indexes groupWorkBean's list: rows
                // and list entries are removed together when a group's time runs out.
                selectGroupPosition = vfList.indexOfChild(view);
                GroupWorkBean.ListBean lisBean = groupWorkBean.getList().get(selectGroupPosition);

                // The dialog gets the tapped group's id, size, owner and deadline, plus the group
                // price of the current screening.
                fileGroupDialog.showDialog(lisBean.getId(), filmBean.getGroup_price(),
                        lisBean.getTotal_people(), lisBean.getUser_avatar(), lisBean.getUser_nickname(), lisBean.getDeadline());

            }
        });

    }

    private void initData() {
        // A group-enabled screening shows the share icon and the group button beside the plain buy
        // button; otherwise both are hidden and the buy button takes the darker colour.
        if (filmBean.getIs_group_work() == 1) {
            getRightImageView().setVisibility(View.VISIBLE);
            tvSureRight.setVisibility(View.VISIBLE);
            tvSureRightOne.setText(filmBean.getGroup_price() + "元拼团");
            tvSureRightTwo.setText(filmBean.getGroup_desc());
            tvSure.setVisibility(View.VISIBLE);
            tvSure.setBackgroundColor(Color.parseColor("#B18FF7"));
        } else {
            getRightImageView().setVisibility(View.GONE);
            tvSure.setBackgroundColor(Color.parseColor("#8E70DE"));
            tvSure.setVisibility(View.VISIBLE);
            tvSureRight.setVisibility(View.GONE);
        }

        // Shown as start and stop time joined by " ~ ".
        tvFilmTime.setText(filmBean.getShowTime() + " ~ " + filmBean.getStopTime());
        tvFilmHall.setText(filmBean.getHallName());
        filmId = filmBean.getId();
    }

    private void getCinemaRow() {
        String showId;
        // For type 2 the FeatureAppNo is used as the show id, otherwise ShowId; getGroupWork,
        // getSeat and getLockSeat apply the same rule.
        if (filmBean.getType() == 2) {
            showId = filmBean.getFeatureAppNo();
        } else
            showId = filmBean.getShowId();
        // The cinema id and type come from the stored preferences, not from filmBean.
        RestClient.getInstance().getStatisticsService().getCinemaRow(showId, SPHelperScan.getInstance(this).getUseCinemaId(), SPHelperScan.getInstance(this).getUseCinemaType())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<CinemaRowBean>() {
                    @Override
                    public void onSuccess(CinemaRowBean bean) {
                        // Clearing first means a null or empty response leaves the screening list
                        // empty.
                        listFilmTime.clear();
                        if (bean != null && bean.getData() != null&&bean.getData().size()>0) {
                            listFilmTime.addAll(bean.getData());
                        }
                        if (bean != null) {
                            // The title takes the film name and tvFilmName takes the cinema name
                            // from the response.
                            setTitle(bean.getFilmName());
                            tvFilmName.setText(bean.getCinemaName());
                            filmPic = bean.getPic();
                        }
                        // A screening matches only when both ShowId and FeatureAppNo are equal;
                        // the first match replaces filmBean with the server's object, becomes the
                        // highlighted entry and refreshes the header through initData.
                        if (filmBean != null) {
                            for (int i = 0; i < listFilmTime.size(); i++) {
                                if (listFilmTime.get(i).getShowId().equals(filmBean.getShowId()) &&
                                        listFilmTime.get(i).getFeatureAppNo().equals(filmBean.getFeatureAppNo())) {
                                    selectFilmPos = i;
                                    filmBean = listFilmTime.get(i);
                                    listFilmTime.get(i).setSelect(true);
                                    initData();
                                    break;
                                }
                            }
                        }
                        adapter.setList(listFilmTime);


                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int code) {
                        ToastUitl.showShort(msg);
                    }
                });
    }

    private void getGroupWork() {
        String showId;
        if (filmBean.getType() == 2) {
            showId = filmBean.getFeatureAppNo();
        } else
            showId = filmBean.getShowId();
        RestClient.getInstance().getStatisticsService().getGroupWork(showId)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<GroupWorkBean>() {
                    @Override
                    public void onSuccess(GroupWorkBean bean) {
                        // A null body or a failure clears timers, rows and the banner, so groups
                        // from a previous screening do not stay visible.
                        if (bean != null) {
                            groupWorkBean = bean;
                            setData();
                        } else {
                            groupWorkBean = null;

                            cancelAllTimers();
                            vfList.removeAllViews();
                            llVfText.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int code) {
                        groupWorkBean = null;
                        cancelAllTimers();
                        vfList.removeAllViews();
                        llVfText.setVisibility(View.GONE);
                    }
                });
    }

    private void setData() {
        // 在设置新数据之前清理旧的倒计时
        cancelAllTimers();

        List<View> groupList = new ArrayList<>();
        if (groupWorkBean.getList().size() > 0) {
            llVfText.setVisibility(View.VISIBLE);
            // For example three groups at price 19.9 give "3人在19.9元拼团,可直接参与".
            tvVfText.setText(groupWorkBean.getList().size() + "人在" + groupWorkBean.getPrice() + "元拼团,可直接参与");
            for (int i = 0; i < groupWorkBean.getList().size(); i++) {
                final View view = View.inflate(this, R.layout.item_film_group_list, null);
                ImageView ivIconHead = view.findViewById(R.id.iv_icon_head);
                ImageLoader.setCirclePicture(this, ivIconHead, groupWorkBean.getList().get(i).getUser_avatar());
                TextView tvName = view.findViewById(R.id.tv_name);
                tvName.setText(groupWorkBean.getList().get(i).getUser_nickname());
                TextView tvGroupNum = view.findViewById(R.id.tv_group_num);
                tvGroupNum.setText(groupWorkBean.getList().get(i).getTotal_people() + "人");
                TextView tvGroup = view.findViewById(R.id.tv_group);
                tvGroup.setText(groupWorkBean.getPrice() + "元拼团");
                TextView tvTime = view.findViewById(R.id.tv_time);
                // Static deadline text shown first; a running countdown overwrites it every
                // second.
                tvTime.setText(TimeUtil.gettime(groupWorkBean.getList().get(i).getDeadline()));
                // The value is treated as seconds and multiplied by 1000 for the timer; 90 gives a
                // 90000 ms countdown ticking once per second.
                long time = 1000L * TimeUtil.gettimecha(groupWorkBean.getList().get(i).getDeadline());
                // A row whose deadline is not in the future still shows, with no timer and a zero
                // remaining time.
                if (time > 0) {
                    CountDownTimer countDownTimer = new CountDownTimer(time, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Remaining milliseconds are truncated to whole seconds and formatted
                            // by getShowTime.
                            int sec = (int) millisUntilFinished / 1000;
                            tvTime.setText("剩余" + getShowTime(sec));
                        }

                        @Override
                        public void onFinish() {
                            tvTime.setText("剩余00:00");
                            // 从视图中移除倒计时结束的项
                            int at = vfList.indexOfChild(view);
                            vfList.removeViewAt(at);
                            // 从数据列表中删除相应的项
                            groupWorkBean.getList().remove(at);
                        }
                    }.start();
                    // 将CountDownTimer存储在集合中，确保使用唯一的键
                    countDownCounters.put(tvTime.hashCode(), countDownTimer);
                } else {
                    tvTime.setText("剩余00:00");
                }
                groupList.add(view);
            }
        } else {
            llVfText.setVisibility(View.GONE);
        }
        // 设置新的数据到UpView
        vfList.setViews(groupList);
    }


    /**
     * 取消所有未完成的倒计时定时器
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        int size = countDownCounters.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = countDownCounters.get(countDownCounters.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }


    /**
     * Uses hours only from 60 minutes up; 3725 seconds gives 62 minutes, so 1 hour and 2 minutes,
     * "01:02:05", while 125 seconds gives "02:05".
     */
    private String getShowTime(int sec) {
        String result = "";
        int min = sec / 60;
        if (min >= 60) {
            int h = (min / 60);
            // 计算小时后的剩余分钟
            int hourmin = min - (h * 60);
            result = String.format("%02d:%02d:%02d", h, hourmin, sec % 60);
        } else {
            result = String.format("%02d:%02d", min, sec % 60);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Cancelling before teardown stops ticks and finish handlers from touching this activity's
        // views after it is destroyed.
        cancelAllTimers();
        super.onDestroy();
    }

    private void getSeat() {
        String showId;
        if (filmBean.getType() == 2) {
            showId = filmBean.getFeatureAppNo();
        } else
            showId = filmBean.getShowId();
        // Unlike getCinemaRow, the cinema id here comes from filmBean, and the type is sent as a
        // string.
        RestClient.getInstance().getStatisticsService().getSeat(showId, filmBean.getCinemaId(), filmBean.getType() + "", filmBean.getFeatureAppNo(), filmId)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<SeatListBean>() {
                    @Override
                    public void onSuccess(SeatListBean bean) {
                        listSeat.clear();
                        if (bean != null && bean.getList() != null) {
                            listSeat.addAll(bean.getList());
                        }
                        if (listSeat != null) {
                            List<SeatData> seatDataList = new ArrayList<>();
                            for (Seat seat : listSeat) {
                                SeatData seatData = new SeatData();
                                // Status 1 maps to state 0 and any other status to state 1.
                                seatData.state = seat.getStatus() == 1 ? 0 : 1;
                                // The point's x holds the row number and y the column number.
                                seatData.point = new Point(seat.getRowNo(), seat.getColumnNo());
                                // Love-seat status 0 gives type 0, 1 gives type 1, and any other
                                // value gives type 2.
                                if (seat.getLovestatus() != 0) {
                                    seatData.type = seat.getLovestatus() == 1 ? 1 : 2;
                                } else
                                    seatData.type = 0;
                                seatData.price = seat.getPrice();
                                seatData.seatId = seat.getSeatId();
                                seatData.FeatureAppNo = seat.getFeatureAppNo();
                                seatData.seatName = seat.getSeatNo();
                                seatDataList.add(seatData);
                            }

                            FilmInfoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The seat data is handed to the seat view through
                                    // runOnUiThread.
                                    seatView.setSeatData(seatDataList);
                                }
                            });

                        }
                        tvSure.setText("请先选座");
                        // Zero price makes both confirm branches stop at their first check until
                        // onSelectedSeatChanged reports a new selection.
                        price = 0;
                        tvSelectSeat.setText("");
                        tvSelectSeat.setVisibility(View.GONE);

                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int code) {
                        ToastUitl.showShort(msg);
                    }
                });
    }

    /**
     * 情侣座超出数量限制
     */
    @Override
    public void onPickLoverSeatOverMaxCount(int maxLoverSeatCount) {
        Toast.makeText(this, "情侣座超出座位数量限制", Toast.LENGTH_SHORT).show();
    }

    /**
     * 选择超出限制
     */
    @Override
    public void onSelectedSeatOverMaxCount(int maxSeatCount) {
        Toast.makeText(this, "最多选择" + maxSeatCount + "个座位", Toast.LENGTH_SHORT).show();
    }

    /**
     * 不能留空座
     */
    @Override
    public void onSelectSeatNotMatchRegular() {
        Toast.makeText(this, "不能留空座", Toast.LENGTH_SHORT).show();
    }

    /**
     * Sum of the selected seats' prices; zero means nothing is selected, and both confirm branches
     * test it first.
     */
    private double price = 0.00;
    /**
     * Copy of the seat view's latest selection, read by the confirm buttons to build the seat
     * names and ids.
     */
    private List<SeatData> selectSeat = new ArrayList<>();

    /**
     * 选中座位 回调
     *
     * @param seatsList
     */
    @Override
    public void onSelectedSeatChanged(List<SeatData> seatsList) {
        selectSeat.clear();
        // A null or empty selection resets the summary and price and leaves selectSeat empty.
        if (seatsList == null || seatsList.size() == 0) {
            tvSure.setText("请先选座");
            price = 0;
            tvSelectSeat.setText("");
            tvSelectSeat.setVisibility(View.GONE);
            return;
        }
        tvSelectSeat.setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder();
        price = 0.00;
        // Names are joined with two full-width spaces for display while prices are summed; two
        // 35.0 seats show "总价 ¥70.0".
        for (SeatData seat : seatsList) {
            sb.append(seat.seatName);
            sb.append("　　");
            price = price + seat.price;
        }
        selectSeat.addAll(seatsList);
        tvSelectSeat.setText(sb);
        tvSure.setText("总价 ¥" + price);


    }

    /**
     * 选中的座位被售出
     */
    @Override
    public void onSelectedSeatSold() {
        Toast.makeText(this, "选择的座位已被售出", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_film_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_sure, R.id.tv_film_next, R.id.tv_sure_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure_right:
                // The group branch needs a selection and at most max_ticket_num seats; otherwise
                // it shows the screening's group description as the hint.
                if (price <= 0) {
                    ToastUitl.showShort("请先选座");
                    return;
                }

                if (selectSeat == null || selectSeat.size() > filmBean.getMax_ticket_num()) {
                    ToastUitl.showShort(filmBean.getGroup_desc());
                    return;
                }
                // Names and ids are joined in the same order with commas: seats A (id 11) and B
                // (id 12) give "A,B" and "11,12".
                StringBuilder sb = new StringBuilder();
                StringBuilder sbid = new StringBuilder();
                for (int i = 0; i < selectSeat.size(); i++) {
                    if (i == 0) {
                        sb.append(selectSeat.get(i).seatName);
                        sbid.append(selectSeat.get(i).seatId);
                    } else {
                        sb.append(",");
                        sb.append(selectSeat.get(i).seatName);
                        sbid.append(",");
                        sbid.append(selectSeat.get(i).seatId);
                    }
                }
                // Type 1 asks for a group order, together with selectGroupid.
                getLockSeat(sb.toString(), sbid.toString(), 1);

                break;
            case R.id.tv_sure:
                if (price <= 0) {
                    ToastUitl.showShort("请先选座");
                    return;
                }
                if (selectSeat == null || selectSeat.size() <= 0) {
                    return;
                }
                StringBuilder sb1 = new StringBuilder();
                StringBuilder sbid1 = new StringBuilder();
                for (int i = 0; i < selectSeat.size(); i++) {
                    if (i == 0) {
                        sb1.append(selectSeat.get(i).seatName);
                        sbid1.append(selectSeat.get(i).seatId);
                    } else {
                        sb1.append(",");
                        sb1.append(selectSeat.get(i).seatName);
                        sbid1.append(",");
                        sbid1.append(selectSeat.get(i).seatId);
                    }
                }
                // Type 2 asks for a plain order without a group.
                getLockSeat(sb1.toString(), sbid1.toString(), 2);
                break;
            case R.id.tv_film_next:
                // Toggles the screening list and the button label between collapse and change.
                if (isshowtime) {
                    tvFilmNext.setText("更换场次");
                    isshowtime = false;
                    rvFilmTime.setVisibility(View.GONE);
                } else {
                    tvFilmNext.setText("收起场次");
                    isshowtime = true;
                    rvFilmTime.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Sends the shared show-id rule, the stored cinema id and type, the comma lists, the order
     * type and selectGroupid; success opens FilmBuyActivity with the new order id and picture.
     */
    private void getLockSeat(String seatNo, String seatId, int selectType) {
        //1参加拼团开团 2不拼团单独购买
        String showId;
        if (filmBean.getType() == 2) {
            showId = filmBean.getFeatureAppNo();
        } else
            showId = filmBean.getShowId();
        RestClient.getInstance().getStatisticsService().getLockSeat(showId, SPHelperScan.getInstance(this).getUseCinemaId(), SPHelperScan.getInstance(this).getUseCinemaType(),
                        seatId, seatNo, filmBean.getFeatureAppNo(), selectType, selectGroupid)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<CreateOrderBean>() {
                    @Override
                    public void onSuccess(CreateOrderBean bean) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("orderId", bean.getOrder_id());
                        bundle.putString("filmPic", filmPic);
                        JumpUtil.GotoActivity(FilmInfoActivity.this, bundle, FilmBuyActivity.class);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int code) {
                        ToastUitl.showShort(msg);
                    }
                });
    }

    /**
     * Skips the refresh on the first onResume because initView has already started those requests.
     */
    private boolean isfrist = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (!isfrist) {
            // Coming back to this screen reloads the seat map and checks again for an unpaid
            // order.
            if (filmBean != null) {
                getSeat();
                getOrderId();
            }
        }
        isfrist = false;
    }

    /**
     * 订单是否未支付
     */
    private void getOrderId() {
        // Only a positive order id opens the dialog; a failed check is ignored without a message.
        RestClient.getInstance().getStatisticsService().getOrderId()
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<CreateOrderBean>() {
                    @Override
                    public void onSuccess(CreateOrderBean bean) {
                        if (bean != null && bean.getOrder_id() > 0) {
                            EasyAlertDialogHelper.OnDialogActionListener onDialogActionListener =
                                    new EasyAlertDialogHelper.OnDialogActionListener() {

                                        @Override
                                        public void doCancelAction() {
                                            //取消订单
                                            getCancelOrderId(bean.getOrder_id());

                                        }

                                        @Override
                                        public void doOkAction() {
                                            //继续去支付
                                            Bundle bundle = new Bundle();
                                            bundle.putLong("orderId", bean.getOrder_id());
                                            bundle.putString("filmPic", filmPic);
                                            JumpUtil.GotoActivity(FilmInfoActivity.this, bundle, FilmBuyActivity.class);
                                        }

                                    };
                            EasyAlertDialogHelper.createOkCancelDiolag(FilmInfoActivity.this,
                                    "温馨提示", "　　您还有未支付订单,是否去支付?",
                                    "去支付", "取消订单",
                                    true, onDialogActionListener).show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int code) {

                    }
                });
    }

    /**
     * 取消订单
     */
    private void getCancelOrderId(Long orderId) {
        RestClient.getInstance().getStatisticsService().getCancelOrderId(orderId)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseResponse<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        // Reloading the seats shows the places released by the cancelled order.
                        getSeat();
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int code) {
                        ToastUitl.showShort(msg);
                    }
                });
    }


    /**
     * Switches the footer to group mode, showing only the group button, and stores the group id
     * that getLockSeat sends with type 1.
     */
    public void setgroupe(String selectGroupid) {
        tvSureRight.setVisibility(View.VISIBLE);
        tvSureRightOne.setText(filmBean.getGroup_price() + "元拼团");
        tvSureRightTwo.setText(filmBean.getGroup_desc());
        tvSure.setVisibility(View.GONE);
        this.selectGroupid = selectGroupid;
    }

    @Override
    protected void onRightImageViewClick(View view) {
        // Sharing runs only when the screening has a share image; the page path carries the cinema
        // id, type, show id and FeatureAppNo of the current screening.
        if (!TextUtils.isEmpty(filmBean.getShare_img())) {
            // 适用于微信小程序
            UMMin umMin = new UMMin("http://mobile.umeng.com/social");

//         设置缩略图
            umMin.setThumb(new UMImage(this, filmBean.getShare_img()));

//         设置小程序标题
            umMin.setTitle(filmBean.getShare_title());

//         设置小程序描述
            umMin.setDescription(filmBean.getShare_detail());

//         设置小程序页面路径
            umMin.setPath("pages/seatSelect/seatSelect?cinemaId=" + filmBean.getCinemaId() + "&type=" + filmBean.getType() + "&showId=" + filmBean.getShowId() + "&FeatureAppNo=" + filmBean.getFeatureAppNo());

//         设置小程序原始id,在微信平台查询
            umMin.setUserName("YOUR_MINI_PROGRAM_ID");

            // The share goes to the WEIXIN platform, with umShareListener reporting its progress.
            new ShareAction(this)
                    .withMedia(umMin)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .share();
        }
    }

    /**
     * Shows the progress dialog when sharing starts and closes it on success, error or cancel,
     * with a toast for success and for failure.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUitl.showShort("分享成功啦");
            SocializeUtils.safeCloseDialog(dialog);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUitl.showShort("分享失败啦");
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SocializeUtils.safeCloseDialog(dialog);
        // Forwards the result to UMShareAPI so a share started here can deliver its callback,
        // after the progress dialog is closed.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
