/*
 * Runs a three-section main screen in which a bottom navigation bar picks which of three fragments
 * is shown in one container. Each fragment is created and added only the first time it is needed,
 * then hidden and shown on later switches. onCreate restores the fragments and the saved position
 * after recreation, and on a fresh launch opens a chat session if started from a message
 * notification. initView wires the bar and starts a location request that stops after its first
 * good fix and stores the result in shared preferences. If the stored user id is not 0, it also
 * makes two network calls, one of which may show a dialog. Back needs two presses within two
 * seconds to leave.
 */
package calrario.android.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

import calrario.android.R;
import calrario.android.SmatLampApp;
import calrario.android.base.BaseActivity;
import calrario.android.network.RestClient;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.main.bean.ActivityMaskBean;
import calrario.android.ui.main.fragment.MainNewFragment;
import calrario.android.ui.main.fragment.MsgFragment;
import calrario.android.ui.main.fragment.MyFragment;
import calrario.android.util.SPHelperScan;
import calrario.android.widget.ImmsgDialog.MainFilmDialog;
import calrario.android.yunxinIm.session.SessionHelper;

/**
 * 主页面主面板
 *
 */

public class MainAppActivity extends BaseActivity {
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigation;
    @BindView(R.id.tv_title_main)
    TextView tvTitleMain;

    /**
     * These positions are what showFragment takes and what is saved under POSITION. They map one
     * to one to the three menu ids handled in initView.
     */
    private final static int FRAGMENT_MAIN = 0;
    private final static int FRAGMENT_MSG = 1;
    private final static int FRAGMENT_MY = 2;
    /**
     * The last position passed to showFragment, saved across recreation.
     */
    private int position;

    private boolean isFirstIn;//是否是第一次进入
    private static final String POSITION = "position";//底部导航位置
    private static final String SELECT_ITEM = "bottomNavigationSelectItem";//底部导航点击
    private static final String EXTRA_APP_QUIT = "APP_QUIT";

    private MainNewFragment mainFragment;
    private MyFragment myFragment;
    private MsgFragment msgFragment;
    private TencentLocationManager mLocationManager;
    private InnerLocationListener mLocationListener;
    private MainFilmDialog des_dialog;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_mainapp;
    }


    /**
     * 保存状态
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(POSITION, position);//保存当前停留位置
        //保存底部导航点击的那一项
        int naigationSelectItem = bottomNavigation.getSelectedItemId();
        outState.putInt(SELECT_ITEM, naigationSelectItem);
    }


    /**
     * 当Activity被回收
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFirstIn = true;
        //判断之前是否进入过首页
        if (savedInstanceState != null) {
            // After recreation the fragment manager has re-added every fragment that existed, so
            // they are found by the class-name tags showFragment used when adding them. A fragment
            // never opened before stays null and is created on its first selection.
            mainFragment = (MainNewFragment) getSupportFragmentManager().findFragmentByTag(MainNewFragment.class.getName());
            msgFragment = (MsgFragment) getSupportFragmentManager().findFragmentByTag(MsgFragment.class.getName());
            myFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag(MyFragment.class.getName());

            showFragment(savedInstanceState.getInt(POSITION));
            // bottomNavigation is used here, so views must already be bound when super.onCreate
            // returns.
            bottomNavigation.setSelectedItemId(savedInstanceState.getInt(SELECT_ITEM));
        } else {
            showFragment(FRAGMENT_MAIN);
        }

        //处理通知点击打开的会话
        if (savedInstanceState == null && parseIntent()) {
            return;
        }
        tvTitleMain.setText(R.string.app_name);
    }

    @Override
    public void initView() {
        // Returning true for every item lets the bar mark the tapped item as selected; an id not
        // listed changes no fragment but is still highlighted.
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_main:
                    showFragment(FRAGMENT_MAIN);
                    break;
                case R.id.action_msg:
                    showFragment(FRAGMENT_MSG);
                    break;
                case R.id.action_my:
                    showFragment(FRAGMENT_MY);
                    break;
            }
            return true;
        });
        inniLocation();

        // A user id of 0 counts as no logged-in user, so neither request is sent.
        if (SPHelperScan.getInstance(this).getUseId() != 0) {
            getMultiDel();
            getMainUserCoupon();
        }

    }

    private void inniLocation() {
        // The location manager comes from the application object and may be null. In that case no
        // request is made, and onDestroy skips the cleanup.
        mLocationManager = SmatLampApp.getInstance().getLocationManager();
        // The listener gets a weak reference to the activity and checks it before handling any
        // result.
        mLocationListener = new InnerLocationListener(new WeakReference<>(MainAppActivity.this));
        if (mLocationManager != null) {
            TencentLocationRequest request = TencentLocationRequest
                    .create()
                    .setRequestLevel(3)
                    .setInterval(30);
            // Passing the main looper delivers the location callbacks on the UI thread.
            mLocationManager.requestLocationUpdates(request, mLocationListener, Looper.getMainLooper());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing updates here covers the case where no good fix ever arrived, since the listener
        // removes itself only after one.
        if (mLocationManager != null && mLocationListener != null) {
            mLocationManager.removeUpdates(mLocationListener);
            mLocationManager.disableForegroundLocation(true);
        }
    }

    //腾讯地图实现
    private class InnerLocationListener implements TencentLocationListener {
        private WeakReference<MainAppActivity> mMainActivityWRF = null;

        public InnerLocationListener(WeakReference<MainAppActivity> mainActivityWRF) {
            mMainActivityWRF = mainActivityWRF;
        }

        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            // Callbacks are ignored once the activity is gone, and so is a callback with an error:
            // updates go on until a fix comes.
            if (mMainActivityWRF == null || mMainActivityWRF.get() == null || error != TencentLocation.ERROR_OK) {
                return;
            }
            // Latitude, longitude and city are stored as strings built by concatenation, so a null
            // city is stored as the text "null".
            SPHelperScan.getInstance(MainAppActivity.this).putUserLat(location.getLatitude() + "");
            SPHelperScan.getInstance(MainAppActivity.this).putUserLng(location.getLongitude() + "");
            SPHelperScan.getInstance(MainAppActivity.this).putUserCity(location.getCity() + "");
            // After the first good fix the listener unregisters itself, so later fixes are not
            // stored.
            mLocationManager.removeUpdates(this);
            mLocationManager.disableForegroundLocation(true);
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }
    }

    /**
     * 设置显示的Fragment
     *
     * @param currPosition
     */
    private void showFragment(int currPosition) {
        // Every call hides all existing fragments, then either adds the chosen one the first time
        // or shows it, all in one transaction. An unknown position leaves every fragment hidden
        // but is still recorded in position.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideFragment(fragmentTransaction);
        position = currPosition;
        switch (position) {
            case FRAGMENT_MAIN:
                if (mainFragment == null) {
                    // The class name is used as the tag, which is how onCreate finds the fragment
                    // after recreation.
                    mainFragment = MainNewFragment.getInstance();
                    fragmentTransaction.add(R.id.container, mainFragment, MainNewFragment.class.getName());
                } else {
                    fragmentTransaction.show(mainFragment);
                }
                break;
            case FRAGMENT_MSG:
                if (msgFragment == null) {
                    msgFragment = MsgFragment.getInstance();
                    fragmentTransaction.add(R.id.container, msgFragment, MsgFragment.class.getName());
                } else {
                    fragmentTransaction.show(msgFragment);
                }
                break;
            case FRAGMENT_MY:
                if (myFragment == null) {
                    myFragment = MyFragment.getInstance();
                    fragmentTransaction.add(R.id.container, myFragment, MyFragment.class.getName());
                } else {
                    fragmentTransaction.show(myFragment);
                }
                break;
            default:
                break;
        }
        // commit() throws once the state has been saved, so this must not run after
        // onSaveInstanceState.
        fragmentTransaction.commit();
    }


    /**
     * 隐藏所有Fragment
     *
     * @param fragmentTransaction
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        // The null checks matter because fragments are created lazily, and a fragment never shown
        // has no instance to hide.
        if (mainFragment != null) {
            fragmentTransaction.hide(mainFragment);
        }
        if (msgFragment != null) {
            fragmentTransaction.hide(msgFragment);
        }
        if (myFragment != null) {
            fragmentTransaction.hide(myFragment);
        }
    }

    /**
     * Time of the last back press that only showed the hint; 0 means none yet.
     */
    private long exitTime = 0;
    private long firstClickTime = 0;


    @Override
    public void onBackPressed() {
        long secondClickTime = System.currentTimeMillis();
        // Example: a press at t=5000 ms shows the hint and records 5000. A press at 6200 ms is
        // 1200 ms later, under 2000, so the default back handling runs. A press at 7500 ms instead
        // only shows the hint again and records 7500.
        if (secondClickTime - exitTime < 2000L) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = secondClickTime;
        }
    }

    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, MainAppActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance to the top and hands it the intent
        // through onNewIntent, instead of creating a new instance. Extras are copied only when
        // given.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    // 处理来自收到的透传消息，判断是否激活页面
    private boolean parseIntent() {
        Intent intent = getIntent();
        // The notification extra is removed after reading, so a later parse of the same intent
        // does not reopen the session. Only peer-to-peer sessions are opened; other session types
        // are consumed without action.
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            IMMessage message = (IMMessage) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            intent.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            switch (message.getSessionType()) {
                case P2P:
                    SessionHelper.startP2PSession(this, message.getSessionId());
                    break;
                default:
                    break;
            }
            // Returns true whenever the extra was present, even if no session was opened, which
            // makes onCreate skip setting the title.
            return true;
        }

        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first because parseIntent reads getIntent(), and must see the new intent
        // rather than the one that launched the activity.
        setIntent(intent);
        parseIntent();
    }

    //接收在线消息
    private Observer<List<IMMessage>> messageReceiverObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            if (imMessages != null && imMessages.size() > 0) {
                IMMessage imMessage = imMessages.get(0);
                if (imMessage.getAttachment() != null) {
                    String json = imMessage.getAttachment().toJson(true);
                    try {
                        JSONObject msg = new JSONObject(json);
                        if (msg.optString("type").contains("单人视频")) {
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    };

    /**
     * Sends the stored user id to the statistics service through RxHelper's observableIO2Main with
     * this activity. Both the result and any failure are ignored.
     */
    private void getMultiDel() {
        RestClient.getInstance().getStatisticsService()
                .getMultiDel(SPHelperScan.getInstance(this).getUseId()).
                compose(RxHelper.<Object>observableIO2Main(this))
                .subscribe(new BaseResponse<Object>() {
                    @Override
                    public void onSuccess(Object result) {

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {

                    }


                });

    }

    //获取获客标签
    private void getMainUserCoupon() {
        // On success the dialog is built once and reused, and showDialog gets the returned id,
        // mask image and type. A failure shows nothing.
        RestClient.getInstance().getStatisticsService()
                .getMainUserCoupon()
                .compose(RxHelper.<ActivityMaskBean>observableIO2Main(this))
                .subscribe(new BaseResponse<ActivityMaskBean>() {
                    @Override
                    public void onSuccess(ActivityMaskBean activityMaskBean) {
                        if (des_dialog == null) {
                            des_dialog = new MainFilmDialog(MainAppActivity.this);
                        }
                        des_dialog.showDialog(activityMaskBean.getId(), activityMaskBean.getMask_img(), activityMaskBean.getType());
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg, int errorCode) {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume whatever the stored user id, unlike the call in initView.
        getMultiDel();
    }

    //注册接收在线消息
    private void registerObservers() {
        // The true argument registers messageReceiverObserver for incoming messages rather than
        // unregistering it.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageReceiverObserver, true);
    }
}
