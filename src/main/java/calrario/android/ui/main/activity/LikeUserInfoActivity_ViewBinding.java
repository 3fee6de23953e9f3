/*
 * Wires a LikeUserInfoActivity to its layout in the Butter Knife style. The constructor finds each
 * required view by id, casts it into the matching field of the target, and attaches debounced
 * click listeners to two more views. unbind() reverses all of this. The one-argument constructor
 * searches the window's decor view, so the activity's content view must already be set. The two
 * clickable views are kept in fields of this class because the target has no fields for them, and
 * unbind() must still reach them to detach their listeners.
 */
package calrario.android.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;
import calrario.android.widget.banner.BannerView;

public class LikeUserInfoActivity_ViewBinding implements Unbinder {
    private LikeUserInfoActivity target;

    /**
     * The two views that get click listeners, held so unbind() can detach those listeners later.
     */
    private View view1755, view1777;

    public LikeUserInfoActivity_ViewBinding(LikeUserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LikeUserInfoActivity_ViewBinding(final LikeUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is absent or the view has another type.
        // A layout change that drops or retypes one of these views therefore fails at bind time,
        // not later as a null or cast error.
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
        target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
        target.tvHuoyue = Utils.findRequiredViewAsType(source, R.id.tv_huoyue, "field 'tvHuoyue'", TextView.class);
        target.tvJuli = Utils.findRequiredViewAsType(source, R.id.tv_juli, "field 'tvJuli'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvBrith = Utils.findRequiredViewAsType(source, R.id.tv_brith, "field 'tvBrith'", TextView.class);
        target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
        target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tvOccupation'", TextView.class);
        target.tvFime = Utils.findRequiredViewAsType(source, R.id.tv_fime, "field 'tvFime'", TextView.class);
        // The message and video views both send clicks to the same onViewClicked(View) handler,
        // which must tell them apart by the clicked view. The debouncing base class filters rapid
        // repeat clicks.
        view = Utils.findRequiredView(source, R.id.tv_msg, "method 'onViewClicked'");
        view1755 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_video, "method 'onViewClicked'");
        view1777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LikeUserInfoActivity target = this.target;
        // A second unbind() throws rather than doing nothing, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerView = null;
        target.tvName = null;
        target.tvVip = null;
        target.tvAge = null;
        target.tvConstellation = null;
        target.tvHot = null;
        target.tvHuoyue = null;
        target.tvJuli = null;
        target.tvSign = null;
        target.tvNickname = null;
        target.tvBrith = null;
        target.tvAdress = null;
        target.tvOccupation = null;
        target.tvFime = null;

        // Detaching the listeners removes the anonymous classes' hold on the activity, which they
        // capture through the final target parameter.
        view1755.setOnClickListener(null);
        view1755 = null;
        view1777.setOnClickListener(null);
        view1777 = null;
    }
}
