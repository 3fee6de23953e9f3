// Stands in for the NetEase NIM SDK's NIMClient and its services. Messages go to and come from the stub
// server's IM relay over HTTP (base URL: the app's string setting base_url), keyed by the account and
// its token; a background thread polls the relay and hands new messages to the observers on the main
// looper.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NIMClient {

    private static final Core CORE = new Core();

    /** Call once from the Application; a saved account and token log in again at once. */
    public static void init(Context context, LoginInfo info) {
        CORE.init(context.getApplicationContext());
        if (info != null && !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken())) {
            CORE.login(info, null);
        }
    }

    /**
     * A service class that Core does not implement fails this cast with ClassCastException,
     * whereas the SDK hands out a proxy for each of its service interfaces.
     */
    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(CORE);
    }

    public static String getCurrentAccount() {
        return CORE.account;
    }

    public static String getSdkStorageRootPath() {
        return CORE.context.getCacheDir() + "/nim";
    }

    /** This stand-in shows no status-bar notifications. */
    public static void toggleNotification(boolean on) {
    }

    /**
     * Ignores the config, whereas the SDK applies it to its status-bar notifications.
     */
    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
    }

    private static class Core implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, MixPushService {
        private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        private final Gson gson = new Gson();
        private final OkHttpClient http = new OkHttpClient();
        private final Handler main = new Handler(Looper.getMainLooper());
        private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "nim-relay");
            thread.setDaemon(true);
            return thread;
        });
        private final List<Observer<List<IMMessage>>> receivers = new CopyOnWriteArrayList<>();
        private final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
        private final Set<String> sentHere = ConcurrentHashMap.newKeySet();
        private Context context;
        private String baseUrl;
        private MsgAttachmentParser parser;
        private volatile String account;
        private volatile String token;
        private long last;
        private volatile StatusCode status = StatusCode.UNLOGIN;

        void init(Context context) {
            if (this.context != null) {
                return;
            }
            this.context = context;
            Resources res = context.getResources();
            baseUrl = res.getString(res.getIdentifier("base_url", "string", context.getPackageName()));
            worker.scheduleWithFixedDelay(this::poll, 500, 500, TimeUnit.MILLISECONDS);
        }

        @Override
        public void login(LoginInfo info, RequestCallback<LoginInfo> callback) {
            setStatus(StatusCode.LOGINING);
            worker.execute(() -> {
                JsonObject body = new JsonObject();
                body.addProperty("user", info.getAccount());
                body.addProperty("token", info.getToken());
                try {
                    JsonObject answer = call("login", body);
                    int code = answer.get("code").getAsInt();
                    if (code == 200) {
                        last = answer.getAsJsonObject("data").get("last").getAsLong();
                        account = info.getAccount();
                        token = info.getToken();
                        setStatus(StatusCode.LOGINED);
                    } else {
                        setStatus(StatusCode.PWD_ERROR);
                    }
                    answer(callback, code, info, null);
                } catch (Exception e) {
                    setStatus(StatusCode.NET_BROKEN);
                    answer(callback, 0, null, e);
                }
            });
        }

        @Override
        public void logout() {
            account = null;
            token = null;
            status = StatusCode.UNLOGIN;
        }

        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            if (register) {
                statusObservers.add(observer);
            } else {
                statusObservers.remove(observer);
            }
        }

        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            if (register) {
                receivers.add(observer);
            } else {
                receivers.remove(observer);
            }
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
            this.parser = parser;
        }

        @Override
        public void sendMessage(IMMessage message, RequestCallback<Void> callback) {
            JsonObject body = gson.toJsonTree(message).getAsJsonObject();
            if (message.getAttachment() != null) {
                body.addProperty("attach", message.getAttachment().toJson(true));
            }
            sentHere.add(message.getUuid());
            worker.execute(() -> {
                try {
                    answer(callback, call("send", signed(body)).get("code").getAsInt(), null, null);
                } catch (Exception e) {
                    answer(callback, 0, null, e);
                }
            });
        }

        @Override
        public void pullMessageHistory(String peer, RequestCallback<List<IMMessage>> callback) {
            JsonObject body = new JsonObject();
            body.addProperty("since", 0);
            body.addProperty("peer", peer);
            worker.execute(() -> {
                try {
                    JsonObject answer = call("fetch", signed(body));
                    int code = answer.get("code").getAsInt();
                    answer(callback, code, code == 200 ? messages(answer) : null, null);
                } catch (Exception e) {
                    answer(callback, 0, null, e);
                }
            });
        }

        @Override
        public void queryRecentContacts(RequestCallback<List<RecentContact>> callback) {
            worker.execute(() -> {
                try {
                    JsonObject answer = call("recent", signed(new JsonObject()));
                    List<RecentContact> recents = new ArrayList<>();
                    int code = answer.get("code").getAsInt();
                    if (code == 200) {
                        for (JsonElement element : answer.getAsJsonArray("data")) {
                            JsonElement name = element.getAsJsonObject().get("name");
                            recents.add(new RecentContact(message(element),
                                    name == null || name.isJsonNull() ? null : name.getAsString()));
                        }
                    }
                    answer(callback, code, recents, null);
                } catch (Exception e) {
                    answer(callback, 0, null, e);
                }
            });
        }

        @Override
        public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
            JsonObject body = new JsonObject();
            body.add("uuids", gson.toJsonTree(uuids));
            try {
                JsonObject answer = call("query", signed(body));
                return answer.get("code").getAsInt() == 200 ? messages(answer) : new ArrayList<>();
            } catch (Exception e) {
                return new ArrayList<>();
            }
        }

        @Override
        public boolean isFCMIntent(Intent intent) {
            return false;
        }

        @Override
        public String parseFCMPayload(Intent intent) {
            return null;
        }

        /** Fetches what reached this account since the last poll; what this client sent is skipped. */
        private void poll() {
            if (account == null) {
                return;
            }
            JsonObject body = new JsonObject();
            body.addProperty("since", last);
            try {
                JsonObject answer = call("fetch", signed(body));
                if (answer.get("code").getAsInt() != 200) {
                    logout();
                    setStatus(StatusCode.PWD_ERROR);
                    return;
                }
                List<IMMessage> fresh = new ArrayList<>();
                for (JsonElement element : answer.getAsJsonArray("data")) {
                    last = Math.max(last, element.getAsJsonObject().get("id").getAsLong());
                    IMMessage message = message(element);
                    if (!sentHere.remove(message.getUuid())) {
                        fresh.add(message);
                    }
                }
                setStatus(StatusCode.LOGINED);
                if (!fresh.isEmpty()) {
                    main.post(() -> {
                        for (Observer<List<IMMessage>> receiver : receivers) {
                            receiver.onEvent(fresh);
                        }
                    });
                }
            } catch (Exception e) {
                setStatus(StatusCode.NET_BROKEN);
            }
        }

        private synchronized void setStatus(StatusCode status) {
            if (this.status == status) {
                return;
            }
            this.status = status;
            main.post(() -> {
                for (Observer<StatusCode> observer : statusObservers) {
                    observer.onEvent(status);
                }
            });
        }

        private <T> void answer(RequestCallback<T> callback, int code, T result, Throwable error) {
            if (callback == null) {
                return;
            }
            main.post(() -> {
                if (error != null) {
                    callback.onException(error);
                } else if (code == 200) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            });
        }

        private JsonObject signed(JsonObject body) {
            body.addProperty("user", account);
            body.addProperty("token", token);
            return body;
        }

        private JsonObject call(String op, JsonObject body) throws IOException {
            Request request = new Request.Builder().url(baseUrl + (baseUrl.endsWith("/") ? "" : "/") + "im/" + op)
                    .post(RequestBody.create(JSON, body.toString())).build();
            try (Response response = http.newCall(request).execute()) {
                return gson.fromJson(response.body().string(), JsonObject.class);
            }
        }

        private List<IMMessage> messages(JsonObject answer) {
            List<IMMessage> list = new ArrayList<>();
            JsonArray data = answer.getAsJsonArray("data");
            for (JsonElement element : data) {
                list.add(message(element));
            }
            return list;
        }

        /** A message from the relay; its attachment comes back through the registered parser. */
        private IMMessage message(JsonElement element) {
            IMMessage message = gson.fromJson(element, IMMessage.class);
            JsonElement attach = element.getAsJsonObject().get("attach");
            if (attach != null && !attach.isJsonNull() && parser != null) {
                message.setAttachment(parser.parse(attach.getAsString()));
            }
            return message;
        }
    }
}
