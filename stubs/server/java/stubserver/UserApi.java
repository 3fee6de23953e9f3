/*
 * Registers handlers with the stub server for SMS and WeChat login, phone binding, a call-service
 * signature, the caller's profile and search settings, a liveness check, daily sign-in, tasks, the
 * popcorn ledger, gift exchange, popcorn top-ups, file uploads, feedback, reports and activities.
 * Each handler reads or changes the shared Store, mostly the user that st.me finds for the
 * request, and rejects bad input by throwing err with a code and a message. v2/sms/send must come
 * before v2/sms/login or v2/sms/bind, which use up the stored code. Likewise,
 * v2/user/get-random-number must come before v2/user/authentication. The v2/user/login and
 * v2/user/task handlers wrap their results in Raw.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

import static stubserver.Store.*;

/** Login (SMS code, WeChat sign-up, phone binding, call signature) and the user's own profile. */
class UserApi {

    private final Store st;
    private final String sigSecret;

    UserApi(StubServer server) {
        st = server.store;
        sigSecret = st.randomHex(16);
        server.on("v2/sms/send", this::smsSend);
        server.on("v2/sms/login", this::smsLogin);
        server.on("v2/sms/bind", this::smsBind);
        server.on("v2/user/login", this::wxLogin);
        server.raw("v2/user/login");
        server.on("v2/video/get-user-sig", this::userSig);

        server.on("v2/user/detail", this::detail);
        server.on("v2/user/update", this::update);
        server.on("v2/user/vocation", this::vocation);
        server.on("v2/user/get-random-number", this::randomNumber);
        server.on("v2/user/authentication", this::authentication);
        server.on("v2/user/status", r -> obj("status", i(st.me(r), "status")));
        server.on("v2/user/get-search-setting", r -> st.me(r).get("search"));
        server.on("v2/user/search-setting", this::searchSetting);
        server.on("v2/user/get-sign-info", this::signInfo);
        server.on("v2/user/sign", this::sign);
        server.on("v2/user/task", this::tasks);
        server.on("v2/user/popcorn", this::popcornList);
        server.on("v2/user/exchange", r -> page(list(st.seed, "exchange"), r.i("page"), r.i("per-page")));
        server.on("v2/user/buy-gift", this::exchangeGift);
        server.on("v2/recharge/info", this::popcornPackages);
        server.on("v2/recharge/recharge-popcorn", r -> st.wechat(popcornTrade(r), 0, 0));
        server.on("v2/recharge/alipay-recharge-popcorn", r -> {
            JsonObject pkg = popcornPackage(r.s("id"));
            return st.alipay(popcornTrade(r), d(pkg, "price"), s(pkg, "popcorns") + "爆米花");
        });
        server.on("v2/file/upload", this::upload);
        server.on("v1/help/create", this::help);
        server.on("v2/user/report", this::report);
        server.on("v2/version/index", r -> st.seed.get("version"));
        server.on("v2/activity/index", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : list(st.seed, "activities")) {
                out.add(pick(a, "bannerimgurl", "id", "type"));
            }
            return out;
        });
        server.on("v2/activity/activity-index-mask", this::mask);
        server.on("v2/activity/detail", this::activityDetail);
        server.on("v2/activity/join", this::join);
    }

    private static String phone(Req r) {
        String phone = r.s("mobile");
        if (!phone.matches("1\\d{10}")) {
            throw err(100001, "请输入正确的手机号");
        }
        return phone;
    }

    /** Makes a 6-digit code for the phone; the SMS gateway's part is the log line. */
    private Object smsSend(Req r) {
        String phone = phone(r);
        String code = String.format("%06d", st.random.nextInt(1000000));
        st.smsCodes.put(phone, code);
        System.out.println("[sms] " + phone + " code " + code);
        return obj("mobile", phone);
    }

    /** Checks the code sent to the phone and uses it up. */
    private void checkCode(String phone, String captcha) {
        String code = st.smsCodes.get(phone);
        if (code == null) {
            throw err(100002, "请先获取验证码");
        }
        if (!code.equals(captcha.trim())) {
            throw err(100003, "验证码错误");
        }
        st.smsCodes.remove(phone);
    }

    /** The right code logs the phone's user in; a phone seen for the first time signs up. */
    private Object smsLogin(Req r) {
        String phone = phone(r);
        checkCode(phone, r.s("captcha"));
        JsonObject u = st.userByPhone(phone);
        if (u == null) {
            u = st.newUser();
            u.addProperty("phone", phone);
            System.out.println("[user] signed up " + s(u, "id") + " by phone " + phone);
        }
        return loginBean(u);
    }

    /** A WeChat user binds a phone. */
    private Object smsBind(Req r) {
        JsonObject u = st.me(r);
        String phone = phone(r);
        JsonObject other = st.userByPhone(phone);
        if (other != null && other != u) {
            throw err(100004, "该手机号已绑定其他账号");
        }
        checkCode(phone, r.s("captcha"));
        u.addProperty("phone", phone);
        return loginBean(u);
    }

    /** WeChat sign-in: the user of this unionid (or openid), signed up with the WeChat profile the first time. */
    private Object wxLogin(Req r) {
        String unionid = r.s("unionid");
        String openid = r.s("openid");
        if (unionid.isEmpty() && openid.isEmpty()) {
            throw err(400, "微信授权信息缺失");
        }
        JsonObject u = null;
        for (JsonObject x : st.users.values()) {
            if (!unionid.isEmpty() ? s(x, "unionid").equals(unionid) : s(x, "openid").equals(openid)) {
                u = x;
            }
        }
        if (u == null) {
            u = st.newUser();
            u.addProperty("unionid", unionid);
            u.addProperty("openid", openid);
            if (!r.s("nickname").isEmpty()) {
                u.addProperty("nickname", r.s("nickname"));
            }
            if (!r.s("avatar").isEmpty()) {
                u.addProperty("avatar", r.s("avatar"));
            }
            u.addProperty("hometown", r.s("hometown"));
            u.addProperty("sex", r.i("sex"));
            JsonObject inviter = st.users.get(r.i("inviteId"));
            if (inviter != null) {
                st.popcorns(inviter, st.setting("invitePopcorns"), "邀请好友奖励");
                u.addProperty("invited_by", i(inviter, "id"));
            }
            System.out.println("[user] signed up " + s(u, "id") + " by WeChat");
        }
        return new Raw(loginBean(u));
    }

    /** The call service's user signature: the uid and an expiry, signed with this server's secret. */
    private Object userSig(Req r) {
        JsonObject u = st.me(r);
        long expire = now() + 86400L * 7;
        String body = "id_" + s(u, "id") + ":" + expire;
        String sig = body + ":" + sha(sigSecret + body);
        return obj("sig", Base64.getUrlEncoder().withoutPadding().encodeToString(sig.getBytes(StandardCharsets.UTF_8)));
    }

    // ---------------------------------------------------------------- profile

    /** Names of the films the user likes, joined. */
    String filmNames(int uid) {
        List<String> names = new ArrayList<>();
        for (JsonObject like : st.likedFilms.values()) {
            if (i(like, "uid") == uid) {
                names.add(s(st.films.get(s(like, "filmId")), "name"));
            }
        }
        return String.join(",", names);
    }

    /** fid's profile when fid is given (the other user's page), else the caller's own. */
    private Object detail(Req r) {
        JsonObject u = r.s("fid").isEmpty() ? st.me(r) : st.user(r.s("fid"));
        JsonObject out = pick(u, "id", "nickname", "avatar", "sign", "isyuane", "birthday", "hometown", "vocation",
                "sex", "userAlbum", "lat", "lng", "roleid");
        out.addProperty("film_name", filmNames(i(u, "id")));
        out.addProperty("age", st.age(u));
        out.addProperty("constellation", constellation(u));
        out.addProperty("active_time_string", activeText(u));
        out.addProperty("distance_string", distanceText(distanceKm(r.s("lat"), r.s("lng"), s(u, "lat"), s(u, "lng"))));
        return out;
    }

    /** Changes only the fields sent; userAlbum comes as a JSON array string (at most 5 kept). */
    private Object update(Req r) {
        JsonObject u = st.me(r);
        for (String k : new String[]{"nickname", "hometown", "vocation", "birthday", "lat", "lng", "avatar", "sign"}) {
            if (r.p(k) != null) {
                u.addProperty(k, r.s(k));
            }
        }
        if (!r.s("birthday").isEmpty() && !r.s("birthday").matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw err(400, "生日格式不正确");
        }
        if (r.p("sex") != null) {
            u.addProperty("sex", r.i("sex"));
        }
        if (r.p("userAlbum") != null) {
            JsonArray album = new JsonArray();
            try {
                JsonElement e = StubServer.GSON.fromJson(r.s("userAlbum"), JsonElement.class);
                for (JsonElement x : e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray()) {
                    if (album.size() < 5 && !x.getAsString().isEmpty()) {
                        album.add(x.getAsString());
                    }
                }
            } catch (RuntimeException e) {
                throw err(400, "相册格式不正确");
            }
            u.add("userAlbum", album);
        }
        if (profileDone(u) && !u.has("profile_rewarded")) {
            u.addProperty("profile_rewarded", 1);
            st.popcorns(u, st.setting("profilePopcorns"), "完善资料奖励");
        }
        return obj("id", i(u, "id"));
    }

    private static boolean profileDone(JsonObject u) {
        for (String k : new String[]{"nickname", "avatar", "birthday", "hometown", "vocation", "sign"}) {
            if (s(u, k).isEmpty()) {
                return false;
            }
        }
        return i(u, "sex") > 0;
    }

    private Object vocation(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : list(st.seed, "vocations")) {
            if (i(v, "parent") == r.i("id")) {
                out.add(pick(v, "id", "title"));
            }
        }
        return out;
    }

    /** Starts a liveness check: digits to read aloud on video, and the numbers the upload must return. */
    private Object randomNumber(Req r) {
        JsonObject u = st.me(r);
        if (i(u, "status") == 10) {
            throw err(100005, "您已完成实人认证");
        }
        JsonObject check = obj("random_number", 1000 + st.random.nextInt(9000), "token_random_number",
                100000 + st.random.nextInt(900000), "id", st.next("verify", 1), "biz_no", 10000000 + st.random.nextInt(90000000),
                "avatar", s(u, "avatar"));
        u.add("verify", check);
        return check;
    }

    /** The liveness video with the numbers of the check: the user is verified (status 10). */
    private Object authentication(Req r) {
        JsonObject u = st.me(r);
        JsonObject check = u.getAsJsonObject("verify");
        if (check == null) {
            throw err(100006, "请先获取认证数字");
        }
        if (r.i("token_random_number") != i(check, "token_random_number") || r.i("biz_no") != i(check, "biz_no")
                || r.i("id") != i(check, "id")) {
            throw err(100006, "认证信息不匹配，请重新认证");
        }
        StubServer.Req.Part video = r.parts.get("video");
        if (video == null || video.filename == null || video.bytes.length == 0) {
            throw err(100006, "请上传认证视频");
        }
        u.addProperty("verify_video", store(video, "mp4"));
        u.addProperty("status", 10);
        u.remove("verify");
        return obj("status", 10);
    }

    private Object searchSetting(Req r) {
        JsonObject u = st.me(r);
        int min = Math.max(18, r.i("min_age")), max = Math.min(50, r.i("max_age"));
        if (min > max) {
            throw err(400, "年龄范围不正确");
        }
        u.add("search", obj("sex", r.i("sex"), "radius", Math.max(0, r.i("radius")), "min_age", min, "max_age", max,
                "auto_radius", r.i("auto_radius") == 1 ? 1 : 0));
        return u.get("search");
    }

    // ---------------------------------------------------------------- sign-in, tasks, popcorns

    private static boolean signedToday(JsonObject u) {
        return s(u, "last_sign").equals(today());
    }

    /** Days signed in a row, counting today or yesterday as the last one. */
    private static int streak(JsonObject u) {
        String last = s(u, "last_sign");
        return last.equals(today()) || last.equals(java.time.LocalDate.now().minusDays(1).toString()) ? i(u, "signs") : 0;
    }

    private Object signInfo(Req r) {
        JsonObject u = st.me(r);
        java.time.LocalDate d = java.time.LocalDate.now();
        boolean signed = signedToday(u);
        String[] week = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
        return obj("week", week[d.getDayOfWeek().getValue() - 1], "year_month", String.format(Locale.ROOT, "%d.%02d",
                d.getYear(), d.getMonthValue()), "day", String.valueOf(d.getDayOfMonth()),
                "btn_title", signed ? "已签到" : "签到", "btn_desc", "已连续签到" + streak(u) + "天",
                "issign", signed ? 1 : 0, "signs", streak(u));
    }

    /** Once a day: popcorns (a bonus every 7th day in a row), and the film coupons waiting for it are activated. */
    private Object sign(Req r) {
        JsonObject u = st.me(r);
        if (signedToday(u)) {
            throw err(100030, "今天已经签到过了");
        }
        int days = streak(u) + 1;
        u.addProperty("signs", days);
        u.addProperty("last_sign", today());
        st.popcorns(u, st.setting("signPopcorns"), "每日签到");
        if (days % 7 == 0) {
            st.popcorns(u, st.setting("signWeekBonus"), "连续签到7天奖励");
        }
        int activated = 0;
        for (JsonObject c : st.coupons.values()) {
            if (i(c, "uid") == i(u, "id") && i(c, "activetime") == 0 && i(c, "state") == 0) {
                c.addProperty("activetime", 1);
                activated++;
            }
        }
        return obj("signs", days, "popcorns", i(u, "popcorns"), "activated", activated);
    }

    /** The task list with each task's state for this user; the envelope itself (a raw endpoint). */
    private Object tasks(Req r) {
        JsonObject u = st.me(r);
        int invited = 0;
        for (JsonObject x : st.users.values()) {
            if (i(x, "invited_by") == i(u, "id")) {
                invited++;
            }
        }
        boolean bought = false;
        for (JsonObject o : st.orders.values()) {
            bought |= i(o, "uid") == i(u, "id") && i(o, "status") == 1;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : list(st.seed, "tasks")) {
            String btn;
            switch (i(t, "id")) {
                case 1: btn = signedToday(u) ? "已签到" : "去签到"; break;
                case 2: btn = invited > 0 ? "已邀请" + invited + "人" : "去邀请"; break;
                case 3: btn = profileDone(u) ? "已完成" : "去完善"; break;
                default: btn = bought ? "已完成" : "去购票"; break;
            }
            JsonObject row = pick(t, "id", "title", "desc", "default_image");
            row.addProperty("btn_string", btn);
            out.add(row);
        }
        return new Raw(obj("code", 200, "msg", "成功", "data", out));
    }

    private Object popcornList(Req r) {
        int uid = i(st.me(r), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : st.popcornLedger) {
            if (i(row, "uid") == uid) {
                out.add(pick(row, "type_string", "popcorns", "typeid", "dateline"));
            }
        }
        return page(out, r.i("page"), r.i("per-page"));
    }

    /** Popcorns for a gift coupon (seed "exchange"). */
    private Object exchangeGift(Req r) {
        JsonObject u = st.me(r);
        JsonObject item = null;
        for (JsonObject e : list(st.seed, "exchange")) {
            if (i(e, "id") == r.i("gift_id")) {
                item = e;
            }
        }
        if (item == null) {
            throw err(404, "兑换商品不存在");
        }
        st.popcorns(u, -i(item, "popcorns"), "兑换" + s(item, "title"));
        return st.giveCoupon(i(u, "id"), couponType(st, s(item, "coupon")), 1, "兑换");
    }

    static JsonObject couponType(Store st, String key) {
        for (JsonObject t : list(st.seed, "couponTypes")) {
            if (s(t, "key").equals(key)) {
                return t;
            }
        }
        throw err(404, "券不存在");
    }

    private Object popcornPackages(Req r) {
        JsonObject u = st.me(r);
        return obj("popcorns", i(u, "popcorns"), "info", list(st.seed, "popcornPackages"));
    }

    private JsonObject popcornPackage(String id) {
        for (JsonObject p : list(st.seed, "popcornPackages")) {
            if (s(p, "id").equals(id)) {
                return p;
            }
        }
        throw err(404, "充值套餐不存在");
    }

    /** A popcorn purchase waiting for its payment; paid, it adds the popcorns. */
    private String popcornTrade(Req r) {
        JsonObject u = st.me(r);
        JsonObject pkg = popcornPackage(r.s("id"));
        return st.pend("popcorn-" + s(u, "id") + "-" + st.next("popcornbuy", 1),
                () -> st.popcorns(u, i(pkg, "popcorns"), "充值爆米花"));
    }

    // ---------------------------------------------------------------- files, feedback, report, activities

    private String store(StubServer.Req.Part part, String defaultExt) {
        String name = part.filename == null ? "" : part.filename;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : defaultExt;
        String path = "uploads/" + st.next("upload", 1) + "." + ext.replaceAll("[^a-z0-9]", "");
        Store.Upload up = new Store.Upload();
        up.bytes = part.bytes;
        up.type = part.type != null && !part.type.startsWith("multipart") ? part.type
                : ext.equals("png") ? "image/png" : ext.equals("mp4") ? "video/mp4" : "image/jpeg";
        st.uploads.put(path, up);
        return BASE + path;
    }

    private Object upload(Req r) {
        st.me(r);
        StubServer.Req.Part file = r.parts.get("file");
        if (file == null || file.bytes.length == 0) {
            throw err(400, "请选择要上传的文件");
        }
        return obj("url", store(file, "jpg"));
    }

    private Object help(Req r) {
        JsonObject u = st.me(r);
        if (r.s("content").isEmpty()) {
            throw err(400, "请填写反馈内容");
        }
        st.feedback.add(obj("uid", i(u, "id"), "content", r.s("content"), "images", r.s("images"), "time", now()));
        return obj("id", st.feedback.size());
    }

    private Object report(Req r) {
        JsonObject u = st.me(r);
        JsonObject target = st.user(r.s("fid"));
        if (!st.seed.getAsJsonObject("reportTypes").has(r.s("typeid"))) {
            throw err(400, "请选择举报原因");
        }
        st.reports.add(obj("uid", i(u, "id"), "fid", i(target, "id"), "typeid", r.s("typeid"), "images", r.s("images"),
                "content", r.s("content"), "time", now()));
        return obj("id", st.reports.size());
    }

    private JsonObject activity(int id) {
        for (JsonObject a : list(st.seed, "activities")) {
            if (i(a, "id") == id) {
                return a;
            }
        }
        throw err(404, "活动不存在");
    }

    private JsonObject joinOf(int uid, int activityId) {
        for (JsonObject j : st.joins) {
            if (i(j, "uid") == uid && i(j, "activityid") == activityId) {
                return j;
            }
        }
        return null;
    }

    /** The launch popup; none (an error) when the caller already joined that activity. */
    private Object mask(Req r) {
        JsonObject a = activity(st.setting("maskActivity"));
        JsonObject u = r.token == null ? null : st.userByToken(r.token);
        if (u != null && joinOf(i(u, "id"), i(a, "id")) != null) {
            throw err(404, "暂无活动");
        }
        return pick(a, "id", "mask_img", "type");
    }

    private Object activityDetail(Req r) {
        JsonObject a = activity(r.i("id"));
        JsonObject u = r.token == null ? st.users.get(r.i("uid")) : st.userByToken(r.token);
        JsonObject join = u == null ? null : joinOf(i(u, "id"), i(a, "id"));
        boolean ended = a.has("days") && now() > st.started + 86400L * i(a, "days");
        JsonObject out = pick(a, "imgurl", "content", "click_name", "color", "sharetitle", "shareimgurl");
        out.add("activity", join == null ? null : obj("state", i(join, "state")));
        out.addProperty("sign_status", ended ? 3 : join != null ? 2 : 1);
        return out;
    }

    private Object join(Req r) {
        JsonObject u = st.me(r);
        JsonObject a = activity(r.i("activityid"));
        if (joinOf(i(u, "id"), i(a, "id")) != null) {
            throw err(100040, "您已提交过，请等待审核");
        }
        if (r.s("images").isEmpty()) {
            throw err(400, "请上传证明图片");
        }
        st.joins.add(obj("uid", i(u, "id"), "activityid", i(a, "id"), "images", r.s("images"), "phone", r.s("phone"),
                "state", 0, "time", now()));
        return obj("state", 0);
    }
}
