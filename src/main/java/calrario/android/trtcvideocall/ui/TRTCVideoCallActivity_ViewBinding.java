/*
 * Assigns eight views from TRTCVideoCallActivity's layout to its annotated fields and clears them
 * again on unbind; no click handlers are wired.
 */
package calrario.android.trtcvideocall.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import calrario.android.R;

public class TRTCVideoCallActivity_ViewBinding implements Unbinder {
    private TRTCVideoCallActivity target;

    public TRTCVideoCallActivity_ViewBinding(TRTCVideoCallActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public TRTCVideoCallActivity_ViewBinding(TRTCVideoCallActivity target,
                                             View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not the declared type, so the
        // layout must hold all eight views.
        target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.ivSponsorMeng = Utils.findRequiredViewAsType(source, R.id.iv_sponsor_meng, "field 'ivSponsorMeng'", ImageView.class);
        target.ivSponsorAvatar = Utils.findRequiredViewAsType(source, R.id.iv_sponsor_avatar, "field 'ivSponsorAvatar'", ImageView.class);
        target.tvSponsorUserName = Utils.findRequiredViewAsType(source, R.id.tv_sponsor_user_name, "field 'tvSponsorUserName'", TextView.class);
        target.llSponsor = Utils.findRequiredViewAsType(source, R.id.ll_sponsor, "field 'llSponsor'", LinearLayout.class);
        target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        TRTCVideoCallActivity target = this.target;
        // target doubles as the bound flag, so unbinding a second time throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserAvatar = null;
        target.tvUserName = null;
        target.ivSponsorMeng = null;
        target.ivSponsorAvatar = null;
        target.tvSponsorUserName = null;
        target.llSponsor = null;
        target.llUser = null;
        target.tvTime = null;
    }
}
