/*
 * Hosts a four-tab home screen in which a tab bar, built from parallel title and icon arrays,
 * picks which of four fragments in one container is visible. After the base class's onCreate,
 * initFragment either creates and adds all four fragments, or, after recreation, finds them by tag
 * and restores the saved tab position. A tab switch hides the other three fragments and shows one,
 * so each fragment keeps its state instead of being rebuilt. Back must be pressed twice within two
 * seconds to exit. An event can jump to the first tab, and the second tab can carry a badge count.
 */
package calrario.android.ui.main.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import calrario.android.R;
import calrario.android.base.ActivityManager;
import calrario.android.base.BaseActivity;
import calrario.android.base.Event;
import calrario.android.ui.main.bean.TabEntity;
import calrario.android.ui.main.fragment.FindFragment;
import calrario.android.ui.main.fragment.MainFragment;
import calrario.android.ui.main.fragment.MsgFragment;
import calrario.android.ui.main.fragment.MyFragment;
import calrario.android.util.FormatUtil;

public class MainActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    /**
     * initTab reads the title, unselected-icon and selected-icon arrays by the same index. They
     * must stay the same length, and in the same order as the SwitchTo cases 0 to 3.
     */
    private String[] mTitles = {"首页", "消息", "发现", "我的"};
    private int[] mIconUnselectIds = {
            R.mipmap.ic_home_normal, R.mipmap.ic_message_normal,
            R.mipmap.ic_find_normal, R.mipmap.ic_my_normal
    };

    private int[] mIconSelectIds = {
            R.mipmap.ic_home_selected, R.mipmap.ic_message_selected,
            R.mipmap.ic_find_selected, R.mipmap.ic_my_selected};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private MainFragment mainFragment;
    private MsgFragment messageFragment;
    private FindFragment findFragment;
    private MyFragment myFragment;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE};

    public static boolean isForeground = false;
    public final int READ_PHONE_STATE = 2;

    @Override
    protected int setLayoutResId() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        initTab();
        useEventBus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment(savedInstanceState);
        // Passing 0 for both measure specs asks the tab bar to measure itself with unspecified
        // size before the first layout pass.
        tabLayout.measure(0, 0);
    }

    private void initTab() {
        // Clearing first keeps the list at four entries if initTab runs again, since setTabData
        // takes the whole list.
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                SwitchTo(position);

                // The scale animation plays on the newly selected tab's icon after its fragment is
                // shown.
                ImageView icon = tabLayout.getIconView(position);
                setAnimtor(icon);
            }

            @Override
            public void onTabReselect(int position) {
                if (FormatUtil.isFastDoubleClick()) {

                }
            }
        });
    }

    public void setAnimtor(View view) {
        // A new Animation is loaded on each call, so every selection runs its own instance.
        Animation scanimation = AnimationUtils.loadAnimation(this,
                R.anim.scaleanima);
        view.startAnimation(scanimation);
    }

    private void initFragment(Bundle savedInstanceState) {
        // The first tab is the default when there is no saved state.
        int currentTabPosition = 0;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager has already restored the four fragments, so adding
        // new ones would stack duplicates in fl_body. They are found by the tags given when they
        // were first added below.
        if (savedInstanceState != null) {

            mainFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag("mainFragment");
            messageFragment = (MsgFragment) getSupportFragmentManager().findFragmentByTag("messageFragment");
            findFragment = (FindFragment) getSupportFragmentManager().findFragmentByTag("findFragment");
            myFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag("myFragment");

            // getInt returns 0 when the key was never saved, which happens if tabLayout was null
            // in onSaveInstanceState.
            currentTabPosition = savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION");
        } else {
            mainFragment = new MainFragment();
            messageFragment = new MsgFragment();
            findFragment = new FindFragment();
            myFragment = new MyFragment();


            transaction.add(R.id.fl_body, mainFragment, "mainFragment");
            transaction.add(R.id.fl_body, messageFragment, "messageFragment");
            transaction.add(R.id.fl_body, findFragment, "findFragment");
            transaction.add(R.id.fl_body, myFragment, "myFragment");
        }
        // The add transaction is committed before SwitchTo commits its own. Transactions run in
        // commit order, so all four fragments are added first and then three are hidden. On the
        // restore path this transaction is empty.
        transaction.commit();
        SwitchTo(currentTabPosition);
        // Keeps the tab bar's highlighted tab matching the fragment just shown.
        tabLayout.setCurrentTab(currentTabPosition);
    }

    /**
     * 加载Fragment
     */
    public void SwitchTo(int position) {
        // commitAllowingStateLoss lets a switch go through even after the state has been saved;
        // that switch is then lost if the activity is recreated. A position outside 0 to 3 builds
        // an empty transaction that is never committed.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                transaction.hide(messageFragment);
                transaction.hide(findFragment);
                transaction.hide(myFragment);
                transaction.show(mainFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                transaction.hide(mainFragment);
                transaction.hide(findFragment);
                transaction.hide(myFragment);
                transaction.show(messageFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 2:
                transaction.hide(mainFragment);
                transaction.hide(messageFragment);
                transaction.hide(myFragment);
                transaction.show(findFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 3:
                transaction.hide(mainFragment);
                transaction.hide(messageFragment);
                transaction.hide(findFragment);
                transaction.show(myFragment);
                transaction.commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * Time of the last back press that only showed the exit hint; 0 means none yet.
     */
    private long time = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Example: a press at t=10000 ms shows the hint and records 10000. A second press
                // at 11500 ms is 1500 ms later, not over 2000, so the activity finishes and the
                // app exits. A press at 12500 ms instead only shows the hint again and records
                // 12500.
                if (System.currentTimeMillis() - time > 2000) {
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                    time = System.currentTimeMillis();
                } else {
                    finish();
                    ActivityManager.getAppManager().AppExit(this, false);
                }
                // Back never reaches super.onKeyDown, so the default back handling does not run;
                // only the branch above decides whether to exit.
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved if the tab bar was never bound, and initFragment then falls back to tab
        // 0.
        if (tabLayout != null) {
            outState.putInt("HOME_CURRENT_TAB_POSITION", tabLayout.getCurrentTab());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onEvent(Event event) {
        // Only an event with code 100001 whose data equals the string below resets the screen to
        // the first tab. The data for this code must be a String, or the cast throws.
        if (event.getCode() == 100001) {
            String result = (String) event.getData();
            if (result != null) {
                if (result.equals("刷新")) {
                    // The tab bar highlight and the visible fragment are set separately, as at the
                    // end of initFragment.
                    tabLayout.setCurrentTab(0);
                    SwitchTo(0);
                }
            }

        }
    }

    /**
     * A positive count appears as a badge on the second tab (index 1); zero or a negative count
     * hides the badge.
     */
    public void setTabnumb(int numb) {
        if (numb > 0) {
            tabLayout.showMsg(1, numb);
            tabLayout.setMsgMargin(1, -7, 4);
        } else {
            tabLayout.hideMsg(1);
        }
    }
}
