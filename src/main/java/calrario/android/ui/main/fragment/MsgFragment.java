/*
 * Shows the message tab: a recent-contacts list placed in a container, a search box that filters
 * it, a connection-status bar, and shortcuts to friends, the heart-beat mailbox and visitors.
 * initView registers an online-status observer and adds the contacts list, and onDestroy
 * unregisters the same observer. Each onResume asks the server for the user's IM stats, which set
 * the counter label and the isvip flag that gates the two premium shortcuts. When the IM status
 * says no automatic login will follow, the stored token is cleared and the app moves to the login
 * screen.
 */
package calrario.android.ui.main.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import calrario.android.R;
import calrario.android.base.BaseFragment;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.login.activity.LoginActivity;
import calrario.android.ui.message.activity.HeartBeatActivity;
import calrario.android.ui.message.activity.MyFriendActivity;
import calrario.android.ui.message.activity.TouchedActivity;
import calrario.android.ui.message.bean.IMUserBean;
import calrario.android.util.JumpUtil;
import calrario.android.util.SPHelperScan;
import calrario.android.util.ToastUitl;
import calrario.android.widget.ImmsgDialog.MsgImVIPDialog;
import calrario.android.yunxinIm.LogoutHelper;
import calrario.android.yunxinIm.config.preference.Preferences;
import calrario.android.yunxinIm.session.SessionHelper;
import calrario.android.yunxinIm.session.extension.GuessAttachment;
import calrario.android.yunxinIm.session.extension.MultiRetweetAttachment;
import calrario.android.yunxinIm.session.extension.SnapChatAttachment;
import calrario.android.yunxinIm.session.extension.StickerAttachment;

/**
 * Describe: 消息界面
 */


public class MsgFragment extends BaseFragment {
    /**
     * Static reference that only getInstance and onDestroy touch; both set or clear it, and
     * nothing here reads it for anything else.
     */
    private static MsgFragment instance; // 唯一实例
    @BindView(R.id.status_desc_label)
    TextView notifyBarText;
    @BindView(R.id.status_notify_bar)
    LinearLayout notifyBar;
    @BindView(R.id.messages_fragment)
    FrameLayout messagesFragment;
    @BindView(R.id.et_searchname)
    EditText etSearchname;
    @BindView(R.id.tv_msg_num)
    TextView tvMsgNum;
    private RecentContactsFragment fragment;


    /**
     * notifyBar starts hidden and only becomes visible when the status observer reports one of the
     * non-connected states.
     */
    @Override
    public void initView(View view) {
        notifyBar.setVisibility(View.GONE);
        registerObservers(true);
        addRecentContactsFragment();
        etSearchname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change passes the whole current text to the contacts list, so clearing the
                // box passes an empty sequence rather than nothing.
                if (fragment != null) {
                    fragment.updateSearch(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Maps each online status to the notify bar. Statuses for which the SDK will not log in again
     * go to kickOut. NET_BROKEN, UNLOGIN, CONNECTING and LOGINING show the bar with a matching
     * text. Any other status, such as a completed login, hides it again.
     */
    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                kickOut(code);
            } else {
                if (code == StatusCode.NET_BROKEN) {
                    notifyBar.setVisibility(View.VISIBLE);
                    notifyBarText.setText("当前网络不可用");
                } else if (code == StatusCode.UNLOGIN) {
                    notifyBar.setVisibility(View.VISIBLE);
                    notifyBarText.setText("未登录");
                } else if (code == StatusCode.CONNECTING) {
                    notifyBar.setVisibility(View.VISIBLE);
                    notifyBarText.setText("连接中...");
                } else if (code == StatusCode.LOGINING) {
                    notifyBar.setVisibility(View.VISIBLE);
                    notifyBarText.setText("登录中...");
                } else {
                    notifyBar.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * One method serves both directions, so registration in initView and removal in onDestroy pass
     * the very same observer object, which is what the removal call needs to match.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
    }

    /**
     * The saved token is cleared first so the rejected session is not reused. Only PWD_ERROR shows
     * a toast; every other kick-out code is just logged before the logout.
     */
    private void kickOut(StatusCode code) {
        Preferences.saveUserToken("");

        if (code == StatusCode.PWD_ERROR) {
            Log.e("Auth", "user password error");
            ToastUitl.showShort("帐号或密码错误");
        } else {
            LogUtil.i("Auth", "Kicked!");
        }
        onLogout();
    }

    private void onLogout() {
        // 清理缓存&注销监听&清除状态
        LogoutHelper.logout();
        //跳转到登录界面
        JumpUtil.GotoActivity(this, LoginActivity.class);
    }


    /**
     * ************************* 最近联系人列表 *****************************
     */

    private void addRecentContactsFragment() {
        // The list receives the hosting activity's intent extras as its arguments, so whatever
        // launched the activity is also visible to the list.
        fragment = new RecentContactsFragment();
        fragment.setArguments(getActivity().getIntent().getExtras());
        // The child is added through the activity's fragment manager into the messages_fragment
        // container of this layout, and the callback is set right after the commit call.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.messages_fragment, fragment).commit();
        fragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onUnreadCountChange(int unreadCount) {
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Only one-to-one sessions open a chat on click; team and other session types fall
                // to the default branch and do nothing.
                switch (recent.getSessionType()) {
                    case P2P:
                        SessionHelper.startP2PSession(getActivity(), recent.getContactId());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                if (attachment instanceof GuessAttachment) {
                    GuessAttachment guess = (GuessAttachment) attachment;
                    return guess.getValue().getDesc();
                } else if (attachment instanceof StickerAttachment) {
                    return "[贴图]";
                } else if (attachment instanceof SnapChatAttachment) {
                    return "[阅后即焚]";
                } else if (attachment instanceof MultiRetweetAttachment) {
                    return "[聊天记录]";
                }

                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {
                        return (String) content.get("content");
                    }
                }
                return null;
            }

            @Override
            public void onRecentContactsLoaded() {
                // 最近联系人列表加载完毕
            }
        });
    }


    // 每次调用都会创建新的实例
    public static MsgFragment getInstance() {
        instance = null;
        if (instance == null) {
            instance = new MsgFragment();
        }

        return instance;
    }

    @Override
    public void onDestroy() {
        // Removes the observer added in initView so status events stop reaching this fragment's
        // views after it is destroyed.
        registerObservers(false);
        if (instance != null) {
            instance = null;
        }
        super.onDestroy();
    }


    @OnClick({R.id.rv_touched, R.id.rv_multi, R.id.iv_contacts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_contacts://点击通信录
                JumpUtil.GotoActivity(this, MyFriendActivity.class);
                break;
            case R.id.rv_multi://去心动信箱
                // isvip stays 0 until getIMUser succeeds, so a tap before the first response shows
                // the VIP dialog whatever the real membership is.
                if (isvip == 0) {
                    // The dialog is created once and then reused by both premium shortcuts.
                    if (vip_dialog == null) {
                        vip_dialog = new MsgImVIPDialog(getActivity());
                    }
                    vip_dialog.showDialog();
                } else {
                    JumpUtil.GotoActivity(this, HeartBeatActivity.class);
                }


                break;
            case R.id.rv_touched://浏览过我的人
                if (isvip == 0) {
                    if (vip_dialog == null) {
                        vip_dialog = new MsgImVIPDialog(getActivity());
                    }
                    vip_dialog.showDialog();
                } else {
                    JumpUtil.GotoActivity(this, TouchedActivity.class);
                }

                break;
        }
    }

    /**
     * Fetches the IM stats for the user id stored in shared preferences, and handles the result
     * through the BaseResponse success and failure callbacks.
     */
    private void getIMUser() {
        RestClient.getInstance().getStatisticsService().getIMUser(SPHelperScan.getInstance(getActivity()).getUseId())
                .compose(RxHelper.observableIO2Main(this)).subscribe(new BaseResponse<IMUserBean>() {
            @Override
            public void onSuccess(IMUserBean imUserBean) {
                if (imUserBean != null) {
                    // Large counts are capped on screen: 150 shows "99+", while 99 shows "99".
                    if (imUserBean.getLoves() > 99) {
                        tvMsgNum.setText("99+");
                    } else {
                        tvMsgNum.setText(imUserBean.getLoves() + "");
                    }
                    // A value of 0 keeps the premium shortcuts behind the VIP dialog; any other
                    // value lets both open their screens directly.
                    isvip = imUserBean.getIspri();

                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg, int errorCode) {
                // A failure only toasts the server message; the counter and isvip keep their
                // previous values.
                ToastUitl.showShort(errorMsg);
            }
        });
    }

    protected MsgImVIPDialog vip_dialog;
    /**
     * Starts at 0, so the premium shortcuts are gated until the first successful stats response.
     */
    private int isvip = 0;

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume, so the counter and membership are refreshed after
        // returning from other screens.
        getIMUser();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_main_mess;
    }


}
