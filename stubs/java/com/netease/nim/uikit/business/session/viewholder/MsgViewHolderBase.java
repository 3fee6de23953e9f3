// Stands in for the NetEase NIM UIKit's MsgViewHolderBase: draws one message of the chat screen with
// the content layout a subclass names, on the left (received), right (sent) or centre.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {

    protected View view;
    protected Context context;
    protected IMMessage message;
    private final BaseMultiItemFetchLoadAdapter adapter;
    private View content;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected boolean isReceivedMessage() {
        // Judges the direction by the sender's account, whereas the UIKit's holder reads the
        // message's direction.
        return message.getFromAccount() != null && !message.getFromAccount().equals(NIMClient.getCurrentAccount());
    }

    protected boolean isMiddleItem() {
        return false;
    }

    /** The bubble behind a received message's content; 0 for none. */
    protected int leftBackground() {
        return 0;
    }

    protected int rightBackground() {
        return 0;
    }

    protected void onItemClick() {
    }

    public BaseMultiItemFetchLoadAdapter getMsgAdapter() {
        return adapter;
    }

    /** Builds the row once: the subclass's content layout in a full-width line. */
    public View createView(ViewGroup parent) {
        context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        content = LayoutInflater.from(context).inflate(getContentResId(), row, false);
        content.setOnClickListener(v -> onItemClick());
        // Only the content goes into the row. The UIKit's base holder also draws the avatar, name,
        // time and send status around it.
        row.addView(content);
        view = row;
        inflateContentView();
        return row;
    }

    public void bind(IMMessage message) {
        this.message = message;
        boolean received = isReceivedMessage();
        ((LinearLayout) view).setGravity(isMiddleItem() ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END);
        int background = isMiddleItem() ? 0 : received ? leftBackground() : rightBackground();
        if (background != 0) {
            content.setBackgroundResource(background);
        }
        bindContentView();
    }
}
