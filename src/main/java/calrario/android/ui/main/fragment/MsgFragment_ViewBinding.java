/*
 * Connects MsgFragment to its inflated layout. The constructor looks up five views into the
 * fragment's fields and wires the contacts, visitors and heart-beat views to onViewClicked through
 * debouncing listeners. unbind reverses this by nulling the fields and removing the listeners, and
 * it may run only once per binding.
 */
package calrario.android.ui.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calrario.android.R;

public class MsgFragment_ViewBinding implements Unbinder {
    private MsgFragment target;

    public MsgFragment_ViewBinding(MsgFragment target, View source) {
        this.target = target;

        // Each required lookup fails with an exception when the id is missing or the view has
        // another type, and the message names the field it was meant for.
        target.notifyBarText = Utils.findRequiredViewAsType(source, R.id.status_desc_label, "field 'notifyBarText'", TextView.class);
        target.notifyBar = Utils.findRequiredViewAsType(source, R.id.status_notify_bar, "field 'notifyBar'", LinearLayout.class);
        target.messagesFragment = Utils.findRequiredViewAsType(source, R.id.messages_fragment, "field 'messagesFragment'", FrameLayout.class);
        target.etSearchname = Utils.findRequiredViewAsType(source, R.id.et_searchname, "field 'etSearchname'", EditText.class);
        target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
        View iv_contactsView = Utils.findRequiredView(source, R.id.iv_contacts, "method 'onViewClicked'");
        // Kept in a field so that unbind can later detach the listener from this same view.
        ivContactsView = iv_contactsView;
        // The debouncing listener ignores rapid repeat taps, so one burst of taps leads to a
        // single onViewClicked call.
        iv_contactsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View rv_touchedView = Utils.findRequiredView(source, R.id.rv_touched, "method 'onViewClicked'");
        rvTouchedView = rv_touchedView;
        rv_touchedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View rv_multiView = Utils.findRequiredView(source, R.id.rv_multi, "method 'onViewClicked'");
        rvMultiView = rv_multiView;
        rv_multiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MsgFragment target = this.target;
        // Clearing target marks the binding as spent; a second call finds it null and throws
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.notifyBarText = null;
        target.notifyBar = null;
        target.messagesFragment = null;
        target.etSearchname = null;
        target.tvMsgNum = null;


        // The listeners are removed so that the views no longer reach the fragment after unbind.
        ivContactsView.setOnClickListener(null);
        ivContactsView = null;
        rvTouchedView.setOnClickListener(null);
        rvTouchedView = null;
        rvMultiView.setOnClickListener(null);
        rvMultiView = null;
    }

    private View ivContactsView;
    private View rvTouchedView;
    private View rvMultiView;
}
