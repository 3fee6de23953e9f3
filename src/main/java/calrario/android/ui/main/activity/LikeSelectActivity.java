/*
 * Shows nearby users as a stack of swipeable cards and turns each swipe into a like or pass
 * request to the server. The list field is the one shared store: the adapter shows it, the swipe
 * callback reads it, and getUserSearch appends pages to it, asking for more when five cards are
 * left. The front entry, list.get(0), is the target of the movie invite, chat and add friend
 * actions. A message observer is registered in initView and removed in onDestroy. While
 * isshowFrind is set, an incoming custom tip message opens the mutual like dialog for the sender.
 */
package calrario.android.ui.main.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.utils.StatusBarUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import calrario.android.R;
import calrario.android.SmatLampApp;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseAllResponse;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.main.adapter.LikeSelectViewAdapter;
import calrario.android.ui.main.bean.UserSearchBean;
import calrario.android.ui.me.activity.UserInfoActivity;
import calrario.android.ui.message.bean.MsgCouponInfo;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;
import calrario.android.widget.ImmsgDialog.LikeSelectDialog;
import calrario.android.widget.ImmsgDialog.MsgImCouponDialog;
import calrario.android.widget.ImmsgDialog.MsgImVIPDialog;
import calrario.android.widget.ImmsgDialog.MsgLikeEachOtherDialog;
import calrario.android.widget.ImmsgDialog.MsgLikeFilmDialog;
import calrario.android.widget.cardswipelayout.CardItemTouchHelperCallback;
import calrario.android.widget.cardswipelayout.CardLayoutManager;
import calrario.android.widget.cardswipelayout.OnSwipeListener;

//主页中滑动界面
public class LikeSelectActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Backing list for the adapter and the card swipe callback, so entries added here appear as
     * cards once setList is called.
     */
    private List<UserSearchBean> list = new ArrayList<>();
    private LikeSelectViewAdapter listAdapter;
    private SPHelperScan spHelperScan;
    /**
     * Next page to ask for. getUserSearch moves it up after a full page and sets it back to 1
     * after a short page.
     */
    private int page = 1;
    private MsgImVIPDialog vip_dialog;
    private MsgLikeFilmDialog likefilm_dialog;
    private MsgImCouponDialog coupon_dialog;
    private LikeSelectDialog likeselect_dialog;
    private MsgLikeEachOtherDialog likeeach_dialog;
    /**
     * Filter id from the launching intent. It is cleared after the first successful search, so
     * only the first request sends it.
     */
    private String fid = "";

      @Override
    public void initView() {
        setTitle("心动几何");
        registerObservers();
        if(getIntent().getExtras()!=null){
            fid=getIntent().getExtras().getString("fid","");
        }
        // Stored before any card is built, so the adapter can read the flag when it binds the
        // first items.
        SPHelperScan.getInstance(LikeSelectActivity.this).putBooleanValue("likeShowRenzheng",true);
        spHelperScan = SPHelperScan.getInstance(this);
         rvList.setItemAnimator(new DefaultItemAnimator());
        listAdapter = new LikeSelectViewAdapter(this,list);
        rvList.setAdapter(listAdapter);
        // The callback gets the same list instance as the adapter, so both see the same stack of
        // cards.
        CardItemTouchHelperCallback cardCallback = new CardItemTouchHelperCallback(listAdapter, list);
        cardCallback.setOnSwipedListener(new OnSwipeListener<UserSearchBean>() {
            @Override
            public void onSwiping(BaseViewHolder viewHolder, float ratio, int direction) {
                // The like or dislike badge fades in with the swipe ratio. Ratio may be negative,
                // hence abs. Any other direction hides both badges.
                if (direction == ItemTouchHelper.LEFT) {
                    viewHolder.getView(R.id.iv_dislike).setAlpha(Math.abs(ratio));
                } else if (direction == ItemTouchHelper.RIGHT) {
                    viewHolder.getView(R.id.iv_like).setAlpha(Math.abs(ratio));
                } else {
                    viewHolder.getView(R.id.iv_dislike).setAlpha(0f);
                    viewHolder.getView(R.id.iv_like).setAlpha(0f);
                }
            }

            @Override
            public void onSwiped(BaseViewHolder viewHolder, UserSearchBean user, int direction) {

                // A swipe arms the mutual like dialog in messageReceiverObserver. Tapping the
                // video button disarms it.
                isshowFrind=true;
                // The view holder is reused for the next card, so both badges are reset to
                // transparent here.
                viewHolder.getView(R.id.iv_dislike).setAlpha(0f);
                viewHolder.getView(R.id.iv_like).setAlpha(0f);
                // With exactly five cards left, the next page is fetched with type 1, which
                // appends and never clears. A size of 4 or 6 does not trigger a fetch.
                if (list.size()==5){
                    getUserSearch(1);
                }
                // Direction 1 sends touch type 0. Every other direction sends type 1.
                if (direction == 1) {

                    getTouch(user,0);
                } else {
                    getTouch(user,1);
                }
            }

            @Override
            public void onSwipedClear() {
                Log.e("1111111","444");

                Toast.makeText(LikeSelectActivity.this, "data clear", Toast.LENGTH_SHORT).show();

            }

        });
        // The touch helper must exist before CardLayoutManager, which takes it, and is attached
        // only after the layout manager is set.
        ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        CardLayoutManager cardLayoutManager = new CardLayoutManager(rvList, touchHelper);
        rvList.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(rvList);
        listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()){
                    case R.id.iv_shaixuan:
                        // The filter dialog is built on first tap and reused after that.
                        if (likeselect_dialog==null){
                            likeselect_dialog=new LikeSelectDialog(LikeSelectActivity.this);
                        }
                        if (likeselect_dialog!=null){
                            likeselect_dialog.showDialog();
                        }
                        break;
                    case R.id.iv_renzheng:
                        JumpUtil.GotoActivity(LikeSelectActivity.this,UserInfoActivity.class);
                        break;
                    case R.id.rv_item:
                        // These keys are the ones LikeUserInfoActivity reads. The id is sent as a
                        // string, so id 42 becomes "42".
                        Bundle bundle=new Bundle();
                        bundle.putString("name",list.get(position).getNickname());
                        bundle.putString("id",""+list.get(position).getId());
                        bundle.putString("juli",list.get(position).getDistance_string());
                        JumpUtil.GotoActivity(LikeSelectActivity.this,bundle,LikeUserInfoActivity.class);
                        break;
                }
            }
        });
        // First load, with page 1 and type 1. The list is empty at this point, so nothing needs
        // clearing.
        getUserSearch(1);
    }

    @Override
    protected int setLayoutResId() {
        // The status bar is set up here, before the layout id is returned.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        return R.layout.activity_like_select;
    }

    @OnClick({R.id.iv_yueying, R.id.iv_shipin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_yueying:
                // Needs at least one card, because getInviteMovie reads list.get(0).
                if (list.size()>0){
                    getInviteMovie();
                }
                break;
            case R.id.iv_shipin:
                // Opening a chat disarms the mutual like dialog until the next swipe.
                isshowFrind=false;
                // Only a positive id is used. The session account is "id_" plus the id, for
                // example "id_42".
                if (list!=null&&list.size()>0&&list.get(0).getId()>0){
                    getAddFriend();
                    NimUIKit.startP2PSession(LikeSelectActivity.this, "id_" + list.get(0).getId());
                }
                break;
        }
    }

    /**
     * Set on each swipe and cleared by the video button. The observer only shows its dialog while
     * this is true.
     */
    private  boolean  isshowFrind=false;
    private Observer<List<IMMessage>> messageReceiverObserver = new Observer<List<IMMessage>>() {
        @Override

        /**
         * 处理接收到的消息
         */
        public void onEvent(List<IMMessage> messages) {
            // Only the first message of each batch is looked at.
            if (messages != null && messages.size() > 0) {
                IMMessage msg = messages.get(0);
                if (msg.getAttachment() != null) {
                    String json = msg.getAttachment().toJson(true);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String type = jsonObject.optString("type");
                        // Matches any type that contains "custom_tip", not only an exact match.
                        if (type.contains("custom_tip")) {
                            String sessionId = msg.getSessionId().trim();
                            // A session id of the form "id_42" gives friendId "42". Any id that
                            // does not split into exactly two parts leaves it empty.
                            String[] split = sessionId.split("_");
                            String friendId="";
                            if (split.length==2){
                                friendId=split[1];
                            }
                            if (likeeach_dialog == null) {
                                likeeach_dialog = new MsgLikeEachOtherDialog(LikeSelectActivity.this);
                            }
                            // The dialog is not reopened while it is already showing.
                            if (likeeach_dialog != null && !likeeach_dialog.isShowing()&&isshowFrind==true) {
                                likeeach_dialog.showDialog(friendId);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    private void  getAddFriend(){
        // Adds the front card's user as a friend. Both success and failure are ignored.
        RestClient.getInstance().getStatisticsService().getAddFriend(SPHelperScan.getInstance(LikeSelectActivity.this).getUseId(), list.get(0).getId() + "")
                .compose(RxHelper.observableIO2Main(LikeSelectActivity.this))
                .subscribe(new BaseAllResponse<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                    }
                    @Override
                    public void onFailure(Throwable e, String errorMsg, int Code) {
                    }
                });
    }
    private void getUserSearch(final int type) {
        RestClient.getInstance().getStatisticsService().getUserSearch(spHelperScan.getUseId(),
                spHelperScan.getUserLat(), spHelperScan.getUserLng(), page, 20,fid)
                .compose(RxHelper.observableIO2Main(LikeSelectActivity.this))
                .subscribe(new BaseResponse<List<UserSearchBean>>() {
                    @Override
                    public void onSuccess(List<UserSearchBean> bean) {
                        // Type 2 with page 1 is the refresh case from getrefush, which replaces
                        // the list instead of appending to it.
                        if (type == 2 && page == 1) {
                            list.clear();
                        }
                        // A full page of 20 moves page from 1 to 2. A page of 12, or a null
                        // result, sets it back to 1, so the next fetch starts over.
                        if (bean != null && bean.size() >= 20) {
                            page++;
                        } else {
                            page = 1;
                        }
                        if (bean != null) {
                            list.addAll(bean);
                        }
                        // The filter is used once only, and only when the search succeeds.
                        fid="";
                        listAdapter.setList(list);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int Code) {
                        // On failure, page and list stay as they are.
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }

    private void getInviteMovie() {
        // Invites the front card's user. It must only be called when the list is non-empty.
        RestClient.getInstance().getStatisticsService().getInviteMovie(SPHelperScan.getInstance(SmatLampApp.getAppContext()).getUseId()
                , list.get(0).getId() + "")
                .compose(RxHelper.observableIO2Main(LikeSelectActivity.this))
                .subscribe(new BaseResponse<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        if (likefilm_dialog == null) {
                            likefilm_dialog = new MsgLikeFilmDialog(LikeSelectActivity.this);
                        }

                        likefilm_dialog.showDialog();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int Code) {
                        // Error code 100007 opens the VIP dialog. Code 100010 opens the coupon
                        // dialog with argument 1. Any other code shows the server message.
                        if (Code == 100007) {
                            if (vip_dialog == null) {
                                vip_dialog = new MsgImVIPDialog(LikeSelectActivity.this);
                            }
                            if (vip_dialog != null) {
                                vip_dialog.showDialog();
                            }
                        } else if (Code == 100010) {
                            if (coupon_dialog == null) {
                                coupon_dialog = new MsgImCouponDialog(LikeSelectActivity.this);
                            }
                            if (coupon_dialog != null) {
                                coupon_dialog.showDialog(1);
                            }
                        } else {
                            ToastUitl.showShort(errorMsg);
                        }
                    }
                });
    }

     /**
      * Loads coupon info for the front card's user. A non-null result opens the coupon dialog with
      * the info and that user's id. A null result does nothing. On failure, the plain coupon
      * dialog is shown.
      */
     public void getCouponInfo() {
        RestClient.getInstance().getStatisticsService().getCouponInfo(list.get(0).getId() + "")
                .compose(RxHelper.observableIO2Main(LikeSelectActivity.this))
                .subscribe(new BaseResponse<MsgCouponInfo>() {
                    @Override
                    public void onSuccess(MsgCouponInfo bean) {
                        if (bean != null) {
                            if (coupon_dialog == null) {
                                coupon_dialog = new MsgImCouponDialog(LikeSelectActivity.this);
                            }
                            coupon_dialog.showDialog(bean, list.get(0).getId() + "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int Code) {
                        if (coupon_dialog == null) {
                            coupon_dialog = new MsgImCouponDialog(LikeSelectActivity.this);
                        }
                        coupon_dialog.showDialog();
                    }
                });
    }
    public void getrefush(){
        // Page is reset first, so that type 2 clears the list before the first page is added.
        page=1;
        getUserSearch(2);
    }
     public void  getTouch(UserSearchBean  user,int type){
      // Sends the user id and the swipe type. Both success and failure are ignored.
      RestClient.getInstance().getStatisticsService().getTouch(SPHelperScan.getInstance(this).getUseId(),user.getId(),type)
              .compose(RxHelper.observableIO2Main(this))
              .subscribe(new BaseResponse<Object>() {
                  @Override
                  public void onSuccess(Object bean) {

                  }

                  @Override
                  public void onFailure(Throwable e, String errorMsg, int code) {
                  }
              });
  }
    @Override
    protected void onDestroy() {
        // Unregisters the same observer instance that registerObservers added, so no callbacks
        // reach this activity after it is destroyed.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageReceiverObserver, false);
        super.onDestroy();
    }

    private void registerObservers() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageReceiverObserver, true);
    }
}
