package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/**
 * The stub backend's state, in memory: the seed (stubs/server/seed.json) plus everything the requests
 * write. Records are Gson JsonObjects whose keys are the JSON keys the app reads.
 */
public class Store {

    /** Stands for "http://host:port/" in stored URLs; replaced in every answer by the address asked. */
    static final String BASE = "{base}";

    static class Upload {
        byte[] bytes;
        String type;
    }

    /** A WeChat/Alipay payment waiting for its notification. */
    static class Pending {
        String tradeNo;
        String ref;
        Runnable onPaid;
    }

    final JsonObject seed;
    final JsonObject settings;
    final SecureRandom random = new SecureRandom();
    final long started = now();
    private final Map<String, Integer> seqs = new HashMap<>();

    final Map<String, String> smsCodes = new HashMap<>();
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<String, JsonObject> cinemas = new LinkedHashMap<>();
    final Map<String, JsonObject> films = new LinkedHashMap<>();
    /** Shows by showId and by featureAppNo (the same record twice). */
    final Map<String, JsonObject> shows = new LinkedHashMap<>();
    final List<JsonObject> showList = new ArrayList<>();
    /** showId -> seatId -> the order holding it (locked while unpaid, sold once paid). */
    final Map<String, Map<String, Long>> seatOrders = new HashMap<>();
    final Map<String, JsonObject> goods = new LinkedHashMap<>();
    final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> groups = new LinkedHashMap<>();
    final Map<Long, JsonObject> cards = new LinkedHashMap<>();
    final List<JsonObject> cardLedger = new ArrayList<>();
    final Map<Integer, JsonObject> coupons = new LinkedHashMap<>();
    final Set<String> usedCodes = new HashSet<>();
    final List<JsonObject> popcornLedger = new ArrayList<>();
    final Map<Integer, JsonObject> likedFilms = new LinkedHashMap<>();
    final List<JsonObject> touches = new ArrayList<>();
    final Set<String> friends = new HashSet<>();
    final Map<Integer, JsonObject> invites = new LinkedHashMap<>();
    final List<JsonObject> multis = new ArrayList<>();
    final Map<Integer, JsonObject> calls = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, Pending> pending = new LinkedHashMap<>();
    final List<JsonObject> joins = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();

    Store(Path seedFile) throws IOException {
        seed = StubServer.GSON.fromJson(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8),
                JsonObject.class);
        settings = seed.getAsJsonObject("settings");
        for (JsonObject u : list(seed, "users")) {
            JsonObject user = u.deepCopy();
            newUserDefaults(user, i(u, "id"));
            users.put(i(u, "id"), user);
        }
        for (JsonObject c : list(seed, "cinemas")) {
            cinemas.put(s(c, "cinemaId"), c);
        }
        for (JsonObject f : list(seed, "films")) {
            if (s(f, "publishDate").startsWith("%NEXT")) {
                int days = Integer.parseInt(s(f, "publishDate").replaceAll("\\D", ""));
                f.addProperty("publishDate", LocalDate.now().plusDays(days).toString());
            }
            films.put(s(f, "filmId"), f);
        }
        for (JsonObject g : list(seed, "goods")) {
            goods.put(s(g, "id"), g);
        }
        makeShows();
        for (JsonObject u : list(seed, "users")) {
            for (String filmId : strings(u, "likes")) {
                int id = next("like", 1);
                likedFilms.put(id, obj("id", id, "uid", i(u, "id"), "filmId", filmId, "time", now()));
            }
        }
    }

    // ---------------------------------------------------------------- json helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static long l(JsonObject o, String k) {
        return (long) d(o, k);
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A JsonObject from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n + 1 < kv.length; n += 2) {
            o.add((String) kv[n], StubServer.GSON.toJsonTree(kv[n + 1]));
        }
        return o;
    }

    /** Copies the given keys of a record into a new object. */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            JsonElement e = from.get(k);
            o.add(k, e == null ? new com.google.gson.JsonPrimitive("") : e.deepCopy());
        }
        return o;
    }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsJsonObject());
            }
        }
        return out;
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsString());
            }
        }
        return out;
    }

    static <T> List<T> page(List<T> all, int page, int per) {
        if (per <= 0) {
            return all;
        }
        int from = Math.max(0, (Math.max(page, 1) - 1) * per);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + per)));
    }

    static ApiError err(int code, String msg) {
        return new ApiError(code, msg);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    // ---------------------------------------------------------------- time

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String fmt(long epoch, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(epoch * 1000));
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static long epoch(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    // ---------------------------------------------------------------- ids and settings

    synchronized int next(String kind, int first) {
        int v = seqs.getOrDefault(kind, first);
        seqs.put(kind, v + 1);
        return v;
    }

    int setting(String k) {
        return i(settings, k);
    }

    String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < n; k++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    static String sha(String text) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte x : h) {
                s.append(String.format("%02x", x));
            }
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- users

    /** Fills what every user carries: token, IM account and token, balance, search settings. */
    void newUserDefaults(JsonObject u, int id) {
        u.addProperty("id", id);
        u.addProperty("accid", "id_" + id);
        if (s(u, "token").isEmpty()) {
            u.addProperty("token", randomHex(16));
        }
        if (s(u, "verification_token").isEmpty()) {
            u.addProperty("verification_token", randomHex(16));
        }
        for (String k : new String[]{"phone", "nickname", "avatar", "sign", "birthday", "hometown", "vocation",
                "lat", "lng", "unionid", "openid", "last_sign"}) {
            if (!u.has(k)) {
                u.addProperty(k, "");
            }
        }
        for (String k : new String[]{"sex", "roleid", "isyuane", "popcorns", "signs"}) {
            if (!u.has(k)) {
                u.addProperty(k, 0);
            }
        }
        if (!u.has("status")) {
            u.addProperty("status", 9);
        }
        if (!u.has("userAlbum")) {
            u.add("userAlbum", new JsonArray());
        }
        if (!u.has("search")) {
            u.add("search", obj("sex", 0, "radius", 50, "min_age", 18, "max_age", 50, "auto_radius", 1));
        }
        u.addProperty("active_at", now());
    }

    JsonObject newUser() {
        int id = next("user", 10001);
        while (users.containsKey(id)) {
            id = next("user", 10001);
        }
        JsonObject u = new JsonObject();
        u.addProperty("nickname", "影迷" + id);
        u.addProperty("avatar", BASE + "img/avatar_" + id + ".png");
        newUserDefaults(u, id);
        u.addProperty("popcorns", setting("newUserPopcorns"));
        users.put(id, u);
        if (setting("newUserPopcorns") > 0) {
            popcornRow(id, setting("newUserPopcorns"), "新用户奖励");
        }
        return u;
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (s(u, "phone").equals(phone)) {
                return u;
            }
        }
        return null;
    }

    JsonObject userByToken(String token) {
        for (JsonObject u : users.values()) {
            if (s(u, "token").equals(token)) {
                return u;
            }
        }
        return null;
    }

    /** The user making the request: by the token header, else by the uid field. */
    JsonObject me(Req r) {
        JsonObject u = r.token == null || r.token.isEmpty() ? null : userByToken(r.token);
        if (u == null && r.i("uid") > 0) {
            u = users.get(r.i("uid"));
        }
        if (u == null) {
            throw err(401, "请先登录");
        }
        u.addProperty("active_at", now());
        return u;
    }

    JsonObject user(int id) {
        JsonObject u = users.get(id);
        if (u == null) {
            throw err(404, "用户不存在");
        }
        return u;
    }

    /** The user named by a string id ("12" or "id_12"). */
    JsonObject user(String id) {
        String digits = id == null ? "" : id.replace("id_", "").trim();
        try {
            return user(Integer.parseInt(digits));
        } catch (NumberFormatException e) {
            throw err(404, "用户不存在");
        }
    }

    /** The login answer (LoginUserbean keys). */
    static JsonObject loginBean(JsonObject u) {
        return pick(u, "id", "token", "phone", "nickname", "avatar", "accid", "verification_token");
    }

    int age(JsonObject u) {
        try {
            return Math.max(0, LocalDate.now().getYear() - LocalDate.parse(s(u, "birthday")).getYear());
        } catch (Exception e) {
            return 0;
        }
    }

    static String constellation(JsonObject u) {
        try {
            LocalDate b = LocalDate.parse(s(u, "birthday"));
            int md = b.getMonthValue() * 100 + b.getDayOfMonth();
            int[] ends = {120, 219, 321, 420, 521, 621, 723, 823, 923, 1023, 1122, 1222};
            String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座",
                    "天蝎座", "射手座", "摩羯座"};
            for (int k = 0; k < ends.length; k++) {
                if (md < ends[k]) {
                    return names[k];
                }
            }
            return names[12];
        } catch (Exception e) {
            return "";
        }
    }

    static String activeText(JsonObject u) {
        long ago = now() - l(u, "active_at");
        return ago < 600 ? "刚刚活跃" : ago < 3600 ? ago / 60 + "分钟前活跃" : ago < 86400 ? ago / 3600 + "小时前活跃"
                : ago / 86400 + "天前活跃";
    }

    static double distanceKm(String lat1, String lng1, String lat2, String lng2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1)), a2 = Math.toRadians(Double.parseDouble(lat2));
            double dl = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
            double c = Math.sin(a1) * Math.sin(a2) + Math.cos(a1) * Math.cos(a2) * Math.cos(dl);
            return 6371 * Math.acos(Math.max(-1, Math.min(1, c)));
        } catch (Exception e) {
            return -1;
        }
    }

    static String distanceText(double km) {
        return km < 0 ? "" : km < 1 ? (int) (km * 1000) + "m" : String.format("%.1fkm", km);
    }

    boolean setVip(int uid, int vipCardId) {
        JsonObject u = users.get(uid);
        for (JsonObject v : list(seed, "vipCards")) {
            if (u != null && i(v, "id") == vipCardId) {
                u.addProperty("roleid", vipCardId);
                u.addProperty("vip_until", Math.max(now(), l(u, "vip_until")) + 86400L * i(v, "days"));
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- popcorns

    void popcornRow(int uid, int delta, String text) {
        popcornLedger.add(0, obj("uid", uid, "type_string", text, "popcorns", Math.abs(delta),
                "typeid", delta >= 0 ? 1 : 0, "dateline", fmt(now(), "yyyy-MM-dd HH:mm")));
    }

    /** Adds (or with a negative delta spends) popcorns; code 100020 when too few. */
    void popcorns(JsonObject u, int delta, String text) {
        int have = i(u, "popcorns");
        if (have + delta < 0) {
            throw err(100020, "爆米花数量不够");
        }
        u.addProperty("popcorns", have + delta);
        popcornRow(i(u, "id"), delta, text);
    }

    // ---------------------------------------------------------------- shows and seats

    /** Shows for today and the next days (a cinema's own showDays, else the setting) from each cinema's films,
     *  halls and times (past times skipped). */
    private void makeShows() {
        LocalDateTime soon = LocalDateTime.now().plusMinutes(20);
        for (JsonObject c : cinemas.values()) {
            int days = c.has("showDays") ? i(c, "showDays") : setting("showDays");
            List<JsonObject> halls = list(c, "halls");
            List<String> times = strings(c, "times");
            int hallIndex = 0;
            for (String filmId : strings(c, "films")) {
                JsonObject f = films.get(filmId);
                for (int day = 0; day < days; day++) {
                    LocalDate date = LocalDate.now().plusDays(day);
                    for (int t = 0; t < times.size(); t++) {
                        LocalDateTime start = LocalDateTime.of(date, LocalTime.parse(times.get(t)));
                        if (start.isBefore(soon)) {
                            continue;
                        }
                        JsonObject hall = halls.get(hallIndex++ % halls.size());
                        int n = next("show", 5001);
                        long begin = epoch(start);
                        long end = begin + 60L * i(f, "minutes");
                        boolean group = t % 3 == 0 && c.has("group");
                        JsonObject show = obj("id", String.valueOf(n), "showId", "S" + n, "featureAppNo", "FA" + n,
                                "cinemaId", s(c, "cinemaId"), "type", i(c, "type"), "filmId", filmId,
                                "date", date.toString(), "begin", begin, "end", end,
                                "showTime", fmt(begin, "HH:mm"), "stopTime", fmt(end, "HH:mm"),
                                "hallName", s(hall, "name"), "rows", i(hall, "rows"), "cols", i(hall, "cols"),
                                "coupleRow", i(hall, "coupleRow"),
                                "price", d(c, "price") + d(hall, "extra"), "language", s(f, "language"),
                                "version", s(hall, "version"), "is_group_work", group ? 1 : 2,
                                "group_price", group ? d(c.getAsJsonObject("group"), "price") : 0,
                                "group_desc", group ? s(c.getAsJsonObject("group"), "desc") : "",
                                "total_people", group ? i(c.getAsJsonObject("group"), "people") : 0,
                                "max_ticket_num", group ? i(c.getAsJsonObject("group"), "max_ticket_num") : 4,
                                "share_img", group ? s(f, "pic") : "", "share_title", group ? s(f, "name") + " 拼团观影" : "",
                                "share_detail", group ? s(c, "cinemaName") + " " + date + " " + times.get(t) : "");
                        shows.put(s(show, "showId"), show);
                        shows.put(s(show, "featureAppNo"), show);
                        showList.add(show);
                    }
                }
            }
        }
    }

    JsonObject show(String idOrFeature) {
        JsonObject sh = shows.get(idOrFeature == null ? "" : idOrFeature.trim());
        if (sh == null) {
            throw err(404, "场次不存在");
        }
        return sh;
    }

    JsonObject cinema(String id) {
        JsonObject c = cinemas.get(id == null ? "" : id.trim());
        if (c == null) {
            throw err(404, "影院不存在");
        }
        return c;
    }

    JsonObject film(String id) {
        JsonObject f = films.get(id == null ? "" : id.trim());
        if (f == null) {
            throw err(404, "影片不存在");
        }
        return f;
    }

    Map<String, Long> seatsOf(JsonObject show) {
        return seatOrders.computeIfAbsent(s(show, "showId"), k -> new HashMap<>());
    }

    // ---------------------------------------------------------------- orders

    JsonObject order(long id, JsonObject me) {
        JsonObject o = orders.get(id);
        if (o == null || i(o, "uid") != i(me, "id")) {
            throw err(404, "订单不存在");
        }
        return o;
    }

    /** Cancels an unpaid film order: its seats are free again. */
    void cancelOrder(JsonObject o) {
        if (i(o, "status") != 0) {
            return;
        }
        o.addProperty("status", 2);
        Map<String, Long> seats = seatOrders.get(s(o, "showId"));
        if (seats != null) {
            seats.values().removeIf(v -> v == l(o, "id"));
        }
    }

    /** Drops unpaid film orders whose payment time is over. Run before every request. */
    void expire() {
        long t = now();
        for (JsonObject o : orders.values()) {
            if (s(o, "kind").equals("film") && i(o, "status") == 0 && l(o, "deadline") <= t) {
                cancelOrder(o);
            }
        }
    }

    /** Marks an order paid: seats sold, coupons used, a group filled, a verify code given. */
    void orderPaid(JsonObject o, String how) {
        if (i(o, "status") == 1) {
            return;
        }
        o.addProperty("status", 1);
        o.addProperty("pay_at", now());
        o.addProperty("pay_way", how);
        o.addProperty("verify_code", randomDigits(8));
        o.addProperty("ticket_no", randomDigits(10));
        for (String c : s(o, "coupon_ids").split(",")) {
            JsonObject coupon = c.isEmpty() ? null : coupons.get(Integer.parseInt(c));
            if (coupon != null) {
                coupon.addProperty("state", 1);
                coupon.addProperty("used_at", now());
                if (coupon.has("invited_by")) {
                    invitationTicket(o, coupon);
                }
            }
        }
        JsonObject g = groups.get(s(o, "group"));
        if (g != null) {
            g.getAsJsonArray("paid").add(l(o, "id"));
        }
    }

    /** The coupon of an accepted invitation is used: the ticket goes into the chat with the one who invited. */
    private void invitationTicket(JsonObject o, JsonObject coupon) {
        JsonObject me = users.get(i(o, "uid")), sh = shows.get(s(o, "showId")), f = films.get(s(o, "filmId"));
        JsonObject c = cinemas.get(s(o, "cinemaId"));
        SocialApi.post(me, users.get(i(coupon, "invited_by")), "使用电影券", obj("nickname", s(me, "nickname"),
                "text", "用约影电影券买好了票", "ticketInfo", obj("film_image", s(f, "pic"), "film_name", s(f, "name"),
                        "cinema_name", s(c, "cinemaName"), "cinema_addr", s(c, "cinemaAddr"),
                        "show_time", fmt(l(sh, "begin"), "MM-dd HH:mm"), "end_at", s(sh, "stopTime"),
                        "hall_name", s(sh, "hallName"), "seat_name", s(o, "seat_name"))));
    }

    // ---------------------------------------------------------------- cards

    JsonObject cardTemplate(String memberCardNo) {
        for (JsonObject t : list(seed, "cardTypes")) {
            if (s(t, "member_card_no").equals(memberCardNo)) {
                return t;
            }
        }
        throw err(404, "会员卡类型不存在");
    }

    JsonObject card(long id, JsonObject me) {
        JsonObject c = cards.get(id);
        if (c == null || i(c, "uid") != i(me, "id")) {
            throw err(404, "会员卡不存在");
        }
        return c;
    }

    /**
     * Moves money on a card and writes the ledger row; code -100 when the balance is too low. typeid as the bill
     * list reads it: 0 recharge, 1, 2 and 4 spending, 3 refund.
     */
    JsonObject cardMoney(JsonObject card, double delta, String title, int typeid, List<JsonObject> info) {
        double bal = d(card, "balance");
        if (bal + delta < -0.001) {
            throw err(-100, "会员卡余额不足，请先充值");
        }
        card.addProperty("balance", Math.round((bal + delta) * 100) / 100.0);
        JsonObject row = obj("recharge_id", next("ledger", 1), "uid", i(card, "uid"), "card_id", l(card, "card_id"),
                "title", title, "create_at", fmt(now(), "yyyy-MM-dd HH:mm"), "status_text", delta >= 0 ? "已到账" : "已支付",
                "typeid", typeid, "actiontype", delta >= 0 ? 1 : 2, "money", money(Math.abs(delta)));
        List<JsonObject> rows = new ArrayList<>();
        rows.add(obj("key", "交易类型", "value", title));
        rows.add(obj("key", "金额", "value", (delta >= 0 ? "+" : "-") + money(Math.abs(delta))));
        rows.add(obj("key", "卡号", "value", s(card, "card_no")));
        rows.add(obj("key", "余额", "value", money(d(card, "balance"))));
        rows.add(obj("key", "时间", "value", s(row, "create_at")));
        if (info != null) {
            rows.addAll(info);
        }
        row.add("info", StubServer.GSON.toJsonTree(rows));
        cardLedger.add(0, row);
        return row;
    }

    // ---------------------------------------------------------------- coupons

    /** Gives a user a coupon from a template (seed "couponTypes"). */
    JsonObject giveCoupon(int uid, JsonObject tpl, int activetime, String source) {
        int id = next("coupon", 301);
        long end = now() + 86400L * Math.max(1, i(tpl, "days"));
        JsonObject c = obj("id", id, "uid", uid, "type", s(tpl, "type"), "title", s(tpl, "title"),
                "desc", s(tpl, "desc"), "icon", s(tpl, "icon"), "price", s(tpl, "price"), "end", end,
                "state", 0, "activetime", activetime, "code", randomDigits(12), "source", source);
        coupons.put(id, c);
        return c;
    }

    // ---------------------------------------------------------------- payments

    /** Waits for a payment's notification; returns the trade number the pay parameters carry. */
    String pend(String ref, Runnable onPaid) {
        Pending p = new Pending();
        p.tradeNo = "T" + fmt(now(), "yyyyMMdd") + next("trade", 100001);
        p.ref = ref;
        p.onPaid = onPaid;
        pending.put(p.tradeNo, p);
        return p.tradeNo;
    }

    boolean payNotify(String order) {
        Pending hit = pending.get(order);
        if (hit == null) {
            for (Pending p : pending.values()) {
                if (p.ref.equals(order)) {
                    hit = p;
                }
            }
        }
        if (hit == null) {
            return false;
        }
        for (Pending p : new ArrayList<>(pending.values())) {
            if (p.ref.equals(hit.ref)) {
                pending.remove(p.tradeNo);
            }
        }
        hit.onPaid.run();
        System.out.println("[pay] " + hit.tradeNo + " (" + hit.ref + ") paid");
        return true;
    }

    /** The WeChat pay answer (WeixinPayBean): params for the WeChat SDK, left unpaid here. */
    JsonObject wechat(String tradeNo, int payType, int status) {
        long t = now();
        String nonce = randomHex(8);
        // The prepayid here is this server's own trade number, not an id issued by WeChat Pay, and
        // paySign is only the first 32 hex characters, upper-cased, of a SHA-256 over trade
        // number, nonce and timestamp. WeChat Pay expects a signature over the sorted parameters
        // made with the merchant key, so the WeChat SDK will not complete a payment with these
        // params. The order is paid only when payNotify is called with its trade number or ref.
        return obj("pay_type", payType, "status", status, "params", obj("appid", s(settings, "wxAppId"),
                "partnerid", s(settings, "wxPartnerId"), "prepayid", tradeNo, "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", String.valueOf(t),
                "paySign", sha(tradeNo + nonce + t).substring(0, 32).toUpperCase()));
    }

    /** The Alipay order string for PayTask.payV2, left unpaid here. */
    String alipay(String tradeNo, double amount, String subject) {
        String biz = "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + money(amount)
                + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        // Here sign is the SHA-256 hex of biz_content alone and the values are not URL-encoded.
        // With sign_type=RSA2, Alipay expects an RSA SHA-256 signature over all the sorted
        // parameters, made with the app's private key, so PayTask.payV2 will not complete a real
        // payment with this string. The order is paid only through payNotify.
        return "app_id=" + s(settings, "alipayAppId") + "&biz_content=" + biz + "&charset=utf-8"
                + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + fmt(now(), "yyyy-MM-dd HH:mm:ss")
                + "&version=1.0&sign=" + sha(biz);
    }
}
