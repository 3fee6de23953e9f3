// Stands in for the NetEase NIM UIKit's P2P chat screen: the messages between this account and the
// peer, a text box that sends, and the input-panel actions the app registered. Its layout and ids are
// the stand-in's own resources (stubs/res), looked up by name.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class P2PMessageActivity extends Activity {

    public static final String EXTRA_ACCOUNT = "account";

    private final List<BaseAction> actions = new ArrayList<>();
    private String account;
    private RecyclerView list;
    private BaseMultiItemFetchLoadAdapter adapter;

    private final Observer<List<IMMessage>> receiver = messages -> {
        List<IMMessage> mine = new ArrayList<>();
        for (IMMessage message : messages) {
            if (message.getSessionType() == SessionTypeEnum.P2P && message.getSessionId().equals(account)) {
                mine.add(message);
            }
        }
        show(mine);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The peer's account is also the screen's title, whereas the UIKit's screen shows the
        // peer's name from its user info.
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        setContentView(res("nim_message_activity", "layout"));
        ((TextView) findViewById(res("nim_message_title", "id"))).setText(account);
        list = findViewById(res("nim_message_list", "id"));
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseMultiItemFetchLoadAdapter();
        list.setAdapter(adapter);

        SessionCustomization customization = NimUIKit.getCommonP2PSessionCustomization();
        LinearLayout actionBar = findViewById(res("nim_message_actions", "id"));
        if (customization != null && customization.actions != null) {
            for (BaseAction shared : customization.actions) {
                BaseAction action = copy(shared);
                Button button = new Button(this);
                button.setId(res("nim_message_action", "id"));
                button.setText(action.getTitleId());
                button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
                button.setOnClickListener(v -> action.onClick());
                actionBar.addView(button);
                actions.add(action);
            }
        }

        EditText edit = findViewById(res("nim_message_edit", "id"));
        findViewById(res("nim_message_send", "id")).setOnClickListener(v -> {
            String text = edit.getText().toString().trim();
            if (!text.isEmpty()) {
                sendMessage(MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text));
                edit.setText("");
            }
        });

        NIMClient.getService(MsgService.class).pullMessageHistory(account, new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> messages) {
                show(messages);
            }

            @Override
            public void onFailed(int code) {
                Toast.makeText(P2PMessageActivity.this, "加载消息失败: " + code, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(P2PMessageActivity.this, "加载消息失败", Toast.LENGTH_SHORT).show();
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (BaseAction action : actions) {
            action.setContainer(new Container(this, account, SessionTypeEnum.P2P));
        }
    }

    /**
     * Each chat screen works with its own copy of an action, as the UIKit's screen gets the
     * customization through its Intent: what an action keeps stays with its chat.
     */
    private static BaseAction copy(BaseAction action) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(action);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (BaseAction) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every action gets every result, so each must check the request code itself. The UIKit
        // gives a result only to the action whose index was packed into the request code by
        // makeRequestCode.
        for (BaseAction action : actions) {
            action.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, false);
        super.onDestroy();
    }

    public void sendMessage(IMMessage message) {
        show(Collections.singletonList(message));
        NIMClient.getService(MsgService.class).sendMessage(message, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
                Toast.makeText(P2PMessageActivity.this, "发送失败: " + code, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(P2PMessageActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void show(List<IMMessage> messages) {
        if (messages.isEmpty()) {
            return;
        }
        adapter.add(messages);
        list.scrollToPosition(adapter.getItemCount() - 1);
    }

    private int res(String name, String type) {
        return getResources().getIdentifier(name, type, getPackageName());
    }
}
