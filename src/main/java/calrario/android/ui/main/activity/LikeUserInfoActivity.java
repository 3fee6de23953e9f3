/*
 * Loads the detail of the user whose id arrives in the "id" extra and shows it in text fields and
 * an image banner. initView sets an empty placeholder bean, which the result replaces; setData
 * then fills the fields and the banner in one pass. Chat needs only the id extra, while the video
 * call waits for the loaded detail.
 */
package calrario.android.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseAllResponse;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.trtcvideocall.model.UserModel;
import calrario.android.trtcvideocall.ui.TRTCVideoCallActivity;
import calrario.android.ui.me.bean.UserDetailBean;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;
import calrario.android.widget.banner.BannerModel;
import calrario.android.widget.banner.BannerView;

//用户信息
public class LikeUserInfoActivity extends BaseActivity {
    @BindView(R.id.banner_view)
    BannerView bannerView;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.tv_huoyue)
    TextView tvHuoyue;
    @BindView(R.id.tv_juli)
    TextView tvJuli;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_brith)
    TextView tvBrith;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_occupation)
    TextView tvOccupation;
    @BindView(R.id.tv_fime)
    TextView tvFime;
    /**
     * Banner slides. The avatar comes first, then the album images in order.
     */
    private List<BannerModel> listBannner=new ArrayList<>();
    /**
     * User id from the "id" extra, or empty when there are no extras. The detail request, chat and
     * add friend all use it.
     */
    private  String id="";
    /**
     * Empty placeholder until the detail loads, so click handlers can read it before then.
     */
    private UserDetailBean  userDetailBean;
    private SPHelperScan  spHelperScan;
    @Override
    public void initView() {
        setTitleLeftImg(R.mipmap.icon_back_white);
        if (getIntent().getExtras()!=null){
            id=getIntent().getExtras().getString("id","");
        }
        spHelperScan=SPHelperScan.getInstance(LikeUserInfoActivity.this);
        userDetailBean=new UserDetailBean();
        getUserDetail();
    }
    private void getUserDetail() {
        // A null result keeps the placeholder and draws nothing. A failure shows the server
        // message.
        RestClient.getInstance().getStatisticsService().getUserDetail(0,id ,"","")
                .compose(RxHelper.observableIO2Main(LikeUserInfoActivity.this))
                .subscribe(new BaseResponse<UserDetailBean>() {
                    @Override
                    public void onSuccess(UserDetailBean bean) {

                        if (bean!=null){
                            userDetailBean=bean;
                            setData();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int Code) {
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }

    private void  setData(){
        // The list is cleared so that a later call to setData does not add the slides twice.
        listBannner.clear();
        setTitle(getText(userDetailBean.getNickname()));
        tvName.setText(getText(userDetailBean.getNickname()));
        // Any roleid above 0 shows the VIP tag.
        if (userDetailBean.getRoleid()>0){
            tvVip.setVisibility(View.VISIBLE);
        }else{
            tvVip.setVisibility(View.GONE);
        }
        // Only sex 1 gets the male sign. Every other value, 0 included, gets the female sign. For
        // example, age 25 with sex 1 shows "♂25".
        if (userDetailBean.getSex()==1){
            //男
            tvAge.setText("♂"+userDetailBean.getAge());
        }else{
            tvAge.setText("♀"+userDetailBean.getAge());
        }
        tvConstellation.setText(getText(userDetailBean.getConstellation()));
        // tvHot shows the vocation, and is hidden when the vocation text is empty.
        if (getText(userDetailBean.getVocation()).length()==0){
            tvHot.setVisibility(View.GONE);
        }else{
            tvHot.setText(getText(userDetailBean.getVocation()));
        }
        tvHuoyue.setText(getText(userDetailBean.getActive_time_string()));
        // "juli" is the distance LikeSelectActivity puts there. This line expects the extras to be
        // present.
        tvJuli.setText(getIntent().getExtras().getString("juli",""));
        tvSign.setText(getText(userDetailBean.getSign()));
        tvNickname.setText(getText(userDetailBean.getNickname()));
        tvBrith.setText(getText(userDetailBean.getBirthday()));
        tvAdress.setText(getText(userDetailBean.getHometown()));
        tvOccupation.setText(getText(userDetailBean.getVocation()));
        tvFime.setText(getText(userDetailBean.getFilm_name()));
        BannerModel  bannerModel=new BannerModel();
        bannerModel.setBannerShowUrl(getText(userDetailBean.getAvatar()));
        bannerModel.setTitle("");
        listBannner.add(bannerModel);
        // For example, three album images give four slides: the avatar and then the three images.
        if (userDetailBean.getUserAlbum()!=null&&userDetailBean.getUserAlbum().size()>0){
            for(int i=0;i<userDetailBean.getUserAlbum().size();i++){
                BannerModel  albumModel=new BannerModel();
                albumModel.setBannerShowUrl(getText(userDetailBean.getUserAlbum().get(i)));
                albumModel.setTitle("");
                listBannner.add(albumModel);
            }
        }
        innitBanner();
    }
    private void innitBanner() {
        BannerView.BannerViewListener bannerViewListener = new BannerView.BannerViewListener() {
            @Override
            public void onItemClick(int position) {

            }
        };
        bannerView.setIsHasWheel(true);
        bannerView.setData(listBannner, this, bannerViewListener, false);
    }

    @OnClick({R.id.tv_video, R.id.tv_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_video: //视频连线
                // The call waits for the detail: the placeholder bean of initView has id 0.
                if (userDetailBean.getId()>0&&id.length()>0){
                    callUser();
                }
                break;
            case R.id.tv_msg://聊天
                // Chat and add friend need only the id extra, not the loaded detail.
                if (id.length()>0){
                    getAddFriend();
                    NimUIKit.startP2PSession(LikeUserInfoActivity.this, "id_"+id);
                }
                break;
        }
    }
    private void  callUser(){
        // The call list has one entry, built from the loaded detail's id, nickname and avatar.
        List<UserModel> userList = new ArrayList<>();
        UserModel userModel = new UserModel();
        userModel.userId =userDetailBean.getId()+"";
        userModel.userName = userDetailBean.getNickname();
        userModel.userAvatar = userDetailBean.getAvatar();
        userList.add(userModel);
        TRTCVideoCallActivity.startCallSomeone(LikeUserInfoActivity.this, userList);
    }
    private void  getAddFriend(){
        // Uses the id extra, as the chat does, so it holds before the detail has loaded. The
        // result is ignored.
        RestClient.getInstance().getStatisticsService().getAddFriend(SPHelperScan.getInstance(LikeUserInfoActivity.this).getUseId(),id)
                .compose(RxHelper.observableIO2Main(LikeUserInfoActivity.this))
                .subscribe(new BaseAllResponse<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                    }
                    @Override
                    public void onFailure(Throwable e, String errorMsg, int Code) {
                    }
                });
    }
    @Override
    protected int setLayoutResId() {
        return R.layout.activity_like_userinfo;
    }
}
