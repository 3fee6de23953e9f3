/*
 * Binds MainAppActivity's bottom navigation bar and title text view from the layout by id, failing
 * at bind time if either is missing or of the wrong type. The one-argument form searches the
 * activity window's decor view. unbind() clears both fields and throws if called a second time.
 */
package calrario.android.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import calrario.android.R;

public class MainAppActivity_ViewBinding implements Unbinder {
    private MainAppActivity target;

    public MainAppActivity_ViewBinding(MainAppActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainAppActivity_ViewBinding(MainAppActivity target, View source) {
        this.target = target;

        target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationView.class);
        target.tvTitleMain = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tvTitleMain'", TextView.class);
    }

    @Override
    public void unbind() {
        MainAppActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomNavigation = null;
        target.tvTitleMain = null;
    }
}
