/*
 * Serves every request through serve on a single context. It first parses the request, then
 * answers any path under uploads/ or img/ from stored uploads or with a generated placeholder.
 * Next, a path marked by failNext gets HTTP 500 once. Otherwise the route registered by the API
 * objects in the constructor runs while holding the store lock, right after store.expire. An
 * ApiError becomes an envelope sent with HTTP 200, or with 400 on raw paths. Before sending, each
 * JSON answer has Store.BASE replaced by the address named in the request's Host header.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend (the server behind network/apiservice/StatisticsService): a small HTTP
 * server on the JDK's com.sun.net.httpserver with its data in memory, seeded from stubs/server/seed.json.
 * Answers carry the envelope {code, msg, data} (code 200 = success) except the few raw endpoints.
 */
public class StubServer {

    /** A handler: returns the data of the envelope, or throws ApiError. */
    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A failure answered as {code, msg}. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Marks an answer sent without the envelope. */
    static class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> rawPaths = new HashSet<>();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();

    private StubServer(int port) throws IOException {
        store = new Store(Paths.get("stubs/server/seed.json"));
        new UserApi(this);
        new PayApi(this, new FilmApi(this));
        new SocialApi(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        ImRelay.mount(http, store, account -> {
            JsonObject u = account.matches("id_\\d+") ? store.users.get(Integer.parseInt(account.substring(3))) : null;
            return u == null ? null : Store.s(u, "nickname");
        });
        http.start();
        System.out.println("[stub-server] listening on http://127.0.0.1:" + port() + "/");
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server can't start on port " + port, e);
        }
    }

    /** Starts on the port of the app's setting (the string resource base_url). */
    public static StubServer startFromSetting() {
        return start(settingPort());
    }

    static int settingPort() {
        try {
            String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")),
                    StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("name=\"base_url\"\\s*>([^<]+)<").matcher(xml);
            if (!m.find()) {
                throw new IllegalStateException("no base_url in strings.xml");
            }
            return URI.create(m.group(1).trim()).getPort();
        } catch (IOException e) {
            throw new IllegalStateException("can't read src/main/res/values/strings.xml", e);
        }
    }

    public static void main(String[] args) {
        startFromSetting();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last SMS code "sent" to a phone (what the log shows), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** The feedback users sent (v1/help/create), each as stored (uid, content, images, time), oldest first. */
    public List<String> feedback() {
        return stored(store.feedback);
    }

    /** The reports users sent (v2/user/report), each as stored (uid, fid, typeid, images, content, time), oldest first. */
    public List<String> reports() {
        return stored(store.reports);
    }

    private List<String> stored(List<JsonObject> records) {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            for (JsonObject record : records) {
                out.add(record.toString());
            }
            return out;
        }
    }

    /** Marks a WeChat/Alipay payment as paid, by its trade number or the order id it pays; false if none waits. */
    public boolean payNotify(String order) {
        synchronized (store) {
            return store.payNotify(order);
        }
    }

    /** The next request on this path fails with HTTP 500, which the app takes as a broken connection; for tests. */
    public void failNext(String path) {
        failing.add(path);
    }

    /** The address this server answers under, as a request's Host header names it. */
    static String base(String host) {
        return "http://" + (host == null ? "127.0.0.1" : host) + "/";
    }

    void on(String path, Route route) {
        routes.put(path, route);
    }

    /** Marks a path whose answer has no envelope; its errors come with HTTP status 400. */
    void raw(String path) {
        rawPaths.add(path);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = Req.parse(ex);
            String path = r.path;
            if (path.startsWith("uploads/") || path.startsWith("img/")) {
                serveFile(ex, path);
                return;
            }
            if (failing.remove(path)) {
                send(ex, 500, envelope(500, "服务器错误", null), r);
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, envelope(404, "接口不存在: " + path, null), r);
                return;
            }
            Object out;
            try {
                synchronized (store) {
                    store.expire();
                    out = route.handle(r);
                }
            } catch (ApiError e) {
                send(ex, rawPaths.contains(path) ? 400 : 200, envelope(e.code, e.getMessage(), null), r);
                return;
            }
            if (out instanceof Raw) {
                send(ex, 200, GSON.toJsonTree(((Raw) out).body), r);
            } else {
                send(ex, 200, envelope(200, "成功", out), r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, envelope(500, "服务器错误", null), null);
        }
    }

    private static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    private void send(HttpExchange ex, int status, JsonElement body, Req r) throws IOException {
        String json = GSON.toJson(body);
        if (r != null) {
            json = json.replace(Store.BASE, r.base());
        }
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    /** Uploaded files, and a plain one-colour placeholder PNG for every seeded picture under img/. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] b;
        String type;
        synchronized (store) {
            Store.Upload up = store.uploads.get(path);
            b = up == null ? null : up.bytes;
            type = up == null ? null : up.type;
        }
        if (b == null && path.startsWith("img/")) {
            BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
            Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.8f);
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    img.setRGB(x, y, c.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            b = out.toByteArray();
            type = "image/png";
        }
        if (b == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    /** One request: path without the leading "/", query and form fields, multipart parts, the token header. */
    static class Req {
        String method;
        String path;
        String host;
        String token;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, Part> parts = new LinkedHashMap<>();

        static class Part {
            String filename;
            String type;
            byte[] bytes;
        }

        static Req parse(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            URI uri = ex.getRequestURI();
            r.path = uri.getPath().replaceAll("^/+", "").replaceAll("/+$", "");
            r.host = ex.getRequestHeaders().getFirst("Host");
            r.token = ex.getRequestHeaders().getFirst("token");
            decode(uri.getRawQuery(), r.query);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && ct != null) {
                if (ct.startsWith("application/x-www-form-urlencoded")) {
                    decode(new String(body, StandardCharsets.UTF_8), r.form);
                } else if (ct.startsWith("multipart/")) {
                    Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
                    if (m.find()) {
                        r.multipart(body, m.group(1));
                    }
                }
            }
            return r;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        private static void decode(String s, Map<String, String> into) throws IOException {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            // ISO-8859-1 maps each byte to one char, so offsets in the string are offsets in the bytes
            String all = new String(body, StandardCharsets.ISO_8859_1);
            String delim = "--" + boundary;
            int pos = all.indexOf(delim);
            while (pos >= 0) {
                int start = pos + delim.length();
                if (all.startsWith("--", start)) {
                    break;
                }
                int next = all.indexOf("\r\n" + delim, start);
                if (next < 0) {
                    break;
                }
                String chunk = all.substring(start, next);
                int headEnd = chunk.indexOf("\r\n\r\n");
                if (headEnd >= 0) {
                    String head = chunk.substring(0, headEnd);
                    Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                    if (name.find()) {
                        Part p = new Part();
                        Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                        p.filename = fn.find() ? fn.group(1) : null;
                        Matcher t = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                        p.type = t.find() ? t.group(1).trim() : null;
                        p.bytes = chunk.substring(headEnd + 4).getBytes(StandardCharsets.ISO_8859_1);
                        parts.put(name.group(1), p);
                    }
                }
                pos = next + 2;
            }
        }

        /** A field from the form, then the query, then a multipart text part; null if absent. */
        String p(String key) {
            if (form.containsKey(key)) {
                return form.get(key);
            }
            if (query.containsKey(key)) {
                return query.get(key);
            }
            Part part = parts.get(key);
            return part != null && part.filename == null ? new String(part.bytes, StandardCharsets.UTF_8) : null;
        }

        /** A field, "" when absent. */
        String s(String key) {
            String v = p(key);
            return v == null ? "" : v.trim();
        }

        int i(String key) {
            return (int) l(key);
        }

        long l(String key) {
            try {
                return (long) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String base() {
            return StubServer.base(host);
        }
    }
}
