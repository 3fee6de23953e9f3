package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Req;

import static stubserver.Store.*;

/**
 * Payments, member cards, card recharge and coupons. WeChat and Alipay answers carry the pay parameters and
 * stay unpaid until a test names them (StubServer.payNotify); member cards and coupons pay here on the server.
 */
class PayApi {

    private final Store st;
    private final FilmApi films;

    PayApi(StubServer server, FilmApi films) {
        st = server.store;
        this.films = films;
        server.on("v1/pay/wechat-pay", this::filmWechat);
        server.on("v1/pay/ali-pay", r -> {
            JsonObject o = films.unpaidFilmOrder(r, "order_id");
            return st.alipay(fullTrade(o), d(o, "total"), "电影票");
        });
        server.on("v1/coupon/list", this::usableCoupons);
        server.on("v1/coupon/two-pay", r -> couponPay(r, false));
        server.on("v1/coupon/alipay-pay", r -> couponPay(r, true));
        server.on("v1/sell-goods/pay", r -> st.wechat(goodsTrade(r), 0, 0));
        server.on("v1/sell-goods/alipay-pay", r -> st.alipay(goodsTrade(r), d(st.orders.get(r.l("order_id")), "total"),
                "卖品"));

        server.on("v2/user/get-card-id", this::platformCard);
        server.on("v1/card/open-lists", this::openLists);
        server.on("v1/card/open-info", this::openInfo);
        server.on("v1/card/create", r -> st.wechat(openCardTrade(r), 0, 0));
        server.on("v1/card/alipay-create", r -> {
            JsonObject t = st.cardTemplate(r.s("member_card_no"));
            return st.alipay(openCardTrade(r), d(t, "recharge_money"), s(t, "card_name"));
        });
        server.on("v1/card/my-list-two", this::myCards);
        server.on("v1/card/bind", this::bind);
        server.on("v1/card/change-password", this::changePassword);
        server.on("v1/card/unbundling", this::unbind);
        server.on("v1/card/balance", r -> obj("balance", money(d(st.card(r.l("card_id"), st.me(r)), "balance"))));
        server.on("v1/recharge/available-list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : list(st.seed, "rechargeOptions")) {
                JsonObject b = pick(o, "recharge_id", "money");
                b.addProperty("bonus", s(o, "bonus"));
                out.add(b);
            }
            return obj("list", out);
        });
        server.on("v1/recharge/create", r -> st.wechat(rechargeTrade(r), 0, 0));
        server.on("v1/recharge/alipay-create", r -> st.alipay(rechargeTrade(r),
                d(rechargeOption(r.s("recharge_id")), "money"), "会员卡充值"));
        server.on("v1/recharge/recharge-list", this::ledger);
        server.on("v1/recharge/info", this::ledgerInfo);

        server.on("v2/user/coupon", this::userCoupons);
        server.on("v2/user/coupon-info", this::couponInfo);
        server.on("v2/coupon/exchange-ticket", this::exchangeCode);
    }

    // ---------------------------------------------------------------- film and goods payment

    /** Paying the whole order online (no coupons). */
    private String fullTrade(JsonObject o) {
        o.remove("coupon_ids");
        return filmTrade(o);
    }

    private String filmTrade(JsonObject o) {
        return st.pend(s(o, "id"), () -> st.orderPaid(o, "online"));
    }

    /** With a card_id: pays from the card's balance (code -100 when too low). Without: WeChat pay parameters. */
    private Object filmWechat(Req r) {
        JsonObject me = st.me(r);
        JsonObject o = films.unpaidFilmOrder(r, "order_id");
        if (r.l("card_id") <= 0) {
            return st.wechat(fullTrade(o), 0, 0);
        }
        JsonObject card = st.card(r.l("card_id"), me);
        if (!films.cardsFor(me, o).contains(card)) {
            throw err(100061, "该会员卡不能在本影院使用");
        }
        double pay = Math.round(FilmApi.cardUnit(o, card) * i(o, "ticket_num") * 100) / 100.0;
        JsonObject f = st.films.get(s(o, "filmId"));
        st.cardMoney(card, -pay, "购票-" + s(f, "name"), 1, null);
        o.remove("coupon_ids");
        o.addProperty("card_id", l(card, "card_id"));
        o.addProperty("total", pay);
        st.orderPaid(o, "card");
        return obj("pay_type", 1, "status", 1, "order_id", l(o, "id"));
    }

    private boolean usable(JsonObject c, int uid) {
        return i(c, "uid") == uid && s(c, "type").equals("film") && i(c, "state") == 0 && i(c, "activetime") == 1
                && l(c, "end") > now();
    }

    private Object usableCoupons(Req r) {
        JsonObject me = st.me(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.coupons.values()) {
            if (usable(c, i(me, "id"))) {
                JsonObject b = pick(c, "title", "desc", "icon", "price");
                b.addProperty("id", s(c, "id"));
                b.addProperty("endtime", fmt(l(c, "end"), "yyyy-MM-dd"));
                out.add(b);
            }
        }
        return out;
    }

    /**
     * Coupons take min(coupon price, ticket price) each off the order. Covered in full: paid (pay_type 1,
     * status 1). Else the rest is paid by WeChat/Alipay (pay_type 0) and the coupons are used when it is.
     * Asked again for a paid order, it answers paid again.
     */
    private Object couponPay(Req r, boolean alipay) {
        JsonObject me = st.me(r);
        JsonObject o = st.order(r.l("order_id"), me);
        if (i(o, "status") == 1 && s(o, "pay_way").equals("coupon")) {
            return alipay ? "" : obj("pay_type", 1, "status", 1, "order_id", l(o, "id"));
        }
        o = films.unpaidFilmOrder(r, "order_id");
        if (!s(o, "group").isEmpty()) {
            throw err(100063, "拼团订单不能使用电影券");
        }
        Map<Integer, JsonObject> chosen = new LinkedHashMap<>();
        for (String id : r.s("coupon_id").split(",")) {
            JsonObject c = id.trim().isEmpty() ? null : st.coupons.get((int) Double.parseDouble(id.trim()));
            if (c == null || !usable(c, i(me, "id"))) {
                throw err(100064, "电影券不可用");
            }
            chosen.put(i(c, "id"), c);
        }
        if (chosen.isEmpty()) {
            throw err(400, "请选择电影券");
        }
        if (chosen.size() > i(o, "ticket_num")) {
            throw err(100065, "最多使用" + i(o, "ticket_num") + "张电影券");
        }
        double off = 0;
        for (JsonObject c : chosen.values()) {
            off += Math.min(d(c, "price"), d(o, "price"));
        }
        double rest = Math.round((d(o, "total") - off) * 100) / 100.0;
        o.addProperty("coupon_ids", String.join(",", chosen.keySet().stream().map(String::valueOf).toArray(String[]::new)));
        if (rest <= 0) {
            st.orderPaid(o, "coupon");
            return alipay ? "" : obj("pay_type", 1, "status", 1, "order_id", l(o, "id"));
        }
        o.addProperty("rest", rest);
        String trade = filmTrade(o);
        return alipay ? st.alipay(trade, rest, "电影票") : st.wechat(trade, 0, 0);
    }

    private String goodsTrade(Req r) {
        JsonObject o = st.order(r.l("order_id"), st.me(r));
        if (!s(o, "kind").equals("goods")) {
            throw err(404, "订单不存在");
        }
        if (i(o, "status") == 1) {
            throw err(100059, "订单已支付");
        }
        return st.pend(s(o, "id"), () -> st.orderPaid(o, "online"));
    }

    // ---------------------------------------------------------------- member cards

    private String cinemaName(String id) {
        return id.equals("0") ? "全国通用" : s(st.cinema(id), "cinemaName");
    }

    private String cinemaAddr(String id) {
        return id.equals("0") ? "全国合作影院" : s(st.cinema(id), "cinemaAddr");
    }

    private Object openLists(Req r) {
        Map<String, JsonObject> byCinema = new LinkedHashMap<>();
        for (JsonObject t : list(st.seed, "cardTypes")) {
            String cid = s(t, "cinema_id");
            JsonObject c = byCinema.computeIfAbsent(cid, k -> obj("cinema_id", k, "cinema_name", cinemaName(k),
                    "cinema_addr", cinemaAddr(k), "logo", s(t, "logo"), "life_day", s(t, "life_day"),
                    "child", new ArrayList<>()));
            c.getAsJsonArray("child").add(pick(t, "member_card_no", "card_name", "card_type", "discount",
                    "recharge_money", "receive_money"));
        }
        return obj("list", new ArrayList<>(byCinema.values()));
    }

    private Object openInfo(Req r) {
        JsonObject t = st.cardTemplate(r.s("member_type_no"));
        List<JsonObject> cinemas = new ArrayList<>();
        for (JsonObject c : st.cinemas.values()) {
            if (s(t, "cinema_id").equals("0") || s(t, "cinema_id").equals(s(c, "cinemaId"))) {
                cinemas.add(obj("name", s(c, "cinemaName"), "addr", s(c, "cinemaAddr")));
            }
        }
        return obj("desc", s(t, "desc"), "remark", s(t, "remark"), "phone", s(st.me(r), "phone"),
                "cinema_list", cinemas);
    }

    private JsonObject newCard(JsonObject me, JsonObject t, String cardNo, String password) {
        long id = st.next("card", 5001);
        JsonObject card = obj("card_id", id, "uid", i(me, "id"), "card_no", cardNo, "password", password,
                "cinema_id", s(t, "cinema_id"), "member_card_no", s(t, "member_card_no"),
                "name", cinemaName(s(t, "cinema_id")), "logo", s(t, "logo"), "balance", 0.0,
                "discount", s(t, "discount"), "card_name", s(t, "card_name"), "card_type", s(t, "card_type"),
                "life_day", s(t, "life_day"), "cinema_type", i(t, "cinema_type"),
                "expire_at", java.time.LocalDate.now().plusMonths(i(t, "life_day")).toString());
        st.cards.put(id, card);
        return card;
    }

    /** Opening a card waits for its payment; paid, the card exists with the opening money (+ bonus) on it. */
    private String openCardTrade(Req r) {
        JsonObject me = st.me(r);
        JsonObject t = st.cardTemplate(r.s("member_card_no"));
        if (!s(t, "cinema_id").equals(r.s("cinema_id"))) {
            throw err(100066, "该影院没有这种会员卡");
        }
        if (!r.s("phone").matches("1\\d{10}")) {
            throw err(100001, "请输入正确的手机号");
        }
        String phone = r.s("phone");
        return st.pend("card-" + s(me, "id") + "-" + st.next("cardbuy", 1), () -> {
            JsonObject card = newCard(me, t, "9" + st.randomDigits(9), phone.substring(phone.length() - 6));
            card.addProperty("phone", phone);
            st.cardMoney(card, d(t, "recharge_money"), "开卡充值", 0, null);
            if (d(t, "receive_money") > 0) {
                st.cardMoney(card, d(t, "receive_money"), "开卡赠送", 0, null);
            }
        });
    }

    /** The user's platform card (cinema_type 1), onto which a VIP offer is paid; opened empty the first time. */
    private Object platformCard(Req r) {
        JsonObject me = st.me(r);
        for (JsonObject c : st.cards.values()) {
            if (i(c, "uid") == i(me, "id") && i(c, "cinema_type") == 1) {
                return obj("card_id", l(c, "card_id"));
            }
        }
        for (JsonObject t : list(st.seed, "cardTypes")) {
            if (i(t, "cinema_type") == 1) {
                return obj("card_id", l(newCard(me, t, "9" + st.randomDigits(9), st.randomDigits(6)), "card_id"));
            }
        }
        throw err(404, "会员卡类型不存在");
    }

    private Object myCards(Req r) {
        JsonObject me = st.me(r);
        JsonObject order = r.s("order_id").isEmpty() || r.l("order_id") == 0 ? null : st.order(r.l("order_id"), me);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : films.cardsFor(me, order)) {
            JsonObject b = pick(c, "card_id", "card_no", "name", "logo", "discount", "card_name", "card_type",
                    "expire_at", "life_day", "cinema_type");
            b.addProperty("balance", money(d(c, "balance")));
            if (i(c, "cinema_type") == 1) {
                out.add(0, b);
            } else {
                out.add(b);
            }
        }
        return obj("list", page(out, r.i("p"), r.i("psize")));
    }

    /** Binds a card bought at the box office (seed "cinemaCards") by its number and password. */
    private Object bind(Req r) {
        JsonObject me = st.me(r);
        for (JsonObject c : st.cards.values()) {
            if (s(c, "card_no").equals(r.s("card_no"))) {
                throw err(100067, "该会员卡已被绑定");
            }
        }
        for (JsonObject phys : list(st.seed, "cinemaCards")) {
            if (s(phys, "card_no").equals(r.s("card_no")) && s(phys, "cinema_id").equals(r.s("cinema_id"))
                    && s(phys, "password").equals(r.s("password"))) {
                JsonObject card = newCard(me, st.cardTemplate(s(phys, "member_card_no")), r.s("card_no"), r.s("password"));
                card.addProperty("balance", d(phys, "balance"));
                return obj("card_id", l(card, "card_id"));
            }
        }
        throw err(100068, "卡号或密码错误");
    }

    private Object changePassword(Req r) {
        JsonObject card = st.card(r.l("card_id"), st.me(r));
        if (!r.s("password").matches("\\d{6}")) {
            throw err(100069, "密码须为6位数字");
        }
        card.addProperty("password", r.s("password"));
        return obj("card_id", l(card, "card_id"));
    }

    /** Unbinds by card number; a box-office card keeps its balance for binding again. */
    private Object unbind(Req r) {
        JsonObject me = st.me(r);
        for (JsonObject c : new ArrayList<>(st.cards.values())) {
            if (i(c, "uid") == i(me, "id") && s(c, "card_no").equals(r.s("card_no"))) {
                st.cards.remove(l(c, "card_id"));
                for (JsonObject phys : list(st.seed, "cinemaCards")) {
                    if (s(phys, "card_no").equals(s(c, "card_no"))) {
                        phys.addProperty("balance", d(c, "balance"));
                        phys.addProperty("password", s(c, "password"));
                    }
                }
                return obj("card_no", s(c, "card_no"));
            }
        }
        throw err(404, "会员卡不存在");
    }

    private JsonObject rechargeOption(String id) {
        for (JsonObject o : list(st.seed, "rechargeOptions")) {
            if (s(o, "recharge_id").equals(id)) {
                return o;
            }
        }
        for (JsonObject v : list(st.seed, "vipCards")) {
            if (s(v, "id").equals(id)) {
                return obj("recharge_id", i(v, "id"), "money", s(v, "recharge_money"), "bonus", 0, "vip", i(v, "id"));
            }
        }
        throw err(404, "充值金额不存在");
    }

    /**
     * A recharge waits for its payment; paid, it raises the card's balance (+ bonus). A VIP offer (seed
     * "vipCards") is paid onto the platform card the same way and makes the user VIP.
     */
    private String rechargeTrade(Req r) {
        JsonObject card = st.card(r.l("card_id"), st.me(r));
        JsonObject opt = rechargeOption(r.s("recharge_id"));
        if (opt.has("vip") && i(card, "cinema_type") != 1) {
            throw err(100067, "会员只能预存到全国通用储值卡");
        }
        return st.pend("recharge-" + s(card, "card_id") + "-" + st.next("rechargebuy", 1), () -> {
            if (opt.has("vip")) {
                st.setVip(i(card, "uid"), i(opt, "vip"));
            }
            st.cardMoney(card, d(opt, "money"), "会员卡充值", 0, null);
            if (d(opt, "bonus") > 0) {
                st.cardMoney(card, d(opt, "bonus"), "充值赠送", 0, null);
            }
        });
    }

    private Object ledger(Req r) {
        JsonObject me = st.me(r);
        double total = 0;
        for (JsonObject c : films.cardsFor(me, null)) {
            total += d(c, "balance");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : st.cardLedger) {
            if (i(row, "uid") == i(me, "id")) {
                out.add(pick(row, "recharge_id", "title", "create_at", "status_text", "typeid", "actiontype", "money"));
            }
        }
        return obj("money", money(total), "list", page(out, r.i("p"), r.i("psize")));
    }

    private Object ledgerInfo(Req r) {
        JsonObject me = st.me(r);
        for (JsonObject row : st.cardLedger) {
            if (i(row, "uid") == i(me, "id") && i(row, "recharge_id") == r.i("recharge_id")) {
                return row.get("info");
            }
        }
        throw err(404, "记录不存在");
    }

    // ---------------------------------------------------------------- coupons

    private JsonObject couponBean(JsonObject c) {
        JsonObject b = pick(c, "id", "title", "desc", "icon", "price", "activetime");
        boolean expired = i(c, "state") == 0 && l(c, "end") <= now();
        int state = expired ? 2 : i(c, "state");
        b.addProperty("state", state);
        b.addProperty("state_string", state == 1 ? "已使用" : state == 2 ? "已过期"
                : i(c, "activetime") == 0 ? "待激活" : "未使用");
        // gift rows and the gift coupon's page put "有效期至" before it themselves
        b.addProperty("endtime_string", (s(c, "type").equals("gift") ? "" : "有效期至") + fmt(l(c, "end"), "yyyy-MM-dd"));
        return b;
    }

    /** state 0: unused and in date; state 1: history (used or expired). */
    private Object userCoupons(Req r) {
        JsonObject me = st.me(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.coupons.values()) {
            if (i(c, "uid") != i(me, "id") || (!r.s("type").isEmpty() && !s(c, "type").equals(r.s("type")))) {
                continue;
            }
            JsonObject b = couponBean(c);
            if ((i(b, "state") == 0) == (r.i("state") == 0)) {
                out.add(0, b);
            }
        }
        return page(out, r.i("page"), r.i("per-page"));
    }

    private Object couponInfo(Req r) {
        JsonObject c = st.coupons.get(r.i("id"));
        if (c == null || i(c, "uid") != i(st.me(r), "id")) {
            throw err(404, "券不存在");
        }
        JsonObject b = couponBean(c);
        b.addProperty("code", s(c, "code"));
        return b;
    }

    /** A code of seed "exchangeCodes" gives its coupon, once per user. */
    private Object exchangeCode(Req r) {
        JsonObject me = st.me(r);
        String code = r.s("code").toUpperCase();
        for (JsonObject e : list(st.seed, "exchangeCodes")) {
            if (s(e, "code").equals(code)) {
                if (!st.usedCodes.add(s(me, "id") + ":" + code)) {
                    throw err(100070, "该兑换码已使用");
                }
                return couponBean(st.giveCoupon(i(me, "id"), UserApi.couponType(st, s(e, "coupon")), 1, "兑换码"));
            }
        }
        throw err(100071, "兑换码无效");
    }
}
