/*
 * Serves the stub server's cinema, film, show, seat, group-buy and order endpoints: the
 * constructor registers one handler per path on StubServer, and each handler reads request fields
 * through Req and answers from, or changes, the shared Store. Seats are shared state: lockSeat
 * writes order ids into the map from st.seatsOf(show), which seats, showBean and later lockSeat
 * calls read through st.seatsOf to decide which seats are taken. Film and goods orders share one
 * id sequence and the st.orders map, told apart by "kind", with status 0 unpaid, 1 paid and 2
 * treated as timed out. Group buys are started or joined inside lockSeat and stay open while
 * groupOpen holds. The constructor ends by seeding open groups, replaying lockSeat and
 * Store.orderPaid, so it must run after every handler's state is in place.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.Req;

import static stubserver.Store.*;

/** Cities, cinemas, films, shows, seats, group buys, film and goods orders. */
class FilmApi {

    private final Store st;

    FilmApi(StubServer server) {
        st = server.store;
        // The city list is returned straight from the seed data, with no filtering.
        server.on("v1/movie/city", r -> list(st.seed, "cities"));
        server.on("v1/movie/lately-single-cinema", this::nearest);
        server.on("v1/movie/cinema", this::cinemaList);
        server.on("v1/movie/search-cinema", this::searchCinema);
        // An empty cinemaId falls back to the settings' defaultCinema; otherwise st.cinema
        // resolves the given id.
        server.on("v1/movie/single-cinema", r -> cinemaBean(r.s("cinemaId").isEmpty()
                ? st.cinema(s(st.settings, "defaultCinema")) : st.cinema(r.s("cinemaId")), r));
        server.on("v1/movie/showing-movie", r -> filmBeans(showingAt(st.cinema(r.s("cinemaId"))), r));
        server.on("v1/movie/film", r -> filmBeans(films(false), r));
        server.on("v1/three-movie/hot-film-list", this::hotFilms);
        // pre-film-list answers with the page itself, while pre-showing-movie below wraps the same
        // page in a "list" field.
        server.on("v1/three-movie/pre-film-list", r -> page(filmBeans(films(true), r), r.i("page"), r.i("page_size")));
        server.on("v1/movie/pre-showing-movie", r -> obj("list",
                page(filmBeans(films(true), r), r.i("page"), r.i("page_size"))));
        server.on("v1/three-movie/film-detail", this::filmDetail);
        server.on("v2/film/search", this::searchFilm);
        server.on("v1/movie/film-row", this::filmRow);
        server.on("v1/movie/new-timer", this::dates);
        server.on("v1/movie/now-film", this::nowFilm);
        server.on("v1/movie/cinema-row-two", this::cinemaRow);
        server.on("v1/movie/seat", this::seats);
        server.on("v2/group-work/list", this::groupList);
        server.on("v1/order/lock-seat", this::lockSeat);
        server.on("v1/order/get-order-id", this::unpaidOrder);
        server.on("v1/order/cancel-order", this::cancel);
        server.on("v1/order/pay-order-info", this::payOrderInfo);
        server.on("v1/order/all-price", this::allPrice);
        server.on("v1/order/pre", this::cardPrice);
        server.on("v1/order/save-phone", this::savePhone);
        server.on("v1/order/order-list", this::orderList);
        server.on("v1/order/order-info", this::orderInfo);
        server.on("v2/share/share-group-work", this::share);
        server.on("v1/sell-goods/list", this::goodsList);
        server.on("v1/sell-goods/info", this::goodsInfo);
        server.on("v1/sell-goods/create-order", this::goodsOrder);
        // Runs last because openGroups calls lockSeat, which needs st and the handler methods of
        // this object.
        for (JsonObject g : list(st.seed, "openGroups")) {
            openGroups(g);
        }
    }

    /**
     * Seed "openGroups": on each group-buy show of the cinema a seeded user has started a group and paid for
     * the seats; the group has the hours given left.
     */
    private void openGroups(JsonObject seedGroup) {
        // Every group-buy show of the seed's cinema gets its own order and group from the same
        // seeded user and the same seats.
        for (JsonObject sh : st.showList) {
            if (s(sh, "cinemaId").equals(s(seedGroup, "cinemaId")) && i(sh, "is_group_work") == 1) {
                Req r = new Req();
                r.form.put("uid", s(seedGroup, "uid"));
                r.form.put("show_id", s(sh, "showId"));
                r.form.put("seat_id", s(seedGroup, "seats"));
                r.form.put("is_group_work", "1");
                // Without a group_code, lockSeat starts a new group and records its id in the
                // order's "group" field, which the next lines use.
                JsonObject o = st.orders.get(l((JsonObject) lockSeat(r), "order_id"));
                st.orderPaid(o, "online");
                // Replaces the deadline lockSeat set from the groupHours setting with now() plus
                // 3600 per seeded hour.
                st.groups.get(s(o, "group")).addProperty("deadline", now() + 3600L * i(seedGroup, "hours"));
            }
        }
    }

    // ---------------------------------------------------------------- cinemas

    private double minPrice(JsonObject c, String filmName, String date) {
        // 0 means no matching show; the first match sets min and lower prices replace it, so
        // prices 45 and 38 give 38. Callers treat 0 as the cinema not showing the film.
        double min = 0;
        for (JsonObject sh : st.showList) {
            if (s(sh, "cinemaId").equals(s(c, "cinemaId")) && matches(sh, filmName, date)
                    && (min == 0 || d(sh, "price") < min)) {
                min = d(sh, "price");
            }
        }
        return min;
    }

    /**
     * An empty film name or date matches any show; the name is compared through the show's film
     * record, not stored on the show.
     */
    private boolean matches(JsonObject show, String filmName, String date) {
        return (filmName.isEmpty() || s(st.films.get(s(show, "filmId")), "name").equals(filmName))
                && (date.isEmpty() || s(show, "date").equals(date));
    }

    private JsonObject cinemaBean(JsonObject c, Req r) {
        JsonObject out = pick(c, "cinemaId", "type", "cinemaName", "cinemaAddr", "tel", "cinemaService", "latitude",
                "longitude", "cityName", "logo");
        // The distance uses the caller's lat and lng; searchCinema and nearest treat a negative km
        // as unknown.
        double km = distanceKm(r.s("lat"), r.s("lng"), s(c, "latitude"), s(c, "longitude"));
        out.addProperty("distance", distanceText(km));
        out.addProperty("km", km);
        // minPrice uses the same film name and day filters as the list that asked for the bean.
        out.addProperty("minPrice", money(minPrice(c, r.s("filmName"), r.s("time"))));
        return out;
    }

    /** Cinemas of a city (as located, "北京市", or as listed, "北京") that show the film (by name) on the day;
     *  an empty time is any day. */
    private Object cinemaList(Req r) {
        // An empty cityName falls back to the settings' defaultCity.
        String city = r.s("cityName").isEmpty() ? s(st.settings, "defaultCity") : r.s("cityName");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.cinemas.values()) {
            // A cinema listed under "北京" matches a request for either "北京" or "北京市"; a cinema with
            // no matching show has minPrice 0 and is left out.
            if ((s(c, "cityName").equals(city) || (s(c, "cityName") + "市").equals(city))
                    && minPrice(c, r.s("filmName"), r.s("time")) > 0) {
                out.add(cinemaBean(c, r));
            }
        }
        return out;
    }

    /** Cinemas whose name has the text, nearest first. */
    private Object searchCinema(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.cinemas.values()) {
            if (s(c, "cinemaName").contains(r.s("cinemaName")) && minPrice(c, r.s("filmName"), r.s("time")) > 0) {
                out.add(cinemaBean(c, r));
            }
        }
        // A negative km sorts as Double.MAX_VALUE, so cinemas of unknown distance come last; the
        // sort is stable, so ties keep map order.
        out.sort(Comparator.comparingDouble(o -> d(o, "km") < 0 ? Double.MAX_VALUE : d(o, "km")));
        return out;
    }

    /** code 2 with the nearest cinema when it isn't the current one, else code 1. */
    private Object nearest(Req r) {
        // Cinemas with a negative km are skipped; if none has a known distance the call fails with
        // 400.
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject c : st.cinemas.values()) {
            double km = distanceKm(r.s("lat"), r.s("lng"), s(c, "latitude"), s(c, "longitude"));
            if (km >= 0 && km < bestKm) {
                best = c;
                bestKm = km;
            }
        }
        if (best == null) {
            throw err(400, "无法获取位置");
        }
        // Code 2 when the nearest cinema differs from the cinemaId sent, e.g. sent "c1" and
        // nearest "c2"; code 1 when they are the same.
        boolean other = !s(best, "cinemaId").equals(r.s("cinemaId"));
        return obj("code", other ? 2 : 1, "cinemaId", s(best, "cinemaId"), "type", s(best, "type"),
                "cinemaName", s(best, "cinemaName"), "distance", distanceText(bestKm));
    }

    // ---------------------------------------------------------------- films

    private List<JsonObject> films(boolean upcoming) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : st.films.values()) {
            // upcoming true selects pre-sale films, false the films on now.
            if (f.get("upcoming").getAsBoolean() == upcoming) {
                out.add(f);
            }
        }
        return out;
    }

    private List<JsonObject> showingAt(JsonObject cinema) {
        // A LinkedHashSet drops repeated film ids while keeping the order in which films first
        // appear in showList.
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject sh : st.showList) {
            if (s(sh, "cinemaId").equals(s(cinema, "cinemaId"))) {
                ids.add(s(sh, "filmId"));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            out.add(st.films.get(id));
        }
        return out;
    }

    /**
     * Counts the users' likes for a film; filmBeans and filmDetail add this to the seeded "like"
     * count.
     */
    int likes(String filmId) {
        int n = 0;
        for (JsonObject like : st.likedFilms.values()) {
            if (s(like, "filmId").equals(filmId)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Returns 1 when the caller, found by token, has liked the film, and 2 otherwise, including
     * when there is no token or the token names no user.
     */
    private int likedBy(Req r, String filmId) {
        JsonObject me = r.token == null ? null : st.userByToken(r.token);
        if (me != null) {
            for (JsonObject like : st.likedFilms.values()) {
                if (i(like, "uid") == i(me, "id") && s(like, "filmId").equals(filmId)) {
                    return 1;
                }
            }
        }
        return 2;
    }

    private List<JsonObject> filmBeans(List<JsonObject> films, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : films) {
            JsonObject b = pick(f, "filmId", "name", "pic", "grade", "director", "cast", "filmTypes", "duration",
                    "publishDate", "versionTypes");
            // "like" is sent as a string of the sum, e.g. seeded 100 plus 3 likes gives "103".
            b.addProperty("like", String.valueOf(i(f, "like") + likes(s(f, "filmId"))));
            b.addProperty("is_like", likedBy(r, s(f, "filmId")));
            out.add(b);
        }
        return out;
    }

    /** Films on (at the cinema when one is named), most wanted first. */
    private Object hotFilms(Req r) {
        JsonObject c = st.cinemas.get(r.s("cinemaId"));
        List<JsonObject> out = filmBeans(c == null ? films(false) : showingAt(c), r);
        // Most liked first by the summed count, then paged with page and page_size.
        out.sort(Comparator.comparingInt(o -> -i(o, "like")));
        return page(out, r.i("page"), r.i("page_size"));
    }

    private Object filmDetail(Req r) {
        JsonObject f = st.film(r.s("filmId"));
        JsonObject out = pick(f, "filmId", "pic", "name", "director", "cast", "filmTypes", "versionTypes", "publishDate",
                "moviearea", "duration", "intro", "grade", "imgs", "actors");
        out.addProperty("like", String.valueOf(i(f, "like") + likes(s(f, "filmId"))));
        out.addProperty("is_like", likedBy(r, s(f, "filmId")));
        return out;
    }

    private Object searchFilm(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : st.films.values()) {
            if (s(f, "name").contains(r.s("name"))) {
                out.add(pick(f, "filmId", "name", "grade", "director", "cast", "pic"));
            }
        }
        // This search pages by "per-page", not by "page_size" as the other film lists do.
        return page(out, r.i("page"), r.i("per-page"));
    }

    /** A cinema's films with the days each is on. */
    private Object filmRow(Req r) {
        JsonObject c = st.cinema(r.s("id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : showingAt(c)) {
            rows.add(obj("filmId", s(f, "filmId"), "name", s(f, "name"), "pic", s(f, "pic"),
                    "dates", datesOf(s(c, "cinemaId"), s(f, "filmId"))));
        }
        return obj("cinemaId", s(c, "cinemaId"), "cinemaName", s(c, "cinemaName"), "list", rows);
    }

    // ---------------------------------------------------------------- shows and seats

    private List<String> datesOf(String cinemaId, String filmId) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject sh : st.showList) {
            // Only shows that have not begun count; an empty filmId takes every film, and each day
            // appears once in first-seen order.
            if (s(sh, "cinemaId").equals(cinemaId) && (filmId.isEmpty() || s(sh, "filmId").equals(filmId))
                    && l(sh, "begin") > now()) {
                out.add(s(sh, "date"));
            }
        }
        return new ArrayList<>(out);
    }

    private Object dates(Req r) {
        // The cinema id is taken from the record st.cinema returns, not passed raw from the
        // request.
        return datesOf(s(st.cinema(r.s("cinemaId")), "cinemaId"), r.s("filmId"));
    }

    /** NowFilmBean: one show. */
    private JsonObject showBean(JsonObject sh) {
        JsonObject out = pick(sh, "id", "showId", "featureAppNo", "cinemaId", "type", "showTime", "stopTime", "hallName",
                "is_group_work", "group_price", "group_desc", "max_ticket_num", "share_img", "share_title",
                "share_detail", "language", "version", "date", "filmId");
        out.addProperty("price", money(d(sh, "price")));
        out.addProperty("filmName", s(st.films.get(s(sh, "filmId")), "name"));
        // Free seats are the grid size minus taken entries, e.g. 10 rows by 12 columns with 5
        // taken gives 115.
        int free = i(sh, "rows") * i(sh, "cols") - st.seatsOf(sh).size();
        out.addProperty("seats_left", free);
        return out;
    }

    private Object nowFilm(Req r) {
        JsonObject c = st.cinema(r.s("cinemaId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sh : st.showList) {
            if (s(sh, "cinemaId").equals(s(c, "cinemaId")) && matches(sh, r.s("filmName"), r.s("time"))
                    && l(sh, "begin") > now()) {
                out.add(showBean(sh));
            }
        }
        return out;
    }

    /** The show named by any of these fields (showId, featureAppNo or the numeric id). */
    private JsonObject findShow(Req r, String... keys) {
        // Keys are tried in order; each first looks up st.shows by value, then scans showList for
        // a matching "id", where the last match wins. 404 comes only after every key fails.
        for (String k : keys) {
            JsonObject sh = st.shows.get(r.s(k));
            if (sh == null) {
                for (JsonObject x : st.showList) {
                    if (s(x, "id").equals(r.s(k))) {
                        sh = x;
                    }
                }
            }
            if (sh != null) {
                return sh;
            }
        }
        throw err(404, "场次不存在");
    }

    /** The other shows of the same film at the same cinema that day. */
    private Object cinemaRow(Req r) {
        JsonObject sh = findShow(r, "show_id");
        JsonObject f = st.films.get(s(sh, "filmId"));
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject x : st.showList) {
            if (s(x, "cinemaId").equals(s(sh, "cinemaId")) && s(x, "filmId").equals(s(sh, "filmId"))
                    && s(x, "date").equals(s(sh, "date")) && l(x, "begin") > now()) {
                data.add(showBean(x));
            }
        }
        return obj("filmName", s(f, "name"), "cinemaName", s(st.cinemas.get(s(sh, "cinemaId")), "cinemaName"),
                "pic", s(f, "pic"), "data", data);
    }

    /**
     * Seat ids look like "3_5"; lockSeat parses them back by splitting on "_", so both must keep
     * this form.
     */
    static String seatId(int row, int col) {
        return row + "_" + col;
    }

    static String seatName(int row, int col) {
        return row + "排" + col + "座";
    }

    /** status 1 = free, 0 = taken (locked by an unpaid order or sold); the last row may be couple seats. */
    private Object seats(Req r) {
        // The taken map's values are the ids of the orders holding each seat.
        JsonObject sh = findShow(r, "showId", "FeatureAppNo", "id");
        Map<String, Long> taken = st.seatsOf(sh);
        List<JsonObject> out = new ArrayList<>();
        for (int row = 1; row <= i(sh, "rows"); row++) {
            // In the couple row odd columns get lovestatus 1 and even ones 2, pairing columns 1-2,
            // 3-4 and so on; other rows get 0.
            boolean couple = row == i(sh, "coupleRow");
            for (int col = 1; col <= i(sh, "cols"); col++) {
                out.add(obj("rowNo", row, "columnNo", col, "seatId", seatId(row, col), "seatNo", seatName(row, col),
                        "status", taken.containsKey(seatId(row, col)) ? 0 : 1,
                        "lovestatus", couple ? (col % 2 == 1 ? 1 : 2) : 0, "price", d(sh, "price"),
                        "FeatureAppNo", s(sh, "featureAppNo"), "seatPieceNo", ""));
            }
        }
        return obj("list", out);
    }

    // ---------------------------------------------------------------- group buys

    boolean groupOpen(JsonObject g) {
        // A null group is closed; otherwise it is open while its deadline is after now() and fewer
        // have paid than total_people, e.g. total 3 with 2 paid is open, with 3 paid closed.
        return g != null && l(g, "deadline") > now() && g.getAsJsonArray("paid").size() < i(g, "total_people");
    }

    private Object groupList(Req r) {
        JsonObject sh = findShow(r, "show_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.groups.values()) {
            // Only groups with at least one payer are listed, so a group whose starter has not
            // paid stays hidden.
            if (s(g, "showId").equals(s(sh, "showId")) && groupOpen(g) && g.getAsJsonArray("paid").size() > 0) {
                JsonObject leader = st.users.get(i(g, "uid"));
                out.add(obj("id", s(g, "id"), "total_people", s(g, "total_people"), "user_avatar", s(leader, "avatar"),
                        "user_nickname", s(leader, "nickname"), "deadline", l(g, "deadline"),
                        "joined", g.getAsJsonArray("paid").size()));
            }
        }
        return obj("price", money(d(sh, "group_price")), "list", out);
    }

    // ---------------------------------------------------------------- film orders

    private JsonObject unpaidOf(JsonObject me) {
        // Keeps the last unpaid film order of the caller in st.orders iteration order; lockSeat
        // refuses a new order while one exists.
        JsonObject last = null;
        for (JsonObject o : st.orders.values()) {
            if (i(o, "uid") == i(me, "id") && s(o, "kind").equals("film") && i(o, "status") == 0) {
                last = o;
            }
        }
        return last;
    }

    /** Locks the seats and makes an unpaid order (group buy: starts a group or joins one). */
    private Object lockSeat(Req r) {
        JsonObject me = st.me(r);
        JsonObject sh = findShow(r, "show_id", "feature_app_no");
        // Checks run in this order, and the first failure ends the call before any seat, group or
        // order is written.
        if (l(sh, "begin") <= now()) {
            throw err(100051, "该场次已停止售票");
        }
        if (unpaidOf(me) != null) {
            throw err(100050, "您有未支付的订单，请先支付或取消");
        }
        List<String> ids = new ArrayList<>();
        // seat_id is comma-separated and blank parts are dropped, so "1_2, ,1_3," gives "1_2" and
        // "1_3".
        for (String id : r.s("seat_id").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            throw err(400, "请先选座");
        }
        boolean group = r.i("is_group_work") == 1;
        // Too many seats or a repeated seat gives 100052; for a group buy the message is the
        // show's group_desc.
        if (ids.size() > i(sh, "max_ticket_num") || new LinkedHashSet<>(ids).size() != ids.size()) {
            throw err(100052, group ? s(sh, "group_desc") : "每单最多" + i(sh, "max_ticket_num") + "张");
        }
        Map<String, Long> taken = st.seatsOf(sh);
        List<String> names = new ArrayList<>();
        for (String id : ids) {
            // An id without "_" such as "12" makes rc[1] throw an index exception and "a_b" a
            // number format exception; both are RuntimeExceptions and become 400.
            String[] rc = id.split("_");
            int row, col;
            try {
                row = Integer.parseInt(rc[0]);
                col = Integer.parseInt(rc[1]);
            } catch (RuntimeException e) {
                throw err(400, "座位不存在");
            }
            if (row < 1 || row > i(sh, "rows") || col < 1 || col > i(sh, "cols")) {
                throw err(400, "座位不存在");
            }
            // Seats are only checked here; nothing is marked taken until every check has passed.
            if (taken.containsKey(id)) {
                throw err(100053, seatName(row, col) + "已被选，请重新选座");
            }
            names.add(seatName(row, col));
        }
        JsonObject g = null;
        if (group) {
            if (i(sh, "is_group_work") != 1) {
                throw err(100054, "该场次不支持拼团");
            }
            // No group_code starts a new group: its id comes from the "group" sequence seeded with
            // 7001, total_people comes from the show and "paid" starts empty.
            if (r.s("group_code").isEmpty()) {
                String gid = String.valueOf(st.next("group", 7001));
                g = obj("id", gid, "showId", s(sh, "showId"), "uid", i(me, "id"), "total_people", i(sh, "total_people"),
                        "deadline", now() + 3600L * st.setting("groupHours"), "paid", new JsonArray());
                st.groups.put(gid, g);
            } else {
                // Joining needs a group for this same show that is still open and was started by
                // someone else.
                g = st.groups.get(r.s("group_code"));
                if (g == null || !s(g, "showId").equals(s(sh, "showId"))) {
                    throw err(100055, "拼团不存在");
                }
                if (!groupOpen(g)) {
                    throw err(100056, "拼团已结束");
                }
                if (i(g, "uid") == i(me, "id")) {
                    throw err(100057, "不能参加自己发起的拼团");
                }
            }
        }
        // Goods orders draw from the same "order" sequence, so ids never collide across kinds.
        long id = st.next("order", 880001);
        // Group buys charge the show's group_price per ticket.
        double unit = group ? d(sh, "group_price") : d(sh, "price");
        JsonObject o = obj("id", id, "uid", i(me, "id"), "kind", "film", "status", 0, "showId", s(sh, "showId"),
                "cinemaId", s(sh, "cinemaId"), "filmId", s(sh, "filmId"), "seat_ids", String.join(",", ids),
                "seat_name", String.join(",", names), "ticket_num", ids.size(), "price", unit,
                "total", Math.round(unit * ids.size() * 100) / 100.0, "phone", s(me, "phone"), "created", now(),
                "deadline", now() + 60L * st.setting("orderMinutes"), "group", g == null ? "" : s(g, "id"));
        st.orders.put(id, o);
        // Marks each seat with the new order id in the map st.seatsOf gave, the same source seats
        // and showBean read.
        for (String seat : ids) {
            taken.put(seat, id);
        }
        return obj("order_id", id, "money", d(o, "total"));
    }

    private Object unpaidOrder(Req r) {
        JsonObject o = unpaidOf(st.me(r));
        // With no unpaid order the answer is order_id 0 and money 0 rather than an error.
        return o == null ? obj("order_id", 0, "money", 0) : obj("order_id", l(o, "id"), "money", d(o, "total"));
    }

    private Object cancel(Req r) {
        JsonObject o = st.order(r.l("order_id"), st.me(r));
        // Only paid orders are refused; unpaid and timed-out ones go to st.cancelOrder.
        if (i(o, "status") == 1) {
            throw err(100058, "已支付的订单不能取消");
        }
        st.cancelOrder(o);
        return obj("order_id", l(o, "id"));
    }

    /** An unpaid film order of the caller. */
    JsonObject unpaidFilmOrder(Req r, String key) {
        // Goods orders give 404 here; status 1 and 2 give their own errors, so only status 0 comes
        // back.
        JsonObject o = st.order(r.l(key), st.me(r));
        if (!s(o, "kind").equals("film")) {
            throw err(404, "订单不存在");
        }
        if (i(o, "status") == 1) {
            throw err(100059, "订单已支付");
        }
        if (i(o, "status") == 2) {
            throw err(100060, "订单已超时取消，请重新选座");
        }
        return o;
    }

    private Object payOrderInfo(Req r) {
        JsonObject o = unpaidFilmOrder(r, "order_id");
        JsonObject sh = st.show(s(o, "showId"));
        JsonObject f = st.films.get(s(o, "filmId"));
        // surplus_at is the time left before the deadline, never below 0; group orders allow no
        // coupons, other orders one per ticket.
        return obj("film_image", s(f, "pic"), "film_name", s(f, "name"),
                "show_time", fmt(l(sh, "begin"), "yyyy-MM-dd HH:mm"), "end_at", s(sh, "stopTime"),
                "cinema_name", s(st.cinemas.get(s(o, "cinemaId")), "cinemaName"), "hall_name", s(sh, "hallName"),
                "seat_name", s(o, "seat_name"), "total_price", money(d(o, "total")), "phone", s(o, "phone"),
                "surplus_at", Math.max(0, l(o, "deadline") - now()),
                "max_coupon_num", s(o, "group").isEmpty() ? i(o, "ticket_num") : 0,
                "ticket_num", i(o, "ticket_num"), "price", d(o, "price"));
    }

    /** The caller's cards that pay at this order's cinema (a platform card pays anywhere). */
    List<JsonObject> cardsFor(JsonObject me, JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.cards.values()) {
            // A null order takes all the caller's cards; otherwise a card with cinema_type 1 pays
            // anywhere and any other card needs the order's cinema id.
            if (i(c, "uid") == i(me, "id") && (order == null || i(c, "cinema_type") == 1
                    || s(c, "cinema_id").equals(s(order, "cinemaId")))) {
                out.add(c);
            }
        }
        return out;
    }

    /** The per-ticket price paid with a card: the show price times the card's discount (e.g. "8.5" = 85%). */
    static double cardUnit(JsonObject order, JsonObject card) {
        // "8.5" divided by 10 is 0.85, so a 40 ticket costs 34.0; a discount giving a rate outside
        // (0, 1], such as 0 or 12, leaves the full price.
        double rate = d(card, "discount") / 10;
        return Math.round(d(order, "price") * (rate > 0 && rate <= 1 ? rate : 1) * 100) / 100.0;
    }

    private Object allPrice(Req r) {
        JsonObject me = st.me(r);
        JsonObject o = unpaidFilmOrder(r, "order_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cardsFor(me, o)) {
            // Each card's value is its per-ticket price times the tickets, e.g. 34.0 for 2 tickets
            // gives money(68.0).
            out.add(obj("title", s(c, "card_name"), "value", money(cardUnit(o, c) * i(o, "ticket_num"))));
        }
        return out;
    }

    private Object cardPrice(Req r) {
        JsonObject me = st.me(r);
        JsonObject o = unpaidFilmOrder(r, "order_id");
        JsonObject c = st.card(r.l("card_id"), me);
        // contains uses JsonObject equals, which Gson bases on content, so a card of another
        // cinema fails with 100061.
        if (!cardsFor(me, o).contains(c)) {
            throw err(100061, "该会员卡不能在本影院使用");
        }
        // Unlike allPrice, money here is the per-ticket card price, not the total.
        return obj("order_id", l(o, "id"), "money", cardUnit(o, c));
    }

    private Object savePhone(Req r) {
        JsonObject o = st.order(r.l("order_id"), st.me(r));
        // The phone must be 11 digits starting with 1.
        if (!r.s("phone").matches("1\\d{10}")) {
            throw err(100001, "请输入正确的手机号");
        }
        o.addProperty("phone", r.s("phone"));
        return obj("phone", r.s("phone"));
    }

    // ---------------------------------------------------------------- order history

    /** The caller's paid orders, newest first (an unpaid one is offered by get-order-id instead). */
    private Object orderList(Req r) {
        JsonObject me = st.me(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.orders.values()) {
            // Only the caller's paid orders are listed.
            if (i(o, "uid") != i(me, "id") || i(o, "status") != 1) {
                continue;
            }
            JsonObject c = st.cinemas.get(s(o, "cinemaId"));
            // type is the string "2" for goods and "1" for film orders; orderInfo sends numbers
            // instead.
            JsonObject b = obj("id", s(o, "id"), "type", s(o, "kind").equals("goods") ? "2" : "1",
                    "cinema_name", s(c, "cinemaName"), "price", money(d(o, "price")),
                    "total_price", money(d(o, "total")));
            if (s(o, "kind").equals("goods")) {
                JsonObject g = st.goods.get(s(o, "goodsId"));
                b.addProperty("sell_name", s(g, "name"));
                b.addProperty("sell_desc", s(g, "desc"));
                b.addProperty("sell_num", i(o, "num"));
                b.addProperty("cover_url", s(g, "cover_url"));
                // For goods the time shown is when the order was created.
                b.addProperty("show_time", fmt(l(o, "created"), "yyyy-MM-dd HH:mm"));
            } else {
                JsonObject sh = st.show(s(o, "showId"));
                JsonObject f = st.films.get(s(o, "filmId"));
                b.addProperty("film_name", s(f, "name"));
                b.addProperty("hall_name", s(sh, "hallName"));
                b.addProperty("seat_name", s(o, "seat_name"));
                b.addProperty("show_time", fmt(l(sh, "begin"), "yyyy-MM-dd HH:mm"));
                b.addProperty("ticket_num", i(o, "ticket_num"));
                b.addProperty("film_image", s(f, "pic"));
                b.addProperty("language", s(f, "language_img"));
            }
            // Inserting at index 0 reverses the iteration order of st.orders.
            out.add(0, b);
        }
        return out;
    }

    private Object orderInfo(Req r) {
        JsonObject me = st.me(r);
        JsonObject o = st.order(r.l("order_id"), me);
        JsonObject c = st.cinemas.get(s(o, "cinemaId"));
        boolean paid = i(o, "status") == 1;
        JsonObject out = obj("system_order_num", s(o, "id"), "cinema_name", s(c, "cinemaName"),
                "cinema_addr", s(c, "cinemaAddr"), "total_price", money(d(o, "total")),
                "pay_at", paid ? fmt(l(o, "pay_at"), "yyyy-MM-dd HH:mm") : "待支付");
        if (s(o, "kind").equals("goods")) {
            JsonObject g = st.goods.get(s(o, "goodsId"));
            out.addProperty("type", 2);
            out.addProperty("name", s(g, "name"));
            out.addProperty("cover_url", s(g, "cover_url"));
            out.addProperty("num", s(o, "num"));
            out.addProperty("desc", s(g, "desc"));
            // The verify code is sent only once the order is paid.
            out.addProperty("verify", paid ? s(o, "verify_code") : "");
            return out;
        }
        JsonObject sh = st.show(s(o, "showId"));
        JsonObject f = st.films.get(s(o, "filmId"));
        JsonObject g = st.groups.get(s(o, "group"));
        out.addProperty("type", 1);
        out.addProperty("name", s(f, "name"));
        out.addProperty("film_name", s(f, "name"));
        out.addProperty("film_image", s(f, "pic"));
        out.addProperty("cover_url", s(f, "pic"));
        out.addProperty("num", s(o, "ticket_num"));
        out.addProperty("hall_name", s(sh, "hallName"));
        out.addProperty("seat_name", s(o, "seat_name"));
        out.addProperty("show_time", fmt(l(sh, "begin"), "yyyy-MM-dd HH:mm"));
        out.addProperty("end_at", s(sh, "stopTime"));
        out.addProperty("language", s(f, "language"));
        out.addProperty("show_version_type", s(sh, "version"));
        out.addProperty("verify", paid ? "取票号:" + s(o, "ticket_no") + ",验证码:" + s(o, "verify_code") : "");
        // The countdown shows while a paid order's group is still open; orders with no group get
        // deadline 0.
        out.addProperty("is_count_down", paid && groupOpen(g) ? 1 : 0);
        out.addProperty("deadline", g == null ? 0 : l(g, "deadline"));
        return out;
    }

    private Object share(Req r) {
        JsonObject o = st.order(r.l("order_id"), st.me(r));
        // Only group orders can be shared; the group_code returned lets another user join through
        // lock-seat.
        if (s(o, "group").isEmpty()) {
            throw err(100062, "该订单不是拼团订单");
        }
        JsonObject sh = st.show(s(o, "showId"));
        return obj("share_img", s(sh, "share_img"), "share_title", s(sh, "share_title"),
                "share_detail", s(sh, "share_detail"), "cinema_id", s(sh, "cinemaId"), "type", s(sh, "type"),
                "show_id", s(sh, "showId"), "feature_app_no", s(sh, "featureAppNo"), "group_code", s(o, "group"));
    }

    // ---------------------------------------------------------------- goods

    private int sold(JsonObject g) {
        // Sales are the seeded "sold" count plus the num of each paid order for this goods.
        int n = i(g, "sold");
        for (JsonObject o : st.orders.values()) {
            if (s(o, "goodsId").equals(s(g, "id")) && i(o, "status") == 1) {
                n += i(o, "num");
            }
        }
        return n;
    }

    private Object goodsList(Req r) {
        // An empty cinema_id falls back to the settings' defaultCinema.
        String cinema = r.s("cinema_id").isEmpty() ? s(st.settings, "defaultCinema") : r.s("cinema_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.goods.values()) {
            if (s(g, "cinemaId").equals(cinema)) {
                JsonObject b = pick(g, "id", "name", "desc", "sell_price", "cross_price", "cover_url");
                b.addProperty("count", sold(g));
                out.add(b);
            }
        }
        return out;
    }

    private JsonObject goods(String id) {
        JsonObject g = st.goods.get(id);
        if (g == null) {
            throw err(404, "商品不存在");
        }
        return g;
    }

    private Object goodsInfo(Req r) {
        JsonObject g = goods(r.s("id"));
        JsonObject c = st.cinemas.get(s(g, "cinemaId"));
        JsonObject out = pick(g, "id", "name", "sell_price", "cross_price", "desc", "cover_url");
        // The validity date is today plus validity_days days, at 86400 per day.
        out.addProperty("validity_date", fmt(now() + 86400L * i(g, "validity_days"), "yyyy-MM-dd"));
        out.addProperty("cinemaName", s(c, "cinemaName"));
        out.addProperty("cinemaAddr", s(c, "cinemaAddr"));
        out.addProperty("latitude", s(c, "latitude"));
        out.addProperty("longitude", s(c, "longitude"));
        // The detail sends the count as text after "已售", while goodsList sends the number.
        out.addProperty("count", "已售" + sold(g));
        return out;
    }

    private Object goodsOrder(Req r) {
        JsonObject me = st.me(r);
        JsonObject g = goods(r.s("id"));
        int num = r.i("num");
        // Quantities from 1 to 10 are accepted.
        if (num < 1 || num > 10) {
            throw err(400, "购买数量为1~10份");
        }
        long id = st.next("order", 880001);
        // The total is rounded to cents, e.g. 12.9 times 3 gives 38.7; unlike film orders, this
        // order has no deadline.
        double total = Math.round(d(g, "sell_price") * num * 100) / 100.0;
        st.orders.put(id, obj("id", id, "uid", i(me, "id"), "kind", "goods", "status", 0, "goodsId", s(g, "id"),
                "cinemaId", s(g, "cinemaId"), "num", num, "price", d(g, "sell_price"), "total", total, "created", now()));
        return obj("order_id", id, "money", total);
    }
}
