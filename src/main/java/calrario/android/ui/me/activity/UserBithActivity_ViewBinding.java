/*
 * Binds the birth and sign TextViews and attaches a debounced click listener to the birth view
 * that calls onViewClicked. Unbinding nulls both fields, detaches that listener, and drops the
 * stored view.
 */
package calrario.android.ui.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class UserBithActivity_ViewBinding implements Unbinder {
    private UserBithActivity target;

    /**
     * The birth view is kept so that unbind can remove the click listener it set.
     */
    private View tvBirthView;

    public UserBithActivity_ViewBinding(UserBithActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserBithActivity_ViewBinding(final UserBithActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_birth, "field 'tvBirth' and method 'onViewClicked'");
        target.tvBirth = Utils.castView(view, R.id.tv_birth, "field 'tvBirth'", TextView.class);
        tvBirthView = view;
        // Butterknife's DebouncingOnClickListener ignores a repeat click that arrives before the
        // previous one has been handled, so a double tap does not show the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    }

    @Override
    public void unbind() {
        UserBithActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBirth = null;
        target.tvStar = null;

        // The listener is detached because it captures target, and the view could otherwise keep
        // the activity reachable.
        tvBirthView.setOnClickListener(null);
        tvBirthView = null;
    }
}
