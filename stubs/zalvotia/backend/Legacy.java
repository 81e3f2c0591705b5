// Part of the backend stand-in (see Backend): the old versions' services on api.eventhub.example/v1.0 (events,
// locations, categories, the user and their orders, saved events) and auth.eventhub.example (OAuth token,
// password), as the old screens' WebserviceHelper calls them: form posts in, plain JSON out.
package zalvotia.backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each handler reads the tables the backend holds (legacy_events, legacy_locations,
 * legacy_categories, legacy_orders, legacy_form_questions) and answers JSON. Event lookups by id
 * go through find, which turns an unknown id into a 404 Failure. The event lists, single events
 * and orders pass each event through event(), which replaces category ids with the full categories
 * and adds the caller's saved flag. Lists go through page, which slices by offset and limit and
 * reports the end index as the next offset. Saved event ids are kept per user id under
 * legacy_saved and created on first use.
 */
final class Legacy {
    static final String API = "api.eventhub.example";
    static final String AUTH = "auth.eventhub.example";

    private Legacy() {
    }

    static void register(Backend backend) {
        backend.route("POST", AUTH, "/token", call -> token(backend, call));
        backend.route("POST", AUTH, "/auth/setpassword", call -> setPassword(backend, call));
        backend.route("POST", AUTH, "/auth/requestNewPassword", call -> requestNewPassword(backend, call));
        backend.route("GET", API, "/v1.0/me", call -> Backend.Reply.ok(me(backend.user(call))));
        backend.route("GET", API, "/v1.0/me/orders", call -> orders(backend, call));
        backend.route("GET", API, "/v1.0/locations", call -> list(backend.get("legacy_locations")));
        backend.route("GET", API, "/v1.0/categories", call -> list(backend.get("legacy_categories")));
        backend.route("GET", API, "/v1.0/events", call -> events(backend, call));
        backend.route("GET", API, "/v1.0/events/recommended", call -> select(backend, call, "recommended"));
        backend.route("GET", API, "/v1.0/events/top-banner", call -> select(backend, call, "top_banner"));
        backend.route("GET", API, "/v1.0/events/saved", call -> saved(backend, call));
        backend.route("GET", API, "/v1.0/events/{id}", call -> Backend.Reply.ok(
                event(backend, backend.userOrNull(call), find(backend, call.vars.get("id")))));
        backend.route("GET", API, "/v1.0/events/{id}/form-questions", call -> formQuestions(backend, call));
        backend.route("POST", API, "/v1.0/events/{id}/saved", call -> save(backend, call, true));
        backend.route("DELETE", API, "/v1.0/events/{id}/saved", call -> save(backend, call, false));
    }

    // ---- auth.eventhub.example -----------------------------------------------------------------------------

    /** The OAuth token endpoint: a password or a refresh token opens a session. */
    private static Backend.Reply token(Backend backend, Backend.Call call) {
        Map<String, String> form = form(call.body);
        String grant = Users.str(form.get("grant_type"));
        if (grant.equals("password")) {
            for (Map<String, Object> user : Users.users(backend)) {
                if (Users.str(user.get("email")).equalsIgnoreCase(Users.str(form.get("username")))
                        && Users.str(user.get("password")).equals(form.get("password"))) {
                    return Backend.Reply.ok(auth(backend, user));
                }
            }
            return oauthError("invalid_grant", "The user name or password is incorrect.");
        }
        if (grant.equals("refresh_token")) {
            String refreshToken = Users.str(form.get("refresh_token"));
            Map<String, Object> sessions = backend.sessions();
            for (Map.Entry<String, Object> entry : sessions.entrySet()) {
                @SuppressWarnings("unchecked")
                Map<String, Object> session = (Map<String, Object>) entry.getValue();
                if (refreshToken.equals(session.get("refresh_token"))) {
                    sessions.remove(entry.getKey());
                    return Backend.Reply.ok(auth(backend, backend.userById(((Number) session.get("user_id")).longValue())));
                }
            }
            return oauthError("invalid_grant", "The refresh token is invalid.");
        }
        return oauthError("unsupported_grant_type", "The grant type is not supported.");
    }

    private static Map<String, Object> auth(Backend backend, Map<String, Object> user) {
        Map<String, Object> grants = backend.grant(user);
        long expiresIn = ((Number) backend.get("access_token_seconds")).longValue();
        long expiredAt = ((Number) grants.get("expired_at")).longValue();
        return Backend.map("access_token", grants.get("access_token"), "token_type", "bearer", "expires_in", expiresIn,
                "refresh_token", grants.get("refresh_token"), "userId", user.get("id"), "email", user.get("email"),
                ".issued", OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString(),
                ".expires", OffsetDateTime.ofInstant(java.time.Instant.ofEpochSecond(expiredAt), ZoneOffset.UTC).toString());
    }

    private static Backend.Reply oauthError(String error, String description) {
        return new Backend.Reply(400, Backend.GSON.toJson(Backend.map("error", error, "error_description", description)));
    }

    /** Sets a new password when the current one is right. */
    private static Backend.Reply setPassword(Backend backend, Backend.Call call) {
        Map<String, Object> user = backend.user(call);
        Map<String, String> form = form(call.body);
        if (!Users.str(user.get("password")).equals(form.get("currentPassword"))) {
            return new Backend.Reply(400, Backend.GSON.toJson(Backend.map("success", false,
                    "message", "The current password is incorrect.")));
        }
        if (Users.str(form.get("newPassword")).length() < 6) {
            return new Backend.Reply(400, Backend.GSON.toJson(Backend.map("success", false,
                    "message", "The new password must be at least 6 characters.")));
        }
        user.put("password", form.get("newPassword"));
        return Backend.Reply.ok(Backend.map("success", true));
    }

    /** Mails a new password to a known address. */
    private static Backend.Reply requestNewPassword(Backend backend, Backend.Call call) {
        String email = Users.str(form(call.body).get("email"));
        for (Map<String, Object> user : Users.users(backend)) {
            if (Users.str(user.get("email")).equalsIgnoreCase(email)) {
                return Backend.Reply.ok(Backend.map("success", true));
            }
        }
        return Backend.Reply.ok(Backend.map("success", false));
    }

    // ---- api.eventhub.example ------------------------------------------------------------------------------

    static Map<String, Object> me(Map<String, Object> user) {
        String name = Users.str(user.get("name")).trim();
        int space = name.lastIndexOf(' ');
        // "Lan Nguyen": first name "Lan", last name "Nguyen"
        String first = space < 0 ? name : name.substring(0, space);
        String last = space < 0 ? "" : name.substring(space + 1);
        return Backend.map("id", user.get("id"), "firstName", first, "lastName", last, "email", user.get("email"),
                "avatar", user.get("image_url"), "culture", Users.str(user.get("locale")).equals("vi") ? "vi-VN" : "en-US",
                "connectedWithFacebook", false, "emailVerified", Boolean.TRUE.equals(user.get("is_verify_email")),
                "passwordSet", !Users.str(user.get("password")).isEmpty());
    }

    /** The user's orders with their event and showing; limit=0 (or none) answers all. */
    @SuppressWarnings("unchecked")
    private static Backend.Reply orders(Backend backend, Backend.Call call) {
        Map<String, Object> user = backend.user(call);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> order : (List<Map<String, Object>>) backend.get("legacy_orders")) {
            if (((Number) order.get("user_id")).longValue() != ((Number) user.get("id")).longValue()) {
                continue;
            }
            Map<String, Object> event = find(backend, Users.str(((Number) order.get("event_id")).longValue()));
            Map<String, Object> copy = new LinkedHashMap<>(order);
            copy.remove("user_id");
            copy.remove("event_id");
            copy.remove("showing_id");
            copy.put("event", event(backend, user, event));
            for (Map<String, Object> showing : (List<Map<String, Object>>) event.get("showings")) {
                if (((Number) showing.get("id")).longValue() == ((Number) order.get("showing_id")).longValue()) {
                    copy.put("showing", showing);
                }
            }
            out.add(copy);
        }
        return page(out, call);
    }

    /** Events filtered by q, location (slug), otherLocation, categories, from, to, price, ids; paged. */
    @SuppressWarnings("unchecked")
    private static Backend.Reply events(Backend backend, Backend.Call call) {
        Map<String, Object> user = backend.userOrNull(call);
        List<String> slugs = new ArrayList<>();
        for (Map<String, Object> location : (List<Map<String, Object>>) backend.get("legacy_locations")) {
            slugs.add(Users.str(location.get("slug")));
        }
        String q = call.query("q");
        String location = call.query("location");
        String categories = call.query("categories");
        String ids = call.query("ids");
        String price = call.query("price");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> event : (List<Map<String, Object>>) backend.get("legacy_events")) {
            if (q != null && !Users.str(event.get("name")).toLowerCase().contains(q.toLowerCase())) {
                continue;
            }
            if (location != null && !location.isEmpty() && !location.equals(event.get("location"))) {
                continue;
            }
            if ("true".equals(call.query("otherLocation")) && slugs.contains(Users.str(event.get("location")))) {
                continue;
            }
            if (categories != null && !anyOf(categories, (List<Object>) event.get("category_ids"))) {
                continue;
            }
            if (ids != null && !anyOf(ids, Arrays.asList(event.get("id")))) {
                continue;
            }
            if (price != null && !price.isEmpty()
                    && (((Number) event.get("minTicketPrice")).doubleValue() == 0) != price.equals("free")) {
                continue;
            }
            if (!within(event, call.query("from"), call.query("to"))) {
                continue;
            }
            out.add(event(backend, user, event));
        }
        return page(out, call);
    }

    /** The events carrying the flag (recommended, top_banner). */
    @SuppressWarnings("unchecked")
    private static Backend.Reply select(Backend backend, Backend.Call call, String flag) {
        Map<String, Object> user = backend.userOrNull(call);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> event : (List<Map<String, Object>>) backend.get("legacy_events")) {
            if (Boolean.TRUE.equals(event.get(flag))) {
                out.add(event(backend, user, event));
            }
        }
        return page(out, call);
    }

    private static Backend.Reply saved(Backend backend, Backend.Call call) {
        Map<String, Object> user = backend.user(call);
        List<Object> out = new ArrayList<>();
        for (Object id : savedIds(backend, user)) {
            out.add(event(backend, user, find(backend, Users.str(((Number) id).longValue()))));
        }
        return page(out, call);
    }

    private static Backend.Reply save(Backend backend, Backend.Call call, boolean saved) {
        Map<String, Object> user = backend.user(call);
        long id = ((Number) find(backend, call.vars.get("id")).get("id")).longValue();
        List<Object> ids = savedIds(backend, user);
        ids.removeIf(x -> ((Number) x).longValue() == id);
        if (saved) {
            ids.add(id);
        }
        return Backend.Reply.ok(Backend.map("success", true));
    }

    /** The questions an event's booking asks: the basic form, the order's common questions, each ticket's. */
    @SuppressWarnings("unchecked")
    private static Backend.Reply formQuestions(Backend backend, Backend.Call call) {
        long id = ((Number) find(backend, call.vars.get("id")).get("id")).longValue();
        Object form = ((Map<String, Object>) backend.get("legacy_form_questions")).get(Users.str(id));
        return Backend.Reply.ok(form != null ? form : Backend.map("basicForm", null,
                "orderCommonFormQuestions", new ArrayList<>(), "ticketFormQuestions", new ArrayList<>()));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> savedIds(Backend backend, Map<String, Object> user) {
        Map<String, Object> saved = (Map<String, Object>) backend.data().computeIfAbsent("legacy_saved", k -> new LinkedHashMap<>());
        return (List<Object>) saved.computeIfAbsent(Users.str(((Number) user.get("id")).longValue()), k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> find(Backend backend, String id) {
        for (Map<String, Object> event : (List<Map<String, Object>>) backend.get("legacy_events")) {
            if (Users.str(((Number) event.get("id")).longValue()).equals(id)) {
                return event;
            }
        }
        throw new Backend.Failure(404, "not_found", "This event does not exist.");
    }

    /** An event as the API shows it: its categories in full and whether the user saved it. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> event(Backend backend, Map<String, Object> user, Map<String, Object> event) {
        Map<String, Object> out = new LinkedHashMap<>(event);
        out.remove("location");
        out.remove("category_ids");
        out.remove("top_banner");
        List<Object> categories = new ArrayList<>();
        for (Map<String, Object> category : (List<Map<String, Object>>) backend.get("legacy_categories")) {
            if (((List<Object>) event.get("category_ids")).contains(category.get("id"))) {
                categories.add(category);
            }
        }
        out.put("categories", categories);
        boolean saved = false;
        if (user != null) {
            for (Object id : savedIds(backend, user)) {
                saved |= ((Number) id).longValue() == ((Number) event.get("id")).longValue();
            }
        }
        out.put("saved", saved);
        return out;
    }

    /** Whether a showing of the event ends after from and starts before to (times in the event's zone). */
    @SuppressWarnings("unchecked")
    private static boolean within(Map<String, Object> event, String from, String to) {
        ZoneOffset zone = ZoneOffset.of(Users.str(event.get("timeZone")));
        for (Map<String, Object> showing : (List<Map<String, Object>>) event.get("showings")) {
            OffsetDateTime start = LocalDateTime.parse(Users.str(showing.get("startTime"))).atOffset(zone);
            OffsetDateTime end = LocalDateTime.parse(Users.str(showing.get("endTime"))).atOffset(zone);
            if ((from == null || from.isEmpty() || !end.isBefore(utc(from)))
                    && (to == null || to.isEmpty() || !start.isAfter(utc(to)))) {
                return true;
            }
        }
        return false;
    }

    private static OffsetDateTime utc(String iso) {
        return LocalDateTime.parse(iso.substring(0, 19)).atOffset(ZoneOffset.UTC);
    }

    private static boolean anyOf(String commaList, List<Object> values) {
        for (String item : commaList.split(",")) {
            for (Object value : values) {
                if (item.trim().equals(Users.str(((Number) value).longValue()))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Backend.Reply list(List<Object> items) {
        return Backend.Reply.ok(Backend.map("summary", Backend.map("totalCount", items.size()), "data", items));
    }

    /** {"summary": {"totalCount"}, "paging": {"offset"}, "data": [...]}, from offset, at most limit (0: all). */
    private static Backend.Reply page(List<Object> items, Backend.Call call) {
        int offset = call.query("offset") == null ? 0 : Math.max(0, Integer.parseInt(call.query("offset")));
        int limit = call.query("limit") == null ? 0 : Integer.parseInt(call.query("limit"));
        int end = limit <= 0 ? items.size() : Math.min(items.size(), offset + limit);
        List<Object> data = offset >= items.size() ? new ArrayList<>() : items.subList(offset, end);
        return Backend.Reply.ok(Backend.map("summary", Backend.map("totalCount", items.size()),
                "paging", Backend.map("offset", end), "data", data));
    }

    /** An application/x-www-form-urlencoded body. */
    static Map<String, String> form(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
