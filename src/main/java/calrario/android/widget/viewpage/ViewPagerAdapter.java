/*
 * Feeds a ViewPager with GridView pages built elsewhere and appended through add. The adapter
 * never inflates or recycles views. It attaches the stored grid for a position when the pager
 * asks, and detaches it when the pager drops that page. Because instantiateItem returns the grid
 * itself as the page key, isViewFromObject can match pages by identity.
 */
package calrario.android.widget.viewpage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of ready-made grids (the gift dialog's pages of 8).
 */
public class ViewPagerAdapter extends PagerAdapter {
    private List<GridView> views = new ArrayList<>();

    /** Appends pages; the pager and its indicator are told. */
    public void add(List<GridView> list) {
        views.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can have only one parent, so destroyItem must remove this grid before the pager
        // asks for the same position again; otherwise addView would throw.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
