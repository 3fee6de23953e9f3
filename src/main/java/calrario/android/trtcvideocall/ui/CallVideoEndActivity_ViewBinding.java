/*
 * Connects CallVideoEndActivity's annotated fields to the views in its layout. It routes clicks on
 * the details link, the video button and the share row to onViewClicked. The constructor looks
 * each view up by id under the given root and stores it on the target. It keeps the three
 * clickable views so that unbind can later detach their listeners and clear every field.
 */
package calrario.android.trtcvideocall.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class CallVideoEndActivity_ViewBinding implements Unbinder {
    private CallVideoEndActivity target;
    private View tvMingxiView;
    private View tvVideoView;
    private View llShareView;

    public CallVideoEndActivity_ViewBinding(CallVideoEndActivity target) {
        // When only the activity is given, its window's decor view is the root for every lookup,
        // so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CallVideoEndActivity_ViewBinding(final CallVideoEndActivity target,
                                            View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.ivSponsorAvatar = Utils.findRequiredViewAsType(source, R.id.iv_sponsor_avatar, "field 'ivSponsorAvatar'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
        target.tvNumb = Utils.findRequiredViewAsType(source, R.id.tv_numb, "field 'tvNumb'", TextView.class);
        // Each clickable view is found once, then cast for the field and kept for unbind, so the
        // same View object serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_mingxi, "field 'tvMingxi' and method 'onViewClicked'");
        target.tvMingxi = Utils.castView(view, R.id.tv_mingxi, "field 'tvMingxi'", TextView.class);
        this.tvMingxiView = view;
        // The debouncing listener ignores a click that arrives before the previous click's
        // re-enable has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
        target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
        this.tvVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
        target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        this.llShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CallVideoEndActivity target = this.target;
        // A second unbind throws, because target is cleared here before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSponsorAvatar = null;
        target.tvUserName = null;
        target.tvTime = null;
        target.tvName2 = null;
        target.tvNumb = null;
        target.tvMingxi = null;
        target.tvVideo = null;
        target.llShare = null;

        // Removing the listeners drops the anonymous listeners that hold target, so these views no
        // longer reference the activity.
        this.tvMingxiView.setOnClickListener(null);
        this.tvMingxiView = null;
        this.tvVideoView.setOnClickListener(null);
        this.tvVideoView = null;
        this.llShareView.setOnClickListener(null);
        this.llShareView = null;
    }
}
