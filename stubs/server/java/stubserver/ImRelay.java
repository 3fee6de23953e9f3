// Stands in for the NetEase NIM cloud (/im/...) and the Tencent IM cloud's call signalling (/tim/...):
// relays chat messages and call signals between accounts, kept in memory. Every request is a POST of a
// JSON object with the account ("user") and its token; every answer is {code, msg, data} (200 = success,
// 302 = account or token refused). An account's token is the one of its last login. Like the IM cloud, it
// knows each account's nickname, which the backend gives it, and answers picture addresses as the backend does.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

public class ImRelay {

    /** A chat message, or a call signal (uuid: the invitation, type: the action, content: its data). */
    static class Record {
        long id;
        String uuid;
        String from;
        String to;
        String type;
        String content;
        String attach;
        long time;
        Map<String, Object> ext;
    }

    private static final Gson GSON = new Gson();
    private static final Map<String, String> tokens = new HashMap<>();
    private static final List<Record> messages = new ArrayList<>();
    private static final List<Record> signals = new ArrayList<>();
    private static Object lock = ImRelay.class;
    private static Function<String, String> nicknames = account -> null;

    /** Serves the relay beside the backend, under the backend's lock, with the backend's nicknames of accounts. */
    public static void mount(HttpServer server, Object backend, Function<String, String> backendNicknames) {
        lock = backend;
        nicknames = backendNicknames;
        server.createContext("/im/", exchange -> handle(exchange, "im", messages));
        server.createContext("/tim/", exchange -> handle(exchange, "tim", signals));
    }

    /** The stub server's own custom message from one account to another, e.g. a gift or an invitation. */
    public static void post(String fromAccid, String toAccid, String attachJson) {
        Record record = new Record();
        record.uuid = UUID.randomUUID().toString();
        record.from = fromAccid;
        record.to = toAccid;
        record.type = "custom";
        record.content = "";
        record.attach = attachJson;
        synchronized (lock) {
            add(messages, record);
        }
    }

    private static void add(List<Record> list, Record record) {
        record.id = list.size() + 1;
        record.time = System.currentTimeMillis();
        list.add(record);
    }

    private static void handle(HttpExchange exchange, String kind, List<Record> list) throws IOException {
        Map<String, Object> answer;
        try {
            JsonObject in = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            String op = exchange.getRequestURI().getPath().substring(kind.length() + 2);
            synchronized (lock) {
                answer = answer(kind, op, in == null ? new JsonObject() : in, list);
            }
        } catch (RuntimeException e) {
            answer = reply(400, "bad request: " + e, null);
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        byte[] out = GSON.toJson(answer).replace(Store.BASE, StubServer.base(host)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private static Map<String, Object> answer(String kind, String op, JsonObject in, List<Record> list) {
        String user = text(in, "user");
        String token = text(in, "token");
        if (op.equals("login")) {
            if (user == null || user.isEmpty() || token == null || token.isEmpty()) {
                return reply(302, "帐号或密码错误", null);
            }
            // Any non-empty token is accepted here and stored as the account's token, so later
            // calls only need to repeat what the last login sent. The real IM clouds instead
            // accept only a credential issued for the account on the server side, and refuse any
            // other.
            tokens.put(kind + ":" + user, token);
            Map<String, Object> data = new HashMap<>();
            data.put("last", list.size());
            return reply(200, "ok", data);
        }
        if (token == null || !token.equals(tokens.get(kind + ":" + user))) {
            return reply(302, "请重新登录", null);
        }
        List<Record> found = new ArrayList<>();
        switch (op) {
            case "send":
                Record record = GSON.fromJson(in, Record.class);
                record.from = user;
                add(list, record);
                Map<String, Object> data = new HashMap<>();
                data.put("id", record.id);
                data.put("time", record.time);
                return reply(200, "ok", data);
            case "fetch":
                long since = in.has("since") ? in.get("since").getAsLong() : 0;
                String peer = text(in, "peer");
                for (Record r : list) {
                    if (r.id > since && involves(r, user) && (peer == null || involves(r, peer))) {
                        found.add(r);
                    }
                }
                return reply(200, "ok", found);
            case "recent":
                Map<String, JsonObject> lastByPeer = new LinkedHashMap<>();
                for (int i = list.size() - 1; i >= 0; i--) {
                    Record r = list.get(i);
                    String other = user.equals(r.from) ? r.to : r.from;
                    if (involves(r, user) && !lastByPeer.containsKey(other)) {
                        JsonObject last = GSON.toJsonTree(r).getAsJsonObject();
                        last.addProperty("name", nicknames.apply(other));
                        lastByPeer.put(other, last);
                    }
                }
                return reply(200, "ok", new ArrayList<>(lastByPeer.values()));
            case "query":
                Set<String> uuids = new HashSet<>();
                JsonArray wanted = in.has("uuids") ? in.getAsJsonArray("uuids") : new JsonArray();
                for (JsonElement uuid : wanted) {
                    uuids.add(uuid.getAsString());
                }
                for (Record r : list) {
                    if (uuids.contains(r.uuid) && involves(r, user)) {
                        found.add(r);
                    }
                }
                return reply(200, "ok", found);
            default:
                return reply(404, "no such call: " + op, null);
        }
    }

    private static boolean involves(Record record, String account) {
        return account.equals(record.from) || account.equals(record.to);
    }

    private static String text(JsonObject in, String key) {
        return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : null;
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }
}
