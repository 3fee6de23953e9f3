// Stands in for the NetEase NIM UIKit's RecentContactsFragment: this account's conversations from the
// IM relay, newest first, each with its peer's nickname (its account when it has none) and the digest of its
// last message; reloaded when a message arrives and when the list shows again.
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class RecentContactsFragment extends Fragment {

    private final List<RecentContact> recents = new ArrayList<>();
    private final List<String> digests = new ArrayList<>();
    private final List<RecentContact> shown = new ArrayList<>();
    private RecentContactsCallback callback;
    private CharSequence search = "";
    private ArrayAdapter<String> adapter;

    private final Observer<List<IMMessage>> receiver = messages -> load();

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    /** Shows only the conversations whose peer's name or digest holds the text. */
    public void updateSearch(CharSequence text) {
        search = text == null ? "" : text;
        show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setId(getResources().getIdentifier("nim_recent_list", "id", inflater.getContext().getPackageName()));
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (callback != null) {
                callback.onItemClick(shown.get(position));
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, true);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, false);
        super.onDestroyView();
    }

    private void load() {
        NIMClient.getService(MsgService.class).queryRecentContacts(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> result) {
                recents.clear();
                recents.addAll(result);
                digests.clear();
                for (RecentContact recent : result) {
                    digests.add(digest(recent));
                }
                show();
                // Nothing here calls onUnreadCountChange and the rows have no unread badges,
                // whereas the UIKit's fragment reports the unread total through that callback as
                // it changes.
                if (callback != null) {
                    callback.onRecentContactsLoaded();
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    private void show() {
        if (adapter == null) {
            return;
        }
        shown.clear();
        adapter.clear();
        for (int i = 0; i < recents.size(); i++) {
            String digest = digests.get(i) == null ? "" : digests.get(i);
            RecentContact recent = recents.get(i);
            String peer = TextUtils.isEmpty(recent.getContactNickname()) ? recent.getContactId()
                    : recent.getContactNickname();
            if (peer.contains(search) || digest.contains(search)) {
                shown.add(recent);
                adapter.add(peer + "\n" + digest);
            }
        }
    }

    private String digest(RecentContact recent) {
        String digest = null;
        if (recent.getMsgType() == MsgTypeEnum.tip && callback != null) {
            digest = callback.getDigestOfTipMsg(recent);
        } else if (recent.getMsgType() == MsgTypeEnum.custom) {
            if (callback != null && recent.getAttachment() != null) {
                digest = callback.getDigestOfAttachment(recent, recent.getAttachment());
            }
            return TextUtils.isEmpty(digest) ? "[自定义消息]" : digest;
        }
        return TextUtils.isEmpty(digest) ? recent.getContent() : digest;
    }
}
