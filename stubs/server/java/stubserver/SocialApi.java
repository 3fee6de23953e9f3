package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

import static stubserver.Store.*;

/**
 * The social side: liked films, swipe matching, friends, invitations to a movie, gifts, VIP, video calls.
 * What lands in a chat is posted through ImRelay as the custom attachment {type, data} the app parses.
 */
class SocialApi {

    private final Store st;

    SocialApi(StubServer server) {
        st = server.store;
        server.on("v2/user/film", this::likedFilms);
        server.on("v2/user/add-like-film", this::addLike);
        server.on("v2/user/remove-like-film", this::removeLike);
        server.on("v2/film/get-like-user", this::likeUsers);
        server.on("v2/user/search", this::search);
        server.on("v2/user/touch", this::touch);
        server.on("v2/user/touched", this::touched);
        server.on("v2/user/get-match-degree", this::matchDegree);
        server.on("v2/im/user", this::imUser);
        server.on("v2/im/friend-add", this::addFriend);
        server.on("v2/im/search-friend", r -> page(friendsOf(st.me(r), r.s("nickname")), r.i("page"), r.i("pagesize")));
        server.on("v2/im/friend", r -> friendsOf(st.me(r), ""));

        server.on("v2/user/invite-movie", r -> {
            JsonObject me = st.me(r);
            JsonObject to = inviteCheck(me, r.s("fid"));
            return obj("fid", i(to, "id"), "left", invitesLeft(me));
        });
        server.on("v2/invite-movie/get-coupon-info", r -> {
            st.user(r.s("fid"));
            return st.seed.get("inviteCoupon");
        });
        server.on("v2/invite-movie/single", this::single);
        server.on("v2/invite-movie/pay-coupon-order", r -> st.wechat(inviteTrade(r), 0, 0));
        server.on("v2/invite-movie/alipay-coupon-order", r -> st.alipay(inviteTrade(r), inviteprice(), "约影电影券"));
        server.on("v2/user/agree-movie", r -> answerInvite(r, true));
        server.on("v2/user/refuse-movie", r -> answerInvite(r, false));
        server.on("v2/invite-movie/multi", this::multi);
        server.on("v2/invite-movie/multi-log", this::multiLog);
        server.on("v2/invite-movie/multi-del", this::multiDel);

        server.on("v2/gift/index", r -> obj("popcorns", i(st.me(r), "popcorns"),
                "data", page(list(st.seed, "gifts"), r.i("page"), r.i("per-page"))));
        server.on("v2/gift/buy-gift", this::sendGift);
        server.on("v2/user/get-card-info", r -> list(st.seed, "vipCards"));

        server.on("v2/video/index", this::callLog);
        server.on("v2/video/call", this::call);
        server.on("v2/video/start", this::callStart);
        server.on("v2/video/end", this::callEnd);
    }

    static String accid(JsonObject u) {
        return "id_" + s(u, "id");
    }

    /** Puts a custom card {type, data} into the chat from one user to another. */
    static void post(JsonObject from, JsonObject to, String type, JsonObject data) {
        ImRelay.post(accid(from), accid(to), obj("type", type, "data", data).toString());
    }

    static JsonObject texts(String text, String text1, String text2) {
        return obj("text", text, "text1", text1, "text2", text2);
    }

    // ---------------------------------------------------------------- liked films

    /** The liked films as one inner list; none: an empty outer list. */
    private Object likedFilms(Req r) {
        JsonObject me = st.me(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject like : st.likedFilms.values()) {
            if (i(like, "uid") == i(me, "id")) {
                out.add(obj("id", i(like, "id"), "film", pick(st.films.get(s(like, "filmId")), "filmId", "name", "grade",
                        "director", "cast", "pic")));
            }
        }
        List<List<JsonObject>> wrapped = new ArrayList<>();
        if (!out.isEmpty()) {
            wrapped.add(out);
        }
        return wrapped;
    }

    private Object addLike(Req r) {
        JsonObject me = st.me(r);
        JsonObject f = st.film(r.s("filmid"));
        for (JsonObject like : st.likedFilms.values()) {
            if (i(like, "uid") == i(me, "id") && s(like, "filmId").equals(s(f, "filmId"))) {
                throw err(100080, "已经添加过这部电影了");
            }
        }
        int id = st.next("like", 1);
        st.likedFilms.put(id, obj("id", id, "uid", i(me, "id"), "filmId", s(f, "filmId"), "time", now()));
        return obj("id", id);
    }

    private Object removeLike(Req r) {
        JsonObject me = st.me(r);
        JsonObject like = st.likedFilms.get(r.i("id"));
        if (like == null || i(like, "uid") != i(me, "id")) {
            throw err(404, "记录不存在");
        }
        st.likedFilms.remove(r.i("id"));
        return obj("id", r.i("id"));
    }

    private Set<String> filmsOf(int uid) {
        Set<String> out = new HashSet<>();
        for (JsonObject like : st.likedFilms.values()) {
            if (i(like, "uid") == uid) {
                out.add(s(like, "filmId"));
            }
        }
        return out;
    }

    /** Users who like the films the caller likes (anyone's likes when the caller has none), latest first. */
    private Object likeUsers(Req r) {
        JsonObject me = r.token == null ? null : st.userByToken(r.token);
        int myId = me == null ? 0 : i(me, "id");
        Set<String> mine = filmsOf(myId);
        Map<Integer, JsonObject> out = new LinkedHashMap<>();
        List<JsonObject> likes = new ArrayList<>(st.likedFilms.values());
        for (int k = likes.size() - 1; k >= 0 && out.size() < 10; k--) {
            JsonObject like = likes.get(k);
            if (i(like, "uid") != myId && (mine.isEmpty() || mine.contains(s(like, "filmId")))) {
                JsonObject u = st.users.get(i(like, "uid"));
                out.putIfAbsent(i(u, "id"), obj("uid", i(u, "id"), "avatar", s(u, "avatar"), "nickname", s(u, "nickname")));
            }
        }
        return new ArrayList<>(out.values());
    }

    // ---------------------------------------------------------------- matching

    static boolean vip(JsonObject u) {
        return i(u, "roleid") > 0 && (!u.has("vip_until") || l(u, "vip_until") > now());
    }

    private JsonObject touchOf(int uid, int fid) {
        for (JsonObject t : st.touches) {
            if (i(t, "uid") == uid && i(t, "fid") == fid) {
                return t;
            }
        }
        return null;
    }

    private JsonObject card(JsonObject u, String lat, String lng) {
        JsonObject b = pick(u, "id", "nickname", "avatar", "roleid", "sex", "status", "vocation");
        b.addProperty("avatar_thumb", s(u, "avatar"));
        b.addProperty("age", st.age(u));
        b.addProperty("constellation", constellation(u));
        b.addProperty("active_time_string", activeText(u));
        double km = distanceKm(lat, lng, s(u, "lat"), s(u, "lng"));
        b.addProperty("distance_string", distanceText(km));
        b.addProperty("km", km);
        b.add("album_list", u.get("userAlbum").deepCopy());
        return b;
    }

    /**
     * Cards to swipe: other users not swiped yet that fit the search settings (sex, age, radius unless
     * auto_radius), nearest first; the user named by fid goes first.
     */
    private Object search(Req r) {
        JsonObject me = st.me(r);
        if (!r.s("lat").isEmpty() && !r.s("lng").isEmpty()) {
            me.addProperty("lat", r.s("lat"));
            me.addProperty("lng", r.s("lng"));
        }
        JsonObject set = me.getAsJsonObject("search");
        List<JsonObject> out = new ArrayList<>();
        JsonObject first = null;
        for (JsonObject u : st.users.values()) {
            if (i(u, "id") == i(me, "id")) {
                continue;
            }
            JsonObject b = card(u, s(me, "lat"), s(me, "lng"));
            if (s(u, "id").equals(r.s("fid"))) {
                first = b;
                continue;
            }
            int age = st.age(u);
            boolean fits = touchOf(i(me, "id"), i(u, "id")) == null
                    && (i(set, "sex") == 0 || i(set, "sex") == i(u, "sex"))
                    && (age == 0 || (age >= i(set, "min_age") && age <= i(set, "max_age")))
                    && (i(set, "auto_radius") == 1 || (d(b, "km") >= 0 && d(b, "km") <= i(set, "radius")));
            if (fits) {
                out.add(b);
            }
        }
        out.sort(Comparator.comparingDouble(o -> d(o, "km") < 0 ? Double.MAX_VALUE : d(o, "km")));
        List<JsonObject> paged = page(out, r.i("page"), r.i("per-page"));
        if (first != null && r.i("page") <= 1) {
            paged.add(0, first);
        }
        return paged;
    }

    /** Records a swipe (1 = like, 0 = pass); two likes make a match: friends, and a custom_tip in their chat. */
    private Object touch(Req r) {
        JsonObject me = st.me(r);
        JsonObject other = st.user(r.i("fid"));
        if (other == me) {
            throw err(400, "不能选择自己");
        }
        JsonObject t = touchOf(i(me, "id"), i(other, "id"));
        if (t == null) {
            t = obj("uid", i(me, "id"), "fid", i(other, "id"));
            st.touches.add(t);
        }
        t.addProperty("touch_type", r.i("touch_type") == 1 ? 1 : 0);
        t.addProperty("time", now());
        JsonObject back = touchOf(i(other, "id"), i(me, "id"));
        boolean match = r.i("touch_type") == 1 && back != null && i(back, "touch_type") == 1;
        if (match && st.friends.add(pair(me, other))) {
            post(me, other, "custom_tip", obj("text", "你们互相喜欢了，快打个招呼吧"));
        }
        return obj("match", match ? 1 : 0);
    }

    /** Who swiped fid with the given touch_type, latest first. */
    private Object touched(Req r) {
        int fid = r.i("fid") > 0 ? r.i("fid") : i(st.me(r), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.touches) {
            if (i(t, "fid") == fid && i(t, "touch_type") == r.i("touch_type")) {
                JsonObject u = st.users.get(i(t, "uid"));
                out.add(0, obj("uid", i(u, "id"), "nickname", s(u, "nickname"), "avatar", s(u, "avatar"),
                        "created_at", fmt(l(t, "time"), "yyyy-MM-dd HH:mm")));
            }
        }
        return page(out, r.i("page"), r.i("per-page"));
    }

    private Object matchDegree(Req r) {
        JsonObject me = st.me(r);
        JsonObject other = st.user(r.s("fid"));
        Set<String> common = filmsOf(i(me, "id"));
        common.retainAll(filmsOf(i(other, "id")));
        int score = 60 + 8 * common.size();
        String home = s(me, "hometown").split("-")[0];
        if (!home.isEmpty() && s(other, "hometown").startsWith(home)) {
            score += 10;
        }
        if (st.age(me) > 0 && st.age(other) > 0) {
            score += Math.max(0, 10 - Math.abs(st.age(me) - st.age(other)) * 2);
        }
        return obj("uid", s(me, "id"), "u_avatar", s(me, "avatar"), "u_name", s(me, "nickname"),
                "popcorns", i(me, "popcorns"), "fid", s(other, "id"), "f_avatar", s(other, "avatar"),
                "f_name", s(other, "nickname"), "match_degree", Math.min(99, score) + "%",
                "isfriend", st.friends.contains(pair(me, other)) ? 1 : 0);
    }

    private Object imUser(Req r) {
        JsonObject me = st.me(r);
        int loves = 0;
        for (JsonObject t : st.touches) {
            if (i(t, "fid") == i(me, "id") && i(t, "touch_type") == 1) {
                loves++;
            }
        }
        return obj("loves", loves, "ispri", vip(me) ? 1 : 0);
    }

    // ---------------------------------------------------------------- friends

    static String pair(JsonObject a, JsonObject b) {
        int x = i(a, "id"), y = i(b, "id");
        return Math.min(x, y) + "-" + Math.max(x, y);
    }

    private Object addFriend(Req r) {
        JsonObject me = st.me(r);
        JsonObject other = st.user(r.s("fid"));
        if (other == me) {
            throw err(400, "不能添加自己");
        }
        st.friends.add(pair(me, other));
        return obj("fid", i(other, "id"));
    }

    private List<JsonObject> friendsOf(JsonObject me, String nickname) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : st.users.values()) {
            if (u != me && st.friends.contains(pair(me, u)) && s(u, "nickname").contains(nickname)) {
                out.add(obj("id", i(u, "id"), "nickname", s(u, "nickname"), "avatar", s(u, "avatar"), "sex", i(u, "sex"),
                        "dateline", activeText(u)));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- invitations to a movie

    private double inviteprice() {
        return d(st.seed.getAsJsonObject("inviteCoupon"), "price");
    }

    private int invitesLeft(JsonObject me) {
        int today = 0;
        for (JsonObject inv : st.invites.values()) {
            if (i(inv, "uid") == i(me, "id") && fmt(l(inv, "time"), "yyyy-MM-dd").equals(today())) {
                today++;
            }
        }
        int perDay = st.setting(vip(me) ? "vipInvitesPerDay" : "freeInvitesPerDay");
        for (JsonObject v : list(st.seed, "vipCards")) {
            perDay = vip(me) && i(v, "id") == i(me, "roleid") ? i(v, "day_times") : perDay;
        }
        return perDay - today;
    }

    /** Who may be invited: not oneself, not twice while waiting; a day's invitations are limited (VIP more). */
    private JsonObject inviteCheck(JsonObject me, String fid) {
        JsonObject to = st.user(fid);
        if (to == me) {
            throw err(400, "不能邀请自己");
        }
        for (JsonObject inv : st.invites.values()) {
            if (i(inv, "uid") == i(me, "id") && i(inv, "fid") == i(to, "id") && i(inv, "status") == 1) {
                throw err(100090, "已邀请过TA，请等待对方回复");
            }
        }
        if (invitesLeft(me) <= 0) {
            throw vip(me) ? err(100010, "今日约影次数已用完，升级会员可获得更多次数")
                    : err(100007, "今日免费约影次数已用完，开通会员可继续约影");
        }
        return to;
    }

    /** The invitation exists once paid: the card "单人约影" goes into the chat. */
    private JsonObject invite(JsonObject me, JsonObject to, String paidBy) {
        int id = st.next("invite", 1);
        JsonObject coupon = st.seed.getAsJsonObject("inviteCoupon");
        JsonObject inv = obj("id", id, "uid", i(me, "id"), "fid", i(to, "id"), "status", 1, "price", inviteprice(),
                "paid_by", paidBy, "time", now());
        st.invites.put(id, inv);
        post(me, to, "单人约影", obj("id", id,
                "receive", texts(s(me, "nickname") + "邀请你一起看电影", "约影邀请", s(coupon, "title")),
                "send", texts("你邀请" + s(to, "nickname") + "一起看电影", "约影邀请", s(coupon, "title")),
                "ticketInfo", obj("title", s(coupon, "title"), "price", s(coupon, "price"), "desc", s(coupon, "desc"))));
        return inv;
    }

    /** Paid from the platform card's balance; without enough there, code 100015 (pay online). */
    private Object single(Req r) {
        JsonObject me = st.me(r);
        JsonObject to = inviteCheck(me, r.s("fid"));
        for (JsonObject c : st.cards.values()) {
            if (i(c, "uid") == i(me, "id") && i(c, "cinema_type") == 1 && d(c, "balance") >= inviteprice()) {
                st.cardMoney(c, -inviteprice(), "约影电影券", 2, null);
                JsonObject inv = invite(me, to, "card:" + s(c, "card_id"));
                return obj("id", i(inv, "id"));
            }
        }
        throw err(100015, "请先支付约影电影券");
    }

    private String inviteTrade(Req r) {
        JsonObject me = st.me(r);
        JsonObject to = inviteCheck(me, r.s("fid"));
        return st.pend("invite-" + s(me, "id") + "-" + s(to, "id"), () -> invite(me, to, "online"));
    }

    /**
     * The invited user answers. Agreed: a film coupon (activated by the next sign-in; the ticket bought with it
     * goes into the chat as "使用电影券") and friendship.
     * Refused: the price goes back to the card it came from. Either way a tip goes into the chat.
     */
    private Object answerInvite(Req r, boolean agree) {
        JsonObject me = st.me(r);
        JsonObject inv = st.invites.get(r.i("id"));
        if (inv == null || i(inv, "fid") != i(me, "id")) {
            throw err(404, "邀请不存在");
        }
        if (i(inv, "status") != 1) {
            throw err(100091, i(inv, "status") == 2 ? "你已同意过该邀请" : "该邀请已拒绝");
        }
        JsonObject from = st.user(i(inv, "uid"));
        if (agree) {
            inv.addProperty("status", 2);
            st.giveCoupon(i(me, "id"), UserApi.couponType(st, "film_invite"), 0, "约影").addProperty("invited_by", i(from, "id"));
            st.friends.add(pair(me, from));
            post(me, from, "同意约影", obj("receive", texts(s(me, "nickname") + "同意了你的约影邀请", "快去约个时间吧", ""),
                    "send", texts("你同意了" + s(from, "nickname") + "的约影邀请", "电影券已放入券包，签到后激活", "")));
        } else {
            inv.addProperty("status", 3);
            if (s(inv, "paid_by").startsWith("card:")) {
                JsonObject c = st.cards.get(Long.parseLong(s(inv, "paid_by").substring(5)));
                if (c != null) {
                    st.cardMoney(c, d(inv, "price"), "约影退款", 3, null);
                }
            }
            post(me, from, "拒绝约影", obj("receive", texts(s(me, "nickname") + "拒绝了你的约影邀请", "费用将原路退回", ""),
                    "send", texts("你拒绝了" + s(from, "nickname") + "的约影邀请", "", "")));
        }
        return obj("id", i(inv, "id"), "status", i(inv, "status"));
    }

    /** A group outing: the caller looks for 2..4 people near here for a while (settings multiHours). */
    private Object multi(Req r) {
        JsonObject me = st.me(r);
        if (r.i("ticket_num") < 2 || r.i("ticket_num") > 4) {
            throw err(400, "人数为2~4人");
        }
        st.multis.removeIf(m -> i(m, "uid") == i(me, "id"));
        JsonObject m = obj("id", st.next("multi", 1), "uid", i(me, "id"), "ticket_num", r.i("ticket_num"),
                "lat", r.s("lat"), "lng", r.s("lng"), "time", now(), "until", now() + 3600L * st.setting("multiHours"));
        st.multis.add(m);
        return obj("id", i(m, "id"));
    }

    /** The others looking for a group outing now, latest first. */
    private Object multiLog(Req r) {
        JsonObject me = st.me(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.multis) {
            if (i(m, "uid") != i(me, "id") && l(m, "until") > now()) {
                JsonObject u = st.users.get(i(m, "uid"));
                out.add(0, obj("id", i(u, "id"), "nickname", s(u, "nickname"), "avatar", s(u, "avatar"),
                        "sex", i(u, "sex"), "dateline", fmt(l(m, "time"), "MM-dd HH:mm")));
            }
        }
        return page(out, r.i("page"), r.i("per-page"));
    }

    /** Drops the caller's group-outing requests that are over. */
    private Object multiDel(Req r) {
        JsonObject me = st.me(r);
        int before = st.multis.size();
        st.multis.removeIf(m -> i(m, "uid") == i(me, "id") && l(m, "until") <= now());
        return obj("removed", before - st.multis.size());
    }

    // ---------------------------------------------------------------- gifts

    /** Popcorns from the sender, half of them to the receiver, and the card "送礼" in their chat. */
    private Object sendGift(Req r) {
        JsonObject me = st.me(r);
        JsonObject to = st.user(r.s("fid"));
        JsonObject gift = null;
        for (JsonObject g : list(st.seed, "gifts")) {
            if (i(g, "id") == r.i("gift_id")) {
                gift = g;
            }
        }
        if (gift == null) {
            throw err(404, "礼物不存在");
        }
        if (to == me) {
            throw err(400, "不能送给自己");
        }
        st.popcorns(me, -i(gift, "popcorns"), "送礼-" + s(gift, "name"));
        st.popcorns(to, i(gift, "popcorns") / 2, "收到礼物-" + s(gift, "name"));
        post(me, to, "送礼", obj("icon", s(gift, "icon"),
                "receive", texts(s(me, "nickname") + "送你一个" + s(gift, "name"), "收到礼物", s(gift, "name")),
                "send", texts("你送给" + s(to, "nickname") + "一个" + s(gift, "name"), "送出礼物", s(gift, "name"))));
        return obj("popcorns", i(me, "popcorns"));
    }

    // ---------------------------------------------------------------- video calls

    static String duration(long seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    private Object callLog(Req r) {
        JsonObject me = st.me(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.calls.values()) {
            boolean caller = i(c, "uid") == i(me, "id");
            if ((caller || i(c, "fid") == i(me, "id")) && c.has("ended")) {
                JsonObject other = st.users.get(i(c, caller ? "fid" : "uid"));
                out.add(0, obj("fid", i(other, "id"), "nickname", s(other, "nickname"), "avatar", s(other, "avatar"),
                        "duration_string", duration(l(c, "duration")),
                        "created_at", fmt(l(c, "time"), "yyyy-MM-dd HH:mm"),
                        "paycode_string", l(c, "duration") == 0 ? "未接通" : caller ? "支出" : "收入",
                        "total_string", l(c, "duration") == 0 ? "" : (caller ? "-" : "+") + i(c, "popcorns") + "爆米花"));
            }
        }
        return page(out, r.i("page"), r.i("per-page"));
    }

    /**
     * A call from uid to fid (raw answer, its code and msg beside the call's id; a refusal comes as the
     * envelope): the caller needs popcorns for a first minute.
     */
    private Object call(Req r) {
        JsonObject me = st.me(r);
        JsonObject to = st.user(r.s("fid"));
        if (to == me) {
            throw err(400, "不能呼叫自己");
        }
        int price = st.setting("callPopcornsPerMinute");
        if (i(me, "popcorns") < price) {
            throw err(100020, "爆米花数量不够");
        }
        int id = st.next("call", 1);
        JsonObject c = obj("id", id, "uid", i(me, "id"), "fid", i(to, "id"), "roomid",
                r.s("roomid").isEmpty() ? String.valueOf(100000 + id) : r.s("roomid"), "price", price, "time", now());
        st.calls.put(id, c);
        post(me, to, "单人视频", obj("id", id, "roomid", s(c, "roomid")));
        return new Raw(obj("code", 200, "msg", "成功", "id", id, "uid", i(me, "id"), "fid", i(to, "id"),
                "roomid", s(c, "roomid"), "price", price, "popcorns", i(me, "popcorns")));
    }

    private JsonObject callOf(Req r) {
        JsonObject me = st.me(r);
        JsonObject c = st.calls.get(r.i("id"));
        if (c == null || (i(c, "uid") != i(me, "id") && i(c, "fid") != i(me, "id"))) {
            throw err(404, "通话不存在");
        }
        return c;
    }

    private Object callStart(Req r) {
        JsonObject c = callOf(r);
        if (!c.has("started")) {
            c.addProperty("started", now());
        }
        return obj("id", i(c, "id"));
    }

    /**
     * Ends a call once (either side may ask; later asks get the same answer). Answered: the caller pays per
     * started minute (at most what he has), the callee gets it, and "结束单人视频" goes into the chat;
     * never answered: "直接挂断单人视频".
     */
    private Object callEnd(Req r) {
        JsonObject c = callOf(r);
        JsonObject caller = st.user(i(c, "uid")), callee = st.user(i(c, "fid"));
        if (!c.has("ended")) {
            long secs = c.has("started") ? Math.max(0, r.l("duration")) : 0;
            int cost = (int) Math.min(i(caller, "popcorns"), ((secs + 59) / 60) * i(c, "price"));
            c.addProperty("ended", now());
            c.addProperty("duration", secs);
            c.addProperty("popcorns", cost);
            if (cost > 0) {
                st.popcorns(caller, -cost, "视频通话-" + s(callee, "nickname"));
                st.popcorns(callee, cost, "视频通话-" + s(caller, "nickname"));
            }
            post(caller, callee, secs > 0 ? "结束单人视频" : "直接挂断单人视频",
                    obj("orderInfo", obj("id", i(c, "id"), "duration_string", secs > 0 ? duration(secs) : "",
                            "popcorns", cost)));
        }
        boolean isCaller = i(st.me(r), "id") == i(caller, "id");
        JsonObject other = isCaller ? callee : caller;
        return obj("id", i(c, "id"), "type", isCaller ? 1 : 0, "duration_string", duration(l(c, "duration")),
                "popcorns", i(c, "popcorns"), "fid", i(other, "id"), "nickname", s(other, "nickname"),
                "avatar", s(other, "avatar"));
    }
}
