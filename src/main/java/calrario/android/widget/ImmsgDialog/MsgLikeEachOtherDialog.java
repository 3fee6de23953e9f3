/*
 * A dialog that announces a mutual like with a given user. showDialog shows it with neutral text
 * and blank avatars, then asks the server for both users' avatars and the other's name. Confirm
 * opens a one-to-one chat with that user through the NIM UI kit. A failed lookup is ignored, so
 * the plain text stays.
 */
package calrario.android.widget.ImmsgDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.nim.uikit.api.NimUIKit;

import calrario.android.R;
import calrario.android.SmatLampApp;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.message.bean.MatchDegreeBean;
import calrario.android.util.ImageLoader;
import calrario.android.util.SPHelperScan;

/**
 * 互相喜欢: both users liked each other. Shows the two avatars and opens the chat with the other.
 */
public class MsgLikeEachOtherDialog extends Dialog {
    private Context mContext;
    private ImageView iv_user, iv_other;
    private TextView tv_name, tv_sure, tv_quxiao;

    public MsgLikeEachOtherDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_msg_like_each);

        iv_user = findViewById(R.id.iv_user);
        iv_other = findViewById(R.id.iv_other);
        tv_name = findViewById(R.id.tv_name);
        tv_sure = findViewById(R.id.tv_sure);
        tv_quxiao = findViewById(R.id.tv_quxiao);
        // A tap outside the dialog cancels it, the same as the cancel button.
        setCanceledOnTouchOutside(true);
    }

    /**
     * fid is the other user's id.
     */
    public void showDialog(final String fid) {
        show();
        // Text and avatars are reset on every showing, so a reused dialog never shows the previous
        // match while the new lookup is pending.
        tv_name.setText("你们互相喜欢了");
        iv_user.setImageDrawable(null);
        iv_other.setImageDrawable(null);
        getMatchDegree(fid);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The chat account is the other user's id with "id_" in front; fid goes in as
                // given.
                NimUIKit.startP2PSession(mContext, "id_" + fid);
            }
        });
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Fills in both avatars and the other's name; without them the plain text stays. */
    private void getMatchDegree(String fid) {
        RestClient.getInstance().getStatisticsService()
                .getMatchDegree(SPHelperScan.getInstance(SmatLampApp.getAppContext()).getUseId(), fid)
                .compose(RxHelper.observableIO2Main(mContext))
                .subscribe(new BaseResponse<MatchDegreeBean>() {
                    @Override
                    public void onSuccess(MatchDegreeBean bean) {
                        // A null reply changes nothing and leaves the defaults set in showDialog.
                        if (bean != null) {
                            ImageLoader.setCirclePicture(mContext, iv_user, bean.getU_avatar());
                            ImageLoader.setCirclePicture(mContext, iv_other, bean.getF_avatar());
                            tv_name.setText("你和" + bean.getF_name() + "互相喜欢了");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code) {
                    }
                });
    }
}
