package calrario.android.ui.film.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.ui.film.fragment.FilmListFragment;

/**
 * All films: a tab of the films showing at the stored cinema (a pick goes back to the cinema
 * screen as event 103) and a tab of the films coming soon.
 */
public class FilmAllActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private String[] titles = {"正在热映", "即将上映"};

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_film_all;
    }

    @Override
    public void initView() {
        setTitle("全部影片");
        setTitleLeftImg(R.mipmap.icon_back_white);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // type 0 now showing, 1 coming soon (as in FimeHotActivity)
                FilmListFragment fragment = new FilmListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", position);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }
}
