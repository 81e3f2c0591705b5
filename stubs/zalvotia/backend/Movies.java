// Part of the backend stand-in (see Backend): the movie side of the GraphQL endpoint, from the data in
// stubs/backend/data/movies.json: cities, cinema groups and cinemas (filtered by city), movies now showing, coming
// soon and featured, people, ratings and follows (each changing the summaries), showtimes by movie or cinema
// (filtered by city and date; a showing's day is counted from today, its times are the cinema's, in Vietnam; it can
// be booked until it starts while a seat is free), seat maps, and orders: an order holds its seats for
// movie_hold_seconds, a held or sold seat can't be taken by another order, and an unpaid order's seats return when
// its hold ends. The payment screen pays these, voucher orders (Tickets) and top-up orders (Events) alike: the method
// is recorded, a gateway method answers the address of movie_payment_gateway. A payment never succeeds by itself:
// an order is paid only by markPaid (a test's call), or by the app's MoMo confirm with a token that MoMo issued for
// it (see Momo). Times are sent in UTC.
package zalvotia.backend;

import graphql.schema.DataFetchingEnvironment;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

@SuppressWarnings("unchecked")
public final class Movies {
    private Movies() {
    }

    static void register(Backend b) {
        Graph g = b.graph();
        g.query("get_cities", env -> cities(b, env.getArgument("lat"), env.getArgument("lng")));
        g.query("list_now_showing_movies", env -> movies(b, "now_showing", false));
        g.query("list_upcoming_movies", env -> movies(b, "coming_soon", false));
        g.query("list_featured_movies", env -> movies(b, null, true));
        g.query("list_merchants", env -> merchants(b, env.getArgument("city_id"), false));
        g.query("list_voucher_merchant", env -> voucherMerchants(b, env.getArgument("city_id")));
        g.query("list_coin_merchant", env -> list(b, "coin_merchants"));
        g.query("get_movie", env -> movieByCityAndDate(b, env));
        g.query("get_cinema", env -> cinemaByDate(b, env.getArgument("cinema_id"), env.getArgument("date")));
        g.query("get_person", env -> person(b, env.getArgument("person_id")));
        g.query("get_review_summary", env -> reviewSummary(b, env.getArgument("object_id"), env.getArgument("object_type")));
        g.query("get_follow_summary", env -> followSummary(b, env.getArgument("object_id"), env.getArgument("object_type")));
        g.query("get_relationship", env -> relationship(b, env));
        g.query("get_review", env -> myReview(b, env));
        g.query("get_showing", env -> showing(b, find(b, "movie_showings", env.getArgument("showing_id"), "showing")));
        g.query("list_payment_methods", env -> list(b, "movie_payment_methods"));
        // an order booked here (seats held on a showing) is read here; the other movie and voucher orders by Tickets
        g.query("get_order", env -> booked(b, env.getArgument("order_id"))
                ? order(b, myOrder(b, env, env.getArgument("order_id")))
                : Tickets.order(b, b.user(Graph.call(env)), env.getArgument("order_id")));
        g.mutation("follow", env -> follow(b, env, true));
        g.mutation("unfollow", env -> follow(b, env, false));
        g.mutation("create_review", env -> review(b, env, null));
        g.mutation("update_review", env -> review(b, env, env.getArgument("id")));
        g.mutation("create_order", env -> createOrder(b, env));
        g.mutation("make_payment", env -> makePayment(b, env));
        g.mutation("cancel_order", env -> cancel(b, myOrder(b, env, env.getArgument("order_id"))));
        b.route("POST", Events.VIDEO_HOST, "/v1/payments/momo/confirm", call -> confirmMomo(b, call));
    }

    // ---- movies, cinemas, people ---------------------------------------------------------------------------

    static List<Map<String, Object>> list(Backend b, String key) {
        return (List<Map<String, Object>>) b.data().computeIfAbsent(key, k -> new ArrayList<>());
    }

    static Map<String, Object> find(Backend b, String key, String id, String what) {
        for (Map<String, Object> item : list(b, key)) {
            if (item.get("id").equals(id)) {
                return item;
            }
        }
        throw new Backend.Failure(404, "not_found", "No such " + what + ": " + id);
    }

    private static String day(long offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    /** The cities, the nearest to the given place first. */
    private static List<Map<String, Object>> cities(Backend b, Double lat, Double lng) {
        List<Map<String, Object>> cities = new ArrayList<>(list(b, "movie_cities"));
        if (lat != null && lng != null && (lat != 0 || lng != 0)) {
            cities.sort(java.util.Comparator.comparingDouble(c -> Math.hypot(((Number) c.get("lat")).doubleValue() - lat,
                    ((Number) c.get("lng")).doubleValue() - lng)));
        }
        return cities;
    }

    private static List<Map<String, Object>> movies(Backend b, String status, boolean featured) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> movie : list(b, "movies")) {
            if (featured ? Boolean.TRUE.equals(movie.get("featured")) : movie.get("status").equals(status)) {
                out.add(movie(b, movie, null));
            }
        }
        return out;
    }

    /** A movie as the app reads it; its showing dates are those in the city (all cities when null), from today. */
    static Map<String, Object> movie(Backend b, Map<String, Object> m, String cityId) {
        Map<String, Object> out = new LinkedHashMap<>(m);
        String opening = day(((Number) m.get("opening_day")).longValue());
        out.put("opening_date", opening + "T00:00:00Z");
        out.put("opening_year", opening.substring(0, 4));
        Map<String, Object> summary = reviewSummary(b, (String) m.get("id"), "movie");
        out.put("rating", ((Number) summary.get("review_count")).intValue() == 0 ? -1.0 : summary.get("average_score"));
        List<Map<String, Object>> actors = new ArrayList<>();
        for (Map<String, Object> a : (List<Map<String, Object>>) m.get("actors")) {
            actors.add(Backend.map("character_name", a.get("character_name"), "role_name", "Actor",
                    "person", find(b, "movie_people", (String) a.get("person_id"), "person")));
        }
        out.put("actors", actors);
        List<Map<String, Object>> crew = new ArrayList<>();
        for (Map<String, Object> c : (List<Map<String, Object>>) m.get("film_crew")) {
            crew.add(Backend.map("role_name", c.get("role_name"), "person",
                    find(b, "movie_people", (String) c.get("person_id"), "person")));
        }
        out.put("film_crew", crew);
        List<Map<String, Object>> directors = new ArrayList<>();
        for (String id : (List<String>) m.get("directors")) {
            directors.add(find(b, "movie_people", id, "person"));
        }
        out.put("directors", directors);
        TreeSet<String> dates = new TreeSet<>();
        for (Map<String, Object> s : list(b, "movie_showings")) {
            Map<String, Object> cinema = find(b, "movie_cinemas", (String) s.get("cinema_id"), "cinema");
            if (s.get("movie_id").equals(m.get("id")) && (cityId == null || cinema.get("city_id").equals(cityId))
                    && ((Number) s.get("day")).longValue() >= 0) {
                dates.add(day(((Number) s.get("day")).longValue()));
            }
        }
        out.put("showing_dates", new ArrayList<>(dates));
        out.put("first_showing_date", dates.isEmpty() ? null : dates.first());
        return out;
    }

    private static List<Map<String, Object>> merchants(Backend b, String cityId, boolean all) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> merchant : list(b, "movie_merchants")) {
            List<Map<String, Object>> cinemas = new ArrayList<>();
            for (Map<String, Object> cinema : list(b, "movie_cinemas")) {
                if (cinema.get("merchant_id").equals(merchant.get("id")) && (all || cinema.get("city_id").equals(cityId))) {
                    cinemas.add(cinema(b, cinema));
                }
            }
            Map<String, Object> m = new LinkedHashMap<>(merchant);
            m.put("cinemas", cinemas);
            out.add(m);
        }
        return out;
    }

    /** The chains that sell vouchers (those with voucher types, see Tickets) and have a cinema in the city. */
    private static List<Map<String, Object>> voucherMerchants(Backend b, String cityId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> merchant : merchants(b, cityId, cityId == null)) {
            List<?> cinemas = (List<?>) merchant.remove("cinemas");
            for (Map<String, Object> type : list(b, "voucher_types")) {
                if (!cinemas.isEmpty() && merchant.get("id").equals(type.get("merchant_id"))) {
                    out.add(merchant);
                    break;
                }
            }
        }
        return out;
    }

    /** A cinema with the dates it shows anything, from today. */
    private static Map<String, Object> cinema(Backend b, Map<String, Object> c) {
        Map<String, Object> out = new LinkedHashMap<>(c);
        TreeSet<String> dates = new TreeSet<>();
        for (Map<String, Object> s : list(b, "movie_showings")) {
            if (s.get("cinema_id").equals(c.get("id")) && ((Number) s.get("day")).longValue() >= 0) {
                dates.add(day(((Number) s.get("day")).longValue()));
            }
        }
        out.put("showing_dates", new ArrayList<>(dates));
        out.put("first_showing_date", dates.isEmpty() ? null : dates.first());
        out.put("merchant", find(b, "movie_merchants", (String) c.get("merchant_id"), "merchant"));
        return out;
    }

    /** The showings of a movie or cinema on the date, grouped by showing type. */
    private static List<Map<String, Object>> showingTypes(Backend b, String movieId, String cinemaId, String date) {
        Map<String, List<Map<String, Object>>> byType = new LinkedHashMap<>();
        for (Map<String, Object> s : list(b, "movie_showings")) {
            if (s.get("movie_id").equals(movieId) && s.get("cinema_id").equals(cinemaId)
                    && day(((Number) s.get("day")).longValue()).equals(date)) {
                Map<String, Object> showing = new LinkedHashMap<>(s);
                showing.put("showing_date", date);
                showing.put("is_available", available(b, s));
                byType.computeIfAbsent((String) s.get("showing_type"), k -> new ArrayList<>()).add(showing);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        byType.forEach((name, showings) -> out.add(Backend.map("name", name, "showings", showings)));
        return out;
    }

    /** get_movie: the movie; with a city and a date, its cinema groups there, each cinema with that day's showings. */
    private static Map<String, Object> movieByCityAndDate(Backend b, DataFetchingEnvironment env) {
        String cityId = env.getArgument("city_id");
        String date = env.getArgument("date");
        Map<String, Object> movie = movie(b, find(b, "movies", env.getArgument("movie_id"), "movie"), cityId);
        if (cityId != null && date != null) {
            List<Map<String, Object>> merchants = new ArrayList<>();
            for (Map<String, Object> merchant : merchants(b, cityId, false)) {
                List<Map<String, Object>> cinemas = new ArrayList<>();
                for (Map<String, Object> cinema : (List<Map<String, Object>>) merchant.get("cinemas")) {
                    List<Map<String, Object>> types = showingTypes(b, (String) movie.get("id"), (String) cinema.get("id"), date);
                    if (!types.isEmpty()) {
                        cinema.put("showing_types", types);
                        cinemas.add(cinema);
                    }
                }
                if (!cinemas.isEmpty()) {
                    merchant.put("cinemas", cinemas);
                    merchants.add(merchant);
                }
            }
            movie.put("merchants", merchants);
        }
        return movie;
    }

    /** get_cinema: the cinema with the movies it shows on the date, each with its showings. */
    private static Map<String, Object> cinemaByDate(Backend b, String cinemaId, String date) {
        Map<String, Object> cinema = cinema(b, find(b, "movie_cinemas", cinemaId, "cinema"));
        List<Map<String, Object>> movies = new ArrayList<>();
        for (Map<String, Object> m : list(b, "movies")) {
            List<Map<String, Object>> types = showingTypes(b, (String) m.get("id"), cinemaId, date);
            if (!types.isEmpty()) {
                Map<String, Object> movie = movie(b, m, null);
                movie.put("showing_types", types);
                movies.add(movie);
            }
        }
        cinema.put("movies", movies);
        return cinema;
    }

    private static Map<String, Object> person(Backend b, String id) {
        Map<String, Object> person = new LinkedHashMap<>(find(b, "movie_people", id, "person"));
        List<Map<String, Object>> directed = new ArrayList<>();
        List<Map<String, Object>> acted = new ArrayList<>();
        for (Map<String, Object> m : list(b, "movies")) {
            if (((List<String>) m.get("directors")).contains(id)) {
                directed.add(movie(b, m, null));
            }
            for (Map<String, Object> a : (List<Map<String, Object>>) m.get("actors")) {
                if (a.get("person_id").equals(id)) {
                    acted.add(Backend.map("character_name", a.get("character_name"), "role_name", "Actor",
                            "movie", movie(b, m, null)));
                }
            }
        }
        person.put("directors", directed);
        person.put("actors", acted);
        return person;
    }

    // ---- ratings and follows -------------------------------------------------------------------------------

    private static boolean about(Map<String, Object> item, String objectId, String type) {
        return item.get("object_id").equals(objectId) && item.get("object_type").equals(type);
    }

    static Map<String, Object> reviewSummary(Backend b, String objectId, String type) {
        int count = 0;
        double total = 0;
        for (Map<String, Object> r : list(b, "movie_reviews")) {
            if (about(r, objectId, type)) {
                count++;
                total += ((Number) r.get("score")).doubleValue();
            }
        }
        double average = count == 0 ? 0 : Math.round(total / count * 10) / 10.0;
        return Backend.map("id", type + "-" + objectId, "object_id", objectId, "object_type", type,
                "average_score", average, "review_count", count);
    }

    static Map<String, Object> followSummary(Backend b, String objectId, String type) {
        int count = 0;
        for (Map<String, Object> f : list(b, "movie_follows")) {
            if (about(f, objectId, type)) {
                count++;
            }
        }
        return Backend.map("id", type + "-" + objectId, "object_id", objectId, "object_type", type, "follower_count", count);
    }

    private static Map<String, Object> mine(Backend b, DataFetchingEnvironment env, String key) {
        Map<String, Object> user = b.userOrNull(Graph.call(env));
        if (user == null) {
            return null;
        }
        for (Map<String, Object> item : list(b, key)) {
            if (about(item, env.getArgument("object_id"), env.getArgument("object_type"))
                    && ((Number) item.get("user_id")).longValue() == ((Number) user.get("id")).longValue()) {
                return item;
            }
        }
        return null;
    }

    /** The signed-in user's follow of the object, or null. */
    private static Map<String, Object> relationship(Backend b, DataFetchingEnvironment env) {
        Map<String, Object> follow = mine(b, env, "movie_follows");
        return follow == null ? null : Backend.map("id", "rel-" + follow.get("object_id") + "-" + follow.get("user_id"),
                "object_id", follow.get("object_id"), "object_type", follow.get("object_type"),
                "user_id", String.valueOf(follow.get("user_id")));
    }

    private static Map<String, Object> myReview(Backend b, DataFetchingEnvironment env) {
        return mine(b, env, "movie_reviews");
    }

    private static Map<String, Object> follow(Backend b, DataFetchingEnvironment env, boolean on) {
        Map<String, Object> user = b.user(Graph.call(env));
        Map<String, Object> existing = mine(b, env, "movie_follows");
        String objectId = env.getArgument("object_id");
        String type = env.getArgument("object_type");
        if (on && existing == null) {
            list(b, "movie_follows").add(Backend.map("object_id", objectId, "object_type", type, "user_id", user.get("id")));
        } else if (!on && existing != null) {
            list(b, "movie_follows").remove(existing);
        }
        return followSummary(b, objectId, type);
    }

    /** Creates the user's review of the object, or updates it (id given); answers the new summary. */
    private static Map<String, Object> review(Backend b, DataFetchingEnvironment env, String id) {
        Map<String, Object> user = b.user(Graph.call(env));
        Map<String, Object> input = env.getArgument("input");
        Number score = (Number) input.get("score");
        if (score == null || score.intValue() < 1 || score.intValue() > 10) {
            throw new Backend.Failure(400, "invalid_score", "A rating is a score from 1 to 10.");
        }
        Map<String, Object> review;
        if (id == null) {
            String objectId = (String) input.get("object_id");
            String type = (String) input.get("object_type");
            for (Map<String, Object> r : list(b, "movie_reviews")) {
                if (about(r, objectId, type) && ((Number) r.get("user_id")).longValue() == ((Number) user.get("id")).longValue()) {
                    throw new Backend.Failure(409, "already_rated", "You have rated this already.");
                }
            }
            review = Backend.map("id", "rv-" + UUID.randomUUID(), "object_id", objectId, "object_type", type,
                    "user_id", user.get("id"));
            list(b, "movie_reviews").add(review);
        } else {
            review = find(b, "movie_reviews", id, "review");
            if (((Number) review.get("user_id")).longValue() != ((Number) user.get("id")).longValue()) {
                throw new Backend.Failure(403, "forbidden", "This is not your review.");
            }
        }
        review.put("score", score.longValue());
        review.put("content", input.get("content"));
        return reviewSummary(b, (String) review.get("object_id"), (String) review.get("object_type"));
    }

    // ---- showings, seats, orders ---------------------------------------------------------------------------

    private static String seatId(Map<String, Object> showing, String name) {
        return showing.get("id") + "-" + name;
    }

    /** The seat names taken in the showing: sold, or held by an order whose hold has not ended, or paid. */
    private static List<String> taken(Backend b, Map<String, Object> showing) {
        List<String> taken = new ArrayList<>((List<String>) showing.get("sold"));
        for (Map<String, Object> order : list(b, "movie_bookings")) {
            expire(b, order);
            String status = (String) order.get("status");
            if (order.get("showing_id").equals(showing.get("id"))
                    && (status.equals("online_waiting_for_payment") || status.equals("completed"))) {
                taken.addAll((List<String>) order.get("seat_names"));
            }
        }
        return taken;
    }

    /** A showing can be booked until it starts (its day and time at the cinema, in Vietnam) while a seat is free. */
    private static boolean available(Backend b, Map<String, Object> s) {
        Map<String, Object> plan = b.get("movie_seat_plan");
        int seats = ((List<?>) plan.get("rows")).size() * ((Number) plan.get("seats_per_row")).intValue();
        Instant start = LocalDate.parse(day(((Number) s.get("day")).longValue()))
                .atTime(LocalTime.parse((String) s.get("start_time"))).atOffset(Events.VN).toInstant();
        return start.isAfter(Instant.now()) && new TreeSet<>(taken(b, s)).size() < seats;
    }

    private static Map<String, Object> ticketType(Backend b, String row) {
        Map<String, Object> plan = b.get("movie_seat_plan");
        String type = ((List<String>) plan.get("vip_rows")).contains(row) ? "vip" : "standard";
        return find(b, "movie_ticket_types", type, "ticket type");
    }

    static Map<String, Object> showing(Backend b, Map<String, Object> s) {
        Map<String, Object> out = new LinkedHashMap<>(s);
        Map<String, Object> cinema = cinema(b, find(b, "movie_cinemas", (String) s.get("cinema_id"), "cinema"));
        Map<String, Object> movie = movie(b, find(b, "movies", (String) s.get("movie_id"), "movie"), null);
        out.put("cinema", cinema);
        out.put("merchant", cinema.get("merchant"));
        out.put("movie", movie);
        out.put("showing_date", day(((Number) s.get("day")).longValue()));
        out.put("is_available", available(b, s));
        String age = (String) movie.get("age_rate");
        out.put("confirmation_message", age.startsWith("T") ? "This movie is for viewers aged " + age.substring(1)
                + " and over. Please bring an ID." : null);
        out.put("ticket_types", list(b, "movie_ticket_types"));
        Map<String, Object> plan = b.get("movie_seat_plan");
        List<String> taken = taken(b, s);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String row : (List<String>) plan.get("rows")) {
            List<Map<String, Object>> seats = new ArrayList<>();
            for (int i = 1; i <= ((Number) plan.get("seats_per_row")).intValue(); i++) {
                String name = row + i;
                seats.add(Backend.map("id", seatId(s, name), "name", String.valueOf(i), "row", row,
                        "status", taken.contains(name) ? "unavailable" : "available",
                        "ticket_type", ticketType(b, row), "partner_id", null, "partner_ids_in_group", null));
            }
            rows.add(Backend.map("row", row, "seats", seats));
        }
        out.put("seat_rows", rows);
        return out;
    }

    /** An unpaid order whose hold has ended lets its seats go. */
    private static void expire(Backend b, Map<String, Object> order) {
        if (order.containsKey("hold_until") && order.get("status").equals("online_waiting_for_payment")
                && ((Number) order.get("hold_until")).longValue() <= System.currentTimeMillis()) {
            setStatus(order, "closed", "online_unpaid", "error");
        }
    }

    private static void setStatus(Map<String, Object> order, String status, String payment, String external) {
        order.put("status", status);
        order.put("payment_status", payment);
        order.put("external_status", external);
        order.put("booking_status", status);
    }

    private static Map<String, Object> createOrder(Backend b, DataFetchingEnvironment env) {
        Map<String, Object> user = b.user(Graph.call(env));
        List<Map<String, Object>> seats = env.getArgument("seats");
        if (seats.isEmpty()) {
            throw new Backend.Failure(400, "no_seats", "Please choose your seats.");
        }
        if (seats.size() > ((Number) b.get("movie_max_seats")).intValue()) {
            throw new Backend.Failure(400, "too_many_seats", "You can book at most " + b.get("movie_max_seats") + " seats.");
        }
        Map<String, Object> showing = null;
        List<String> names = new ArrayList<>();
        for (Map<String, Object> seat : seats) {
            String id = (String) seat.get("id");
            for (Map<String, Object> s : list(b, "movie_showings")) {
                if (id.startsWith(s.get("id") + "-")) {
                    if (showing != null && showing != s) {
                        throw new Backend.Failure(400, "invalid_seats", "The seats are not of one showing.");
                    }
                    showing = s;
                    names.add(id.substring(((String) s.get("id")).length() + 1));
                }
            }
        }
        if (showing == null || names.size() != seats.size()) {
            throw new Backend.Failure(404, "seat_not_found", "No such seat.");
        }
        if (!available(b, showing)) {
            throw new Backend.Failure(410, "showing_unavailable", "This showing can no longer be booked.");
        }
        List<String> taken = taken(b, showing);
        for (String name : names) {
            if (taken.contains(name)) {
                throw new Backend.Failure(409, "seat_unavailable", "Seat " + name + " has just been booked by someone else.");
            }
        }
        String id = "ord-" + (list(b, "movie_bookings").size() + 1001);
        long hold = ((Number) b.get("movie_hold_seconds")).longValue();
        Map<String, Object> order = Backend.map("id", id, "code", id.toUpperCase(), "user_id", user.get("id"),
                "showing_id", showing.get("id"), "seat_names", names,
                "hold_until", System.currentTimeMillis() + hold * 1000, "transaction_id", "TX" + id.substring(4));
        setStatus(order, "online_waiting_for_payment", "online_waiting_for_payment", "hold");
        list(b, "movie_bookings").add(order);
        return Backend.map("order", order(b, order), "count_down_timer", hold);
    }

    private static boolean booked(Backend b, String id) {
        for (Map<String, Object> order : list(b, "movie_bookings")) {
            if (order.get("id").equals(id) && order.containsKey("showing_id")) {
                return true;
            }
        }
        return false;
    }

    /** An order that the payment screen pays: a movie booking, a voucher order or a top-up order, by its id (or
     *  another field). */
    private static Map<String, Object> payable(Backend b, String field, String id) {
        for (String key : new String[]{"movie_bookings", "voucher_orders", "pocket_orders"}) {
            for (Map<String, Object> order : list(b, key)) {
                if (String.valueOf(order.get(field)).equals(id)) {
                    return order;
                }
            }
        }
        throw new Backend.Failure(404, "not_found", "No such order: " + id);
    }

    private static Map<String, Object> myOrder(Backend b, DataFetchingEnvironment env, String id) {
        return myOrder(b, Graph.call(env), "id", id);
    }

    /** The user's own payable order (a top-up order's user is its customer_id). */
    private static Map<String, Object> myOrder(Backend b, Backend.Call call, String field, String id) {
        Map<String, Object> user = b.user(call);
        Map<String, Object> order = payable(b, field, id);
        if (((Number) order.getOrDefault("customer_id", order.get("user_id"))).longValue() != ((Number) user.get("id")).longValue()) {
            throw new Backend.Failure(404, "not_found", "No such order: " + id);
        }
        expire(b, order);
        return order;
    }

    /** The order as the app reads it: its showing, movie, seats by ticket type, total. */
    static Map<String, Object> order(Backend b, Map<String, Object> o) {
        Map<String, Object> out = new LinkedHashMap<>(o);
        Map<String, Object> showing = showing(b, find(b, "movie_showings", (String) o.get("showing_id"), "showing"));
        out.put("showing", showing);
        out.put("movie", showing.get("movie"));
        Map<String, List<Map<String, Object>>> byType = new LinkedHashMap<>();
        for (Map<String, Object> row : (List<Map<String, Object>>) showing.get("seat_rows")) {
            for (Map<String, Object> seat : (List<Map<String, Object>>) row.get("seats")) {
                if (((List<String>) o.get("seat_names")).contains(seat.get("row") + (String) seat.get("name"))) {
                    byType.computeIfAbsent((String) ((Map<String, Object>) seat.get("ticket_type")).get("id"),
                            k -> new ArrayList<>()).add(seat);
                }
            }
        }
        List<Map<String, Object>> summary = new ArrayList<>();
        long total = 0;
        for (Map.Entry<String, List<Map<String, Object>>> e : byType.entrySet()) {
            Map<String, Object> type = find(b, "movie_ticket_types", e.getKey(), "ticket type");
            long price = ((Number) type.get("pricing")).longValue();
            int quantity = e.getValue().size();
            total += price * quantity;
            summary.add(Backend.map("id", o.get("id") + "-" + e.getKey(), "name", type.get("name"), "order_id", o.get("id"),
                    "kind", "seat", "quantity", quantity, "item_price", price, "sub_total", price * quantity,
                    "selected_seats", e.getValue()));
        }
        out.put("summary", summary);
        out.put("quantity", ((List<?>) o.get("seat_names")).size());
        out.put("grand_total", (double) total);
        return out;
    }

    /** The order as the payment screen reads it (a voucher order as it is stored). */
    private static Map<String, Object> shown(Backend b, Map<String, Object> order) {
        return order.containsKey("showing_id") ? order(b, order)
                : order.containsKey("customer_id") ? Events.pocketOrderView(order) : new LinkedHashMap<>(order);
    }

    /** Not paid yet, nor closed: a movie or voucher order waiting for its payment, or an unpaid top-up order. */
    private static boolean unpaid(Map<String, Object> order) {
        return order.get("payment_status").equals("online_waiting_for_payment") || order.get("payment_status").equals("unpaid");
    }

    private static Map<String, Object> makePayment(Backend b, DataFetchingEnvironment env) {
        Map<String, Object> order = myOrder(b, env, env.getArgument("order_id"));
        if (!unpaid(order)) {
            throw new Backend.Failure(410, "order_closed", "This order's hold has ended. Please book again.");
        }
        String method = env.getArgument("payment_method");
        Map<String, Object> paymentMethod = null;
        for (Map<String, Object> m : list(b, "movie_payment_methods")) {
            if (m.get("method").equals(method)) {
                paymentMethod = m;
            }
        }
        if (paymentMethod == null) {
            throw new Backend.Failure(400, "invalid_payment_method", "No such payment method: " + method);
        }
        String email = env.getArgument("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Backend.Failure(400, "invalid_email", "Please enter a valid email.");
        }
        order.put("payment_method", paymentMethod);
        order.put("phone", env.getArgument("phone"));
        order.put("email", email);
        String id = String.valueOf(order.get("id"));
        Map<String, Object> out = shown(b, order);
        out.put("success_url", env.getArgument("success_redirect_url"));
        out.put("fail_url", env.getArgument("failure_redirect_url"));
        if (method.contains("momo")) {
            long amount = ((Number) out.get("grand_total")).longValue();
            Map<String, Object> movie = (Map<String, Object>) out.get("movie");
            String description = movie == null ? "Order " + out.get("code") : "Movie tickets " + movie.get("title");
            out.put("payment_metadata", Backend.map("payment_method", method, "request_body", Backend.map(
                    "action", "gettoken", "amount", amount, "description", description,
                    "merchantcode", "ZALVOTIA", "merchantname", "ZalvoTia", "merchantnamelabel", "Merchant",
                    "orderId", id, "orderLabel", "Order", "partner", "merchant", "fee", 0,
                    "username", env.getArgument("phone"))));
            // the MoMo app's own page; it can't be had here
            out.put("payment_url", "momo://app?action=payWithApp&orderId=" + id);
        } else {
            out.put("payment_url", b.get("movie_payment_gateway") + "/" + id + "?method=" + method);
        }
        return out;
    }

    /** The MoMo app's approval, confirmed by the app: the user's unpaid order with that transaction id is paid when
     *  MoMo issued the token for the order and its amount. */
    private static Backend.Reply confirmMomo(Backend b, Backend.Call call) {
        Map<String, Object> body = call.json();
        Map<String, Object> order = myOrder(b, call, "transaction_id", Users.str(body.get("transaction_id")));
        String id = String.valueOf(order.get("id"));
        long amount = ((Number) shown(b, order).get("grand_total")).longValue();
        if (!unpaid(order) || !Momo.redeem(b, Users.str(body.get("token")), id, amount)) {
            throw new Backend.Failure(402, "momo_payment_refused", Momo.REFUSED);
        }
        markPaid(b, id);
        return Backend.Reply.data(Backend.map("status", "success"));
    }

    private static Map<String, Object> cancel(Backend b, Map<String, Object> order) {
        if (unpaid(order) && order.containsKey("customer_id")) {
            order.put("payment_status", "cancelled");
        } else if (unpaid(order)) {
            setStatus(order, "cancelled", "online_unpaid", "error");
        }
        return shown(b, order);
    }

    /** A test's own call: the payment provider reports the order paid; the cinema issues the ticket, a voucher
     *  order its vouchers when next read (see Tickets), a top-up order adds its coins to the balance (see Events). */
    public static void markPaid(Backend b, String orderId) {
        synchronized (b) {
            Map<String, Object> order = payable(b, "id", orderId);
            if (!order.containsKey("showing_id")) {
                order.put("payment_status", order.containsKey("customer_id") ? "paid" : "online_paid");
                return;
            }
            setStatus(order, "completed", "online_paid", "success");
            order.put("check_in_code", "CK" + orderId.substring(4));
            order.put("scan_code", "ZT-" + orderId);
            order.put("scan_type", "QR");
        }
    }

    /** The orders made since the last reset (for tests). */
    public static List<Map<String, Object>> orders(Backend b) {
        synchronized (b) {
            return Collections.unmodifiableList(new ArrayList<>(list(b, "movie_bookings")));
        }
    }
}
