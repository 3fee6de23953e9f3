/*
 * Shows the summary screen after a video call ends and offers follow-up actions.
 * startVideoActivity packs the call type, the other party's nickname, avatar and id, the duration
 * text and a points number into the intent. initView reads these back to fill the bound views.
 * callUser reuses the nickname, avatar and id to start a new outgoing call before closing this
 * screen. Type 0 shows the points-detail link and says the other party paid you; any other type
 * hides the link and names the payment as made to the other party.
 */
package calrario.android.trtcvideocall.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.trtcvideocall.model.UserModel;
import calrario.android.ui.me.activity.InvitationActivity;
import calrario.android.ui.me.activity.UserPopcornActivity;
import calrario.android.util.ImageLoader;
import calrario.android.util.JumpUtil;

public class CallVideoEndActivity extends BaseActivity {

    @BindView(R.id.iv_sponsor_avatar)//发起人头像
            ImageView ivSponsorAvatar;
    @BindView(R.id.tv_user_name)//发起人昵称
            TextView tvUserName;
    @BindView(R.id.tv_time)//通话时长
            TextView tvTime;
    @BindView(R.id.tv_name2)//已向TA支付
            TextView tvName2;
    @BindView(R.id.tv_numb)//积分
            TextView tvNumb;
    @BindView(R.id.tv_mingxi)//查看积分明细
            TextView tvMingxi;
    @BindView(R.id.tv_video)
            TextView tvVideo;
    @BindView(R.id.ll_share)
            LinearLayout llShare;
    /**
     * Extra keys written here must match the keys read in initView and callUser; fid is stored
     * as an int.
     */
    public static void startVideoActivity(Context context,int type,String duration_string,String nikename,int fid,String avatar,int source) {
        Intent intent = new Intent(context, CallVideoEndActivity.class);
        intent.putExtra("type",type);//0 接听状态    1主动通知状态
        intent.putExtra("nikename",nikename);
        intent.putExtra("duration_string",duration_string);
        intent.putExtra("fid",fid);//发起人
        intent.putExtra("avatar",avatar);//头像
        intent.putExtra("source",source);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_callvideoend;
    }

    @Override
    public void initView() {
        setTitle("结束视频");
        setTitleLeftImg(R.mipmap.icon_back_white);

        // setFlags replaces the paint's whole flag set, leaving only the underline flag on the
        // details link.
        tvMingxi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        tvUserName.setText(getText(getIntent().getStringExtra("nikename")));
        ImageLoader.setCirclePicture(this,ivSponsorAvatar,getText(getIntent().getStringExtra("avatar")));
        tvTime.setText("通话时长"+getText(getIntent().getStringExtra("duration_string")));
        // The source extra is shown as a plain number; if it is absent the view reads 0.
        tvNumb.setText(getIntent().getIntExtra("source",0)+"");

        // An absent type extra defaults to 0 and so gets the answered-call layout.
        if(getIntent().getIntExtra("type",0)==0){
            tvMingxi.setVisibility(View.VISIBLE);
            tvName2.setText("对方向你支付");
        }else{
            tvMingxi.setVisibility(View.GONE);
            tvName2.setText("已向"+getText(getIntent().getStringExtra("nikename"))+"支付");
        }
    }

    @OnClick({R.id.tv_video,R.id.tv_mingxi,R.id.ll_share})
    public void onViewClicked(View view) {
        // These ids must match those listed in @OnClick and wired in
        // CallVideoEndActivity_ViewBinding; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.tv_mingxi://积分明细
                JumpUtil.GotoActivity(this, UserPopcornActivity.class);
                break;
            case R.id.tv_video:
               callUser();
                break;
            case R.id.ll_share:
                JumpUtil.GotoActivity(this, InvitationActivity.class);
                break;
        }
    }

    // Calls the other party again and closes this page
    private void callUser() {
        List<UserModel> list = new ArrayList<>();
        UserModel model = new UserModel();
        // fid was stored as an int, so it is turned back into a String id here; without the extra
        // the id becomes "0".
        model.userId = getIntent().getIntExtra("fid",0)+"";
        model.userName = getText(getIntent().getStringExtra("nikename"));
        model.userAvatar = getText(getIntent().getStringExtra("avatar"));
        list.add(model);

        // The call list holds just this one user, rebuilt from this screen's extras.
        TRTCVideoCallActivity.startCallSomeone(CallVideoEndActivity.this, list);

        finish();//关闭页面
    }

}
