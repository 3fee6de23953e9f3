// Stands in for the Tencent IM SDK's V2TIMManager: login and call signalling (invite, accept, reject,
// cancel, hang up) through the stub server's call relay over HTTP (base URL: the app's string setting
// base_url). A background thread polls the relay for the signals sent to this user and hands them to the
// signalling listeners on the main looper. There is no camera, sound or video here.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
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

public class V2TIMManager {

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Gson gson = new Gson();
    private final OkHttpClient http = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "tim-relay");
        thread.setDaemon(true);
        return thread;
    });
    private final List<V2TIMSignalingListener> listeners = new CopyOnWriteArrayList<>();
    /** The other user of each invitation this user sent or received. */
    private final Map<String, String> peers = new ConcurrentHashMap<>();
    /** Invitations this user sent that are not answered yet. */
    private final Map<String, String> unanswered = new ConcurrentHashMap<>();
    private String baseUrl;
    private V2TIMSDKListener sdkListener;
    private volatile String userID;
    private volatile String userSig;
    private long last;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike the SDK, which uses sdkAppID to reach Tencent's servers, this stub ignores sdkAppID
     * and config. It reads the relay address from the base_url string resource once, starts
     * polling on the first call, and always returns true.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (baseUrl == null) {
            Resources res = context.getResources();
            baseUrl = res.getString(res.getIdentifier("base_url", "string", context.getPackageName()));
            // Signals come from polling the relay every 500 ms, not from a pushed connection, so
            // they can reach the listeners about half a second late. Polling fetches nothing until
            // a login succeeds.
            worker.scheduleWithFixedDelay(this::poll, 500, 500, TimeUnit.MILLISECONDS);
        }
        sdkListener = listener;
        return true;
    }

    /**
     * This stub does not check the userSig; it passes it to the relay as the token. Only a relay
     * answer with code 200 counts as logged in, and that answer sets the cursor last, so signals
     * sent before the login are not delivered.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (baseUrl == null) {
            answer(callback, -1, "sdk not initialised");
            return;
        }
        if (sdkListener != null) {
            sdkListener.onConnecting();
        }
        JsonObject body = new JsonObject();
        body.addProperty("user", userID);
        body.addProperty("token", userSig);
        worker.execute(() -> {
            try {
                JsonObject answer = call("login", body);
                int code = answer.get("code").getAsInt();
                if (code == 200) {
                    last = answer.getAsJsonObject("data").get("last").getAsLong();
                    this.userID = userID;
                    this.userSig = userSig;
                    main.post(() -> {
                        if (sdkListener != null) {
                            sdkListener.onConnectSuccess();
                        }
                    });
                }
                answer(callback, code, answer.get("msg").getAsString());
            } catch (Exception e) {
                main.post(() -> {
                    if (sdkListener != null) {
                        sdkListener.onConnectFailed(-1, e.toString());
                    }
                });
                answer(callback, -1, e.toString());
            }
        });
    }

    /**
     * Unlike the SDK, logout sends nothing to any server. It only clears the user here, which
     * stops polling, and then reports success.
     */
    public void logout(V2TIMCallback callback) {
        userID = null;
        userSig = null;
        answer(callback, 200, null);
    }

    public void addSignalingListener(V2TIMSignalingListener listener) {
        listeners.add(listener);
    }

    public void removeSignalingListener(V2TIMSignalingListener listener) {
        listeners.remove(listener);
    }

    /** Invites a user; with a timeout (seconds) above 0, an invitation not answered by then times out. */
    public String invite(String invitee, String data, int timeout, V2TIMCallback callback) {
        String inviteID = UUID.randomUUID().toString();
        peers.put(inviteID, invitee);
        unanswered.put(inviteID, invitee);
        send("invite", inviteID, invitee, data, callback);
        if (timeout > 0) {
            // The timeout is timed by this device's own worker thread. The inviter's listeners
            // hear of it directly from here. The invitee hears of it only through the timeout
            // signal sent to the relay.
            worker.schedule(() -> {
                if (unanswered.remove(inviteID) != null) {
                    send("timeout", inviteID, invitee, null, null);
                    main.post(() -> {
                        for (V2TIMSignalingListener listener : listeners) {
                            listener.onInvitationTimeout(inviteID, invitee);
                        }
                    });
                }
            }, timeout, TimeUnit.SECONDS);
        }
        return inviteID;
    }

    public void accept(String inviteID, String data, V2TIMCallback callback) {
        send("accept", inviteID, peers.get(inviteID), data, callback);
    }

    public void reject(String inviteID, String data, V2TIMCallback callback) {
        send("reject", inviteID, peers.get(inviteID), data, callback);
    }

    public void cancel(String inviteID, String data, V2TIMCallback callback) {
        unanswered.remove(inviteID);
        send("cancel", inviteID, peers.get(inviteID), data, callback);
    }

    public void hangup(String inviteID, String data, V2TIMCallback callback) {
        send("hangup", inviteID, peers.get(inviteID), data, callback);
    }

    private void send(String action, String inviteID, String to, String data, V2TIMCallback callback) {
        if (to == null) {
            answer(callback, -1, "unknown invitation " + inviteID);
            return;
        }
        JsonObject body = signed();
        body.addProperty("uuid", inviteID);
        body.addProperty("to", to);
        body.addProperty("type", action);
        body.addProperty("content", data);
        worker.execute(() -> {
            try {
                JsonObject answer = call("send", body);
                answer(callback, answer.get("code").getAsInt(), answer.get("msg").getAsString());
            } catch (Exception e) {
                answer(callback, -1, e.toString());
            }
        });
    }

    /** Fetches the signals sent to this user since the last poll. */
    private void poll() {
        if (userID == null) {
            return;
        }
        JsonObject body = signed();
        body.addProperty("since", last);
        try {
            JsonObject answer = call("fetch", body);
            if (answer.get("code").getAsInt() != 200) {
                return;
            }
            for (JsonElement element : answer.getAsJsonArray("data")) {
                JsonObject signal = element.getAsJsonObject();
                last = Math.max(last, signal.get("id").getAsLong());
                if (!signal.get("from").getAsString().equals(userID)) {
                    main.post(() -> deliver(signal));
                }
            }
        } catch (Exception e) {
            // the relay is out of reach: the next poll tries again
        }
    }

    private void deliver(JsonObject signal) {
        String inviteID = signal.get("uuid").getAsString();
        String from = signal.get("from").getAsString();
        String data = signal.has("content") ? signal.get("content").getAsString() : null;
        String action = signal.get("type").getAsString();
        if (action.equals("invite")) {
            peers.put(inviteID, from);
        } else if (action.equals("accept") || action.equals("reject")) {
            unanswered.remove(inviteID);
        }
        for (V2TIMSignalingListener listener : listeners) {
            switch (action) {
                case "invite":
                    listener.onReceiveNewInvitation(inviteID, from, data);
                    break;
                case "accept":
                    listener.onInviteeAccepted(inviteID, from, data);
                    break;
                case "reject":
                    listener.onInviteeRejected(inviteID, from, data);
                    break;
                case "cancel":
                    listener.onInvitationCancelled(inviteID, from, data);
                    break;
                case "timeout":
                    listener.onInvitationTimeout(inviteID, userID);
                    break;
                case "hangup":
                    listener.onHangUp(inviteID, from, data);
                    break;
                default:
                    break;
            }
        }
    }

    private void answer(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            main.post(() -> {
                if (code == 200) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, desc);
                }
            });
        }
    }

    private JsonObject signed() {
        JsonObject body = new JsonObject();
        body.addProperty("user", userID);
        body.addProperty("token", userSig);
        return body;
    }

    private JsonObject call(String op, JsonObject body) throws IOException {
        Request request = new Request.Builder().url(baseUrl + (baseUrl.endsWith("/") ? "" : "/") + "tim/" + op)
                .post(RequestBody.create(JSON, body.toString())).build();
        try (Response response = http.newCall(request).execute()) {
            return gson.fromJson(response.body().string(), JsonObject.class);
        }
    }
}
