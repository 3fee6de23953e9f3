// Stands in for the NetEase NIM UIKit's BaseMultiItemFetchLoadAdapter: the chat screen's message list.
// A message with an attachment is drawn by the view holder registered for it, any other as a plain
// text row.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<IMMessage> data = new ArrayList<>();
    private final List<Class<? extends MsgViewHolderBase>> holderTypes = new ArrayList<>();

    /** Adds the messages not shown yet, in the order of their time. */
    public void add(List<IMMessage> messages) {
        for (IMMessage message : messages) {
            boolean shown = false;
            for (IMMessage old : data) {
                shown |= old.getUuid().equals(message.getUuid());
            }
            if (!shown) {
                data.add(message);
            }
        }
        data.sort((a, b) -> Long.compare(a.getTime(), b.getTime()));
        notifyDataSetChanged();
    }

    /** No file is transferred by this stand-in. */
    public float getProgress(IMMessage message) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> holder = NimUIKit.getMsgItemViewHolder(data.get(position).getAttachment());
        if (holder == null) {
            return 0;
        }
        if (!holderTypes.contains(holder)) {
            holderTypes.add(holder);
        }
        return holderTypes.indexOf(holder) + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any message with no registered holder, text included, gets this plain TextView row,
        // whereas the UIKit gives text and its other built-in types their own holders.
        if (viewType == 0) {
            TextView text = new TextView(parent.getContext());
            text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            text.setPadding(24, 12, 24, 12);
            return new Row(text, null);
        }
        try {
            MsgViewHolderBase holder = holderTypes.get(viewType - 1).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            return new Row(holder.createView(parent), holder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IMMessage message = data.get(position);
        Row row = (Row) viewHolder;
        if (row.holder != null) {
            row.holder.bind(message);
            return;
        }
        TextView text = (TextView) row.itemView;
        boolean sent = message.getFromAccount() == null || message.getFromAccount().equals(NIMClient.getCurrentAccount());
        if (message.getMsgType() == MsgTypeEnum.text) {
            text.setText(message.getContent());
            text.setGravity(sent ? Gravity.END : Gravity.START);
            text.setTextColor(sent ? Color.rgb(0x1e, 0x5a, 0xc8) : Color.rgb(0x33, 0x33, 0x33));
        } else {
            text.setText(TextUtils.isEmpty(message.getContent()) ? "[自定义消息]" : message.getContent());
            text.setGravity(Gravity.CENTER_HORIZONTAL);
            text.setTextColor(Color.GRAY);
        }
    }

    private static class Row extends RecyclerView.ViewHolder {
        final MsgViewHolderBase holder;

        Row(View itemView, MsgViewHolderBase holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}
