// Part of the backend stand-in (see Backend): events and their livestreams — the event lists, search and detail on
// api.zalvotia.vn/v1.0 (and the big event on api-bp), the livestream's address on api-v2, and the GraphQL fields of
// a live: viewers, comments, reactions, gifts, the contributors' leaderboard, the user's coin pocket, coin types
// and pocket (top-up) orders (paid through Movies' make_payment). Times are sent in UTC; an event's day is its day in
// Vietnam. Data: stubs/backend/data/events.json.
package zalvotia.backend;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import graphql.schema.DataFetchingEnvironment;

final class Events {
    static final String HOST = "api.zalvotia.vn";
    static final String BIG_EVENT_HOST = "api-bp.zalvotia.vn";
    static final String VIDEO_HOST = "api-v2.zalvotia.vn";
    /** Where the events and cinemas are. */
    static final ZoneOffset VN = ZoneOffset.ofHours(7);

    private Events() {
    }

    static void register(Backend backend) {
        backend.route("GET", HOST, "/v1.0/events", call -> Backend.Reply.ok(search(backend, call)));
        backend.route("GET", HOST, "/v1.0/events/top-banner", call -> Backend.Reply.ok(page(backend,
                select(backend, e -> Boolean.TRUE.equals(e.get("top_banner"))), 0, 0)));
        backend.route("GET", HOST, "/v1.0/events/recommended", call -> Backend.Reply.ok(page(backend,
                select(backend, e -> Boolean.TRUE.equals(e.get("recommended"))), 0, 0)));
        backend.route("GET", HOST, "/v1.0/events/{id}", call -> Backend.Reply.ok(event(backend, find(backend, call.vars.get("id"), false))));
        backend.route("GET", BIG_EVENT_HOST, "/v1.0/events/{id}", call -> Backend.Reply.ok(event(backend, find(backend, call.vars.get("id"), true))));
        backend.route("GET", HOST, "/v1.0/categories", call -> Backend.Reply.ok(Backend.map("data", backend.get("event_categories"))));
        backend.route("POST", VIDEO_HOST, "/v1/video/livestream", call -> Backend.Reply.data(video(backend, call)));

        backend.graph().query("get_live_stats", env -> liveStats(backend, env));
        backend.graph().query("list_comments", env -> comments(backend, env));
        backend.graph().query("list_reactions", env -> backend.get("live_reactions"));
        backend.graph().query("list_gifts", env -> activeGifts(backend));
        backend.graph().query("reaction_stats", env -> reactionStats(backend, objectId(env)));
        backend.graph().query("gift_stats", env -> giftStats(backend, objectId(env)));
        backend.graph().query("list_contributors", env -> contributors(backend, env));
        backend.graph().query("get_pocket", env -> pocket(backend, userId(backend, env)));
        backend.graph().query("list_tbox_coin_types", env -> backend.get("coin_types"));
        backend.graph().query("get_pocket_order", env -> pocketOrder(backend, env));
        backend.graph().mutation("create_comment", env -> createComment(backend, env));
        backend.graph().mutation("give_reaction", env -> giveReaction(backend, env));
        backend.graph().mutation("give_gift", env -> giveGift(backend, env));
        backend.graph().mutation("create_pocket_order", env -> createPocketOrder(backend, env));
    }

    // ---- events ------------------------------------------------------------------------------------------------

    /** events?hot&limit&offset&location&price&q&categories&from&to&sortascending, filtered then paged. */
    private static Map<String, Object> search(Backend backend, Backend.Call call) {
        boolean hotOnly = "true".equals(call.query("hot"));
        String location = blank(call.query("location")) ? "all-cities" : call.query("location");
        String price = blank(call.query("price")) ? "all" : call.query("price");
        String q = blank(call.query("q")) ? "" : call.query("q").trim().toLowerCase(Locale.ROOT);
        List<String> categories = blank(call.query("categories")) ? List.of() : Arrays.asList(call.query("categories").split(","));
        String from = blank(call.query("from")) ? null : day(call.query("from"));
        String to = blank(call.query("to")) ? null : day(call.query("to"));
        if (from != null && to != null && from.compareTo(to) > 0) {
            throw new Backend.Failure(400, "invalid_date_range", "The start date must not be after the end date.");
        }
        List<Map<String, Object>> found = select(backend, e -> {
            if (hotOnly && !Boolean.TRUE.equals(e.get("hot"))) {
                return false;
            }
            String where = (String) e.get("location");
            if (location.equals("other") ? where.equals("ho-chi-minh") || where.equals("ha-noi")
                    : !location.equals("all-cities") && !location.equals(where)) {
                return false;
            }
            boolean free = ((Number) e.get("maxTicketPrice")).doubleValue() == 0;
            if (price.equals("free") && !free || price.equals("paid") && free) {
                return false;
            }
            if (!q.isEmpty() && !((String) e.get("name")).toLowerCase(Locale.ROOT).contains(q)) {
                return false;
            }
            if (!categories.isEmpty() && ((List<?>) e.get("categories")).stream().noneMatch(categories::contains)) {
                return false;
            }
            // the event's days overlap the asked days
            return (to == null || localDay((String) e.get("start")).compareTo(to) <= 0)
                    && (from == null || localDay((String) e.get("end")).compareTo(from) >= 0);
        });
        Comparator<Map<String, Object>> byStart = Comparator.comparing(e -> OffsetDateTime.parse((String) e.get("start")));
        found.sort("true".equals(call.query("sortascending")) ? byStart : byStart.reversed());
        int offset = blank(call.query("offset")) ? 0 : Integer.parseInt(call.query("offset"));
        int limit = blank(call.query("limit")) ? 0 : Integer.parseInt(call.query("limit"));
        return page(backend, found, offset, limit);
    }

    /** {data, summary: {totalCount}, paging: {offset: where the next page starts}}; limit 0 is all. */
    private static Map<String, Object> page(Backend backend, List<Map<String, Object>> found, int offset, int limit) {
        int end = limit <= 0 ? found.size() : Math.min(found.size(), offset + limit);
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> e : found.subList(Math.min(offset, found.size()), end)) {
            data.add(event(backend, e));
        }
        return Backend.map("data", data, "summary", Backend.map("totalCount", found.size()),
                "paging", Backend.map("offset", Math.max(end, offset)));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> select(Backend backend, java.util.function.Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : (List<Map<String, Object>>) backend.get("events")) {
            if (keep.test(e)) {
                out.add(e);
            }
        }
        return out;
    }

    /** The event with this id; the big event is served by api-bp only. */
    private static Map<String, Object> find(Backend backend, String id, boolean big) {
        for (Map<String, Object> e : select(backend, e -> e.get("id").equals(id))) {
            if (big == Boolean.TRUE.equals(e.get("big_event"))) {
                return e;
            }
        }
        throw new Backend.Failure(404, "event_not_found", "This event does not exist.");
    }

    /** An event as the app reads it (models.Event). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> event(Backend backend, Map<String, Object> e) {
        String id = (String) e.get("id");
        String slug = ((String) e.get("name")).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        List<Object> categories = new ArrayList<>();
        for (Map<String, Object> c : (List<Map<String, Object>>) backend.get("event_categories")) {
            if (((List<?>) e.get("categories")).contains(c.get("id"))) {
                categories.add(c);
            }
        }
        Map<String, Object> out = Backend.map("id", id, "name", e.get("name"),
                "cover", "https://img.example/e/" + id + "/cover.jpg", "logo", "https://img.example/e/" + id + "/logo.png",
                "timeZone", "+07:00", "fullUrl", "https://zalvotia.vn/event/" + slug + "-" + id,
                "minTicketPrice", e.get("minTicketPrice"), "maxTicketPrice", e.get("maxTicketPrice"), "currency", "VND",
                "hot", e.get("hot"), "recommended", e.get("recommended"), "venue", e.get("venue"),
                "categories", categories,
                "showings", List.of(Backend.map("id", id + "-1", "name", e.get("name"),
                        "startTime", e.get("start"), "endTime", e.get("end"))),
                "content", e.get("content"), "allowComment", e.get("allowComment"),
                "isNewBookingFlow", e.get("isNewBookingFlow"));
        return out;
    }

    /** The livestream's address for a viewer holding a ticket of it. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> video(Backend backend, Backend.Call call) {
        Map<String, Object> user = backend.user(call);
        Object eventId = call.json().get("event_id");
        Map<String, Object> live = livestream(backend, eventId == null ? "" : String.valueOf(((Number) eventId).longValue()));
        if (!((List<Object>) live.get("ticket_holders")).contains(user.get("id"))) {
            throw new Backend.Failure(403, "no_ticket", "You need a ticket to watch this livestream.");
        }
        String status = (String) live.get("status");
        return Backend.map("url", live.get("url"), "status", status, "is_started", !status.equals("idle"),
                "start_time", live.get("start_time"), "end_time", live.get("end_time"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> livestream(Backend backend, String eventId) {
        Map<String, Object> live = ((Map<String, Map<String, Object>>) (Map<?, ?>) backend.get("livestreams")).get(eventId);
        if (live == null) {
            throw new Backend.Failure(404, "livestream_not_found", "This event has no livestream.");
        }
        return live;
    }

    // ---- the live's GraphQL fields -----------------------------------------------------------------------------

    private static Map<String, Object> liveStats(Backend backend, DataFetchingEnvironment env) {
        String eventId = String.valueOf(env.<Object>getArgument("event_id"));
        Map<String, Object> live = livestream(backend, eventId);
        return Backend.map("event_id", Long.parseLong(eventId), "client_id", "android",
                "count", live.get("viewers"), "interval", live.get("poll_seconds"));
    }

    /** Newest first, {@code size} at a time; the cursor is the id below which the next (older) page starts. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> comments(Backend backend, DataFetchingEnvironment env) {
        String eventId = objectId(env);
        String cursor = env.getArgument("cursor");
        long below = blank(cursor) ? Long.MAX_VALUE : Long.parseLong(cursor);
        int size = env.getArgument("size") == null ? 20 : env.<Integer>getArgument("size");
        List<Map<String, Object>> older = new ArrayList<>();
        for (Map<String, Object> c : (List<Map<String, Object>>) backend.get("live_comments")) {
            if (c.get("event_id").equals(eventId) && ((Number) c.get("id")).longValue() < below) {
                older.add(c);
            }
        }
        older.sort(Comparator.comparingLong(c -> -((Number) c.get("id")).longValue()));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> c : older.subList(0, Math.min(size, older.size()))) {
            items.add(comment(backend, c));
        }
        String next = older.size() > size ? String.valueOf(((Number) older.get(size - 1).get("id")).longValue()) : "";
        return Backend.map("items", items, "cursor", next);
    }

    private static Map<String, Object> comment(Backend backend, Map<String, Object> c) {
        Map<String, Object> author = person(backend, ((Number) c.get("user_id")).longValue());
        return Backend.map("id", c.get("id"), "content", c.get("content"),
                "author", Backend.map("name", author.get("name"), "image_url", author.get("image_url")));
    }

    /** A signed-in viewer comments on an event that allows comments; words the live bans are refused. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> createComment(Backend backend, DataFetchingEnvironment env) {
        long userId = userId(backend, env);
        Map<String, Object> input = env.getArgument("input");
        String eventId = String.valueOf(input.get("object_id"));
        Map<String, Object> e = find(backend, eventId, isBig(backend, eventId));
        String content = input.get("content") == null ? "" : ((String) input.get("content")).trim();
        if (!Boolean.TRUE.equals(e.get("allowComment"))) {
            throw new Backend.Failure(403, "comment_closed", "Comments are closed for this event.");
        }
        if (content.isEmpty()) {
            throw new Backend.Failure(400, "empty_content", "Please write a comment.");
        }
        for (String word : (List<String>) backend.get("live_banned_words")) {
            if (content.toLowerCase(Locale.ROOT).contains(word)) {
                throw new Backend.Failure(400, "bad_content", "Your comment breaks the community rules.");
            }
        }
        List<Map<String, Object>> comments = backend.get("live_comments");
        long id = 0;
        for (Map<String, Object> c : comments) {
            id = Math.max(id, ((Number) c.get("id")).longValue());
        }
        Map<String, Object> c = Backend.map("id", id + 1, "event_id", eventId, "user_id", userId, "content", content);
        comments.add(c);
        backend.centrifugo().publish(eventId, "comment", comment(backend, c));
        return comment(backend, c);
    }

    private static Object giveReaction(Backend backend, DataFetchingEnvironment env) {
        long userId = userId(backend, env);
        Map<String, Object> input = env.getArgument("input");
        Map<String, Object> reaction = byId(backend.get("live_reactions"), ((Number) input.get("reaction_id")).longValue());
        int count = ((Number) input.get("count")).intValue();
        if (reaction == null || count <= 0) {
            throw new Backend.Failure(400, "invalid_reaction", "This reaction can't be given.");
        }
        List<Map<String, Object>> given = backend.get("live_reaction_events");
        given.add(Backend.map("event_id", String.valueOf(input.get("object_id")), "user_id", userId,
                "reaction_id", reaction.get("id"), "count", count));
        return reaction;
    }

    /** A gift takes its price times the count from the giver's coins; more than the balance is refused. */
    private static Map<String, Object> giveGift(Backend backend, DataFetchingEnvironment env) {
        long userId = userId(backend, env);
        Map<String, Object> input = env.getArgument("input");
        Map<String, Object> gift = byId(activeGifts(backend), ((Number) input.get("gift_id")).longValue());
        int count = ((Number) input.get("count")).intValue();
        if (gift == null || count <= 0) {
            throw new Backend.Failure(400, "invalid_gift", "This gift can't be sent.");
        }
        long cost = ((Number) gift.get("price")).longValue() * count;
        long balance = balance(backend, userId);
        if (cost > balance) {
            throw new Backend.Failure(402, "not_enough_coin", "You don't have enough coins for this gift.");
        }
        List<Map<String, Object>> given = backend.get("live_gift_events");
        Map<String, Object> event = Backend.map("id", given.size() + 1L, "event_id", String.valueOf(input.get("object_id")),
                "user_id", userId, "gift_id", gift.get("id"), "count", count);
        given.add(event);
        return Backend.map("gift_event_id", event.get("id"), "current_balance", String.valueOf(balance - cost));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> activeGifts(Backend backend) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : (List<Map<String, Object>>) backend.get("live_gifts")) {
            if (Boolean.TRUE.equals(g.get("is_active"))) {
                out.add(g);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> reactionStats(Backend backend, String eventId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : (List<Map<String, Object>>) backend.get("live_reactions")) {
            long count = 0;
            for (Map<String, Object> given : (List<Map<String, Object>>) backend.get("live_reaction_events")) {
                if (given.get("event_id").equals(eventId) && ((Number) given.get("reaction_id")).longValue() == ((Number) r.get("id")).longValue()) {
                    count += ((Number) given.get("count")).longValue();
                }
            }
            out.add(Backend.map("reaction", r, "count", count));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> giftStats(Backend backend, String eventId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : (List<Map<String, Object>>) backend.get("live_gifts")) {
            long count = 0;
            for (Map<String, Object> given : (List<Map<String, Object>>) backend.get("live_gift_events")) {
                if (given.get("event_id").equals(eventId) && ((Number) given.get("gift_id")).longValue() == ((Number) g.get("id")).longValue()) {
                    count += ((Number) given.get("count")).longValue();
                }
            }
            if (count > 0) {
                out.add(Backend.map("gift", g, "count", count, "coin_count", count * ((Number) g.get("price")).longValue()));
            }
        }
        return out;
    }

    /** Givers ranked by the coins their gifts to the event cost; the caller's own place is user_rank. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> contributors(Backend backend, DataFetchingEnvironment env) {
        String eventId = objectId(env);
        Map<Long, Long> coins = new LinkedHashMap<>();
        for (Map<String, Object> given : (List<Map<String, Object>>) backend.get("live_gift_events")) {
            if (given.get("event_id").equals(eventId)) {
                Map<String, Object> gift = byId(backend.get("live_gifts"), ((Number) given.get("gift_id")).longValue());
                coins.merge(((Number) given.get("user_id")).longValue(),
                        ((Number) gift.get("price")).longValue() * ((Number) given.get("count")).longValue(), Long::sum);
            }
        }
        List<Map.Entry<Long, Long>> ranked = new ArrayList<>(coins.entrySet());
        ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Object> top = new ArrayList<>();
        Map<String, Object> own = null;
        Map<String, Object> viewer = backend.userOrNull(Graph.call(env));
        for (int i = 0; i < ranked.size(); i++) {
            Map<String, Object> person = person(backend, ranked.get(i).getKey());
            long next = i == 0 ? 0 : ranked.get(i - 1).getValue() - ranked.get(i).getValue() + 1;
            Map<String, Object> row = Backend.map("user", Backend.map("id", person.get("id"), "name", person.get("name"),
                    "image_url", person.get("image_url")), "rank", i + 1, "coin_count", ranked.get(i).getValue(),
                    "coin_for_next_rank", next);
            top.add(row);
            if (viewer != null && ((Number) viewer.get("id")).longValue() == ranked.get(i).getKey()) {
                own = row;
            }
        }
        return Backend.map("leader_board", top, "user_rank", own);
    }

    private static Map<String, Object> pocket(Backend backend, long userId) {
        Map<String, Object> pocket = pocketOf(backend, userId);
        return Backend.map("id", pocket.get("id"), "type", pocket.get("type"), "balance", balance(backend, userId),
                "created_at", pocket.get("created_at"), "updated_at", now());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> pocketOf(Backend backend, long userId) {
        Map<String, Object> pockets = backend.get("pockets");
        return (Map<String, Object>) pockets.computeIfAbsent(String.valueOf(userId), k -> Backend.map("id", 600 + userId,
                "type", "tbox_coin", "opening_balance", 0L, "created_at", now()));
    }

    /** Opening balance, plus the coins of paid top-ups, less the coins spent on gifts. */
    @SuppressWarnings("unchecked")
    static long balance(Backend backend, long userId) {
        long balance = ((Number) pocketOf(backend, userId).get("opening_balance")).longValue();
        for (Map<String, Object> order : (List<Map<String, Object>>) backend.get("pocket_orders")) {
            if (((Number) order.get("customer_id")).longValue() == userId && "paid".equals(order.get("payment_status"))) {
                for (Map<String, Object> line : (List<Map<String, Object>>) order.get("summary")) {
                    balance += ((Number) line.get("coin")).longValue() * ((Number) line.get("quantity")).longValue();
                }
            }
        }
        for (Map<String, Object> given : (List<Map<String, Object>>) backend.get("live_gift_events")) {
            if (((Number) given.get("user_id")).longValue() == userId) {
                Map<String, Object> gift = byId(backend.get("live_gifts"), ((Number) given.get("gift_id")).longValue());
                balance -= ((Number) gift.get("price")).longValue() * ((Number) given.get("count")).longValue();
            }
        }
        return balance;
    }

    /** An unpaid order for coin types by sku, with the user's email and phone; it is paid through the payment
     *  screen. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> createPocketOrder(Backend backend, DataFetchingEnvironment env) {
        Map<String, Object> user = backend.user(Graph.call(env));
        long userId = ((Number) user.get("id")).longValue();
        List<Map<String, Object>> items = env.getArgument("items");
        List<Object> summary = new ArrayList<>();
        long total = 0;
        for (Map<String, Object> item : items == null ? List.<Map<String, Object>>of() : items) {
            Map<String, Object> coin = null;
            for (Map<String, Object> c : (List<Map<String, Object>>) backend.get("coin_types")) {
                if (c.get("sku").equals(item.get("sku"))) {
                    coin = c;
                }
            }
            int quantity = ((Number) item.get("quantity")).intValue();
            if (coin == null || quantity <= 0) {
                throw new Backend.Failure(400, "invalid_item", "This coin pack is not sold.");
            }
            long price = ((Number) coin.get("sell_price")).longValue();
            total += price * quantity;
            summary.add(Backend.map("id", String.valueOf(summary.size() + 1), "kind", "pocket", "name", coin.get("name"),
                    "sku", coin.get("sku"), "quantity", quantity, "item_price", price, "sub_total", price * quantity,
                    "coin", coin.get("coin")));
        }
        if (summary.isEmpty()) {
            throw new Backend.Failure(400, "empty_order", "Please choose a coin pack.");
        }
        List<Map<String, Object>> orders = backend.get("pocket_orders");
        long id = 9001 + orders.size();
        Map<String, Object> order = Backend.map("id", id, "customer_id", userId, "code", "TU" + id,
                "transaction_id", "TX" + id, "source", env.getArgument("source"), "summary", summary, "grand_total", total,
                "email", user.get("email"), "phone", user.get("phone"), "payment_status", "unpaid", "created_at", now());
        orders.add(order);
        return Backend.map("order", pocketOrderView(order),
                "count_down_timer", ((Number) backend.get("pocket_order_minutes")).longValue() * 60);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> pocketOrder(Backend backend, DataFetchingEnvironment env) {
        long userId = userId(backend, env);
        long id = Long.parseLong(String.valueOf(env.<Object>getArgument("id")));
        for (Map<String, Object> order : (List<Map<String, Object>>) backend.get("pocket_orders")) {
            if (((Number) order.get("id")).longValue() == id && ((Number) order.get("customer_id")).longValue() == userId) {
                return pocketOrderView(order);
            }
        }
        throw new Backend.Failure(404, "order_not_found", "This order does not exist.");
    }

    /** The order as the app reads it; external_status follows the payment: success, pending, or error (failed or
     *  cancelled). */
    static Map<String, Object> pocketOrderView(Map<String, Object> order) {
        Map<String, Object> view = new LinkedHashMap<>(order);
        String paid = (String) order.get("payment_status");
        view.put("status", "paid".equals(paid) ? "completed" : "unpaid".equals(paid) ? "pending" : "closed");
        view.put("external_status", "paid".equals(paid) ? "success" : "unpaid".equals(paid) ? "pending" : "error");
        view.put("updated_at", order.get("created_at"));
        return view;
    }

    // ---- helpers -----------------------------------------------------------------------------------------------

    private static long userId(Backend backend, DataFetchingEnvironment env) {
        return ((Number) backend.user(Graph.call(env)).get("id")).longValue();
    }

    /** The signed-in user or one of the live's other viewers. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> person(Backend backend, long id) {
        Map<String, Object> user = backend.userById(id);
        if (user != null) {
            return user;
        }
        return byId(backend.get("event_fans"), id);
    }

    private static boolean isBig(Backend backend, String eventId) {
        return !select(backend, e -> e.get("id").equals(eventId) && Boolean.TRUE.equals(e.get("big_event"))).isEmpty();
    }

    private static String objectId(DataFetchingEnvironment env) {
        return String.valueOf(env.<Object>getArgument("object_id"));
    }

    private static Map<String, Object> byId(List<Map<String, Object>> list, long id) {
        for (Map<String, Object> item : list) {
            if (((Number) item.get("id")).longValue() == id) {
                return item;
            }
        }
        return null;
    }

    /** The calendar day of an ISO date-time as the app sends it (the user's own), as yyyy-MM-dd. */
    private static String day(String iso) {
        return iso.substring(0, 10);
    }

    /** The day in Vietnam of a time sent in UTC, as yyyy-MM-dd. */
    private static String localDay(String iso) {
        return OffsetDateTime.parse(iso).atZoneSameInstant(VN).toLocalDate().toString();
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
