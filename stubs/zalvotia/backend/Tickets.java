// Part of the backend stand-in (see Backend): the user's tickets and vouchers — event orders on
// api.zalvotia.vn/v1.0/me/orders and the event page's MoMo confirm on zalvotia.vn (see Momo), and over GraphQL the
// movie orders, the voucher orders with the vouchers a paid order issues, marking a voucher used or unused, the
// voucher types a cinema chain sells and ordering them (paid through Movies' make_payment). Everything is the
// logged-in user's own.
package zalvotia.backend;

import static zalvotia.backend.Movies.list;
import static zalvotia.backend.Users.str;

import graphql.schema.DataFetchingEnvironment;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Tickets {
    private static final String EVENTS_HOST = "api.zalvotia.vn";
    /** Seconds a new voucher order waits for its payment. */
    private static final int PAYMENT_SECONDS = 600;

    private Tickets() {
    }

    static void register(Backend backend) {
        backend.route("GET", EVENTS_HOST, "/v1.0/me/orders", call -> Backend.Reply.ok(
                Backend.map("data", eventOrders(backend, backend.user(call), call.query("limit")))));
        backend.route("POST", "zalvotia.vn", "/api/orders/momo-confirm/", call -> confirmMomo(backend, call));
        Graph graph = backend.graph();
        graph.query("list_orders", env -> movieOrders(backend, user(backend, env)));
        // a voucher order by its numeric id (getOrderVoucher); movie orders are read through Movies' get_order
        graph.query("get_voucher_order", env -> order(backend, user(backend, env), env.getArgument("id")));
        graph.query("get_order_by_voucher", env -> {
            Map<String, Object> voucher = voucher(backend, user(backend, env), env.getArgument("voucher_id"));
            return order(backend, user(backend, env), str(voucher.get("order_id")));
        });
        graph.query("list_vouchers", env -> vouchers(backend, user(backend, env)));
        graph.query("list_voucher_types", env -> voucherTypes(backend, env.getArgument("merchant_id")));
        graph.mutation("mark_voucher_used", env -> markUsed(backend, user(backend, env), env.getArgument("voucher_id"), true));
        graph.mutation("mark_voucher_unused", env -> markUsed(backend, user(backend, env), env.getArgument("voucher_id"), false));
        graph.mutation("create_voucher_order", env -> createVoucherOrder(backend, user(backend, env),
                env.getArgument("items"), env.getArgument("source")));
    }

    private static Map<String, Object> user(Backend backend, DataFetchingEnvironment env) {
        return backend.user(Graph.call(env));
    }

    // ---- event orders ------------------------------------------------------------------------------------------

    /** The user's event orders, newest first; limit 0 (or none) means all. */
    private static List<Map<String, Object>> eventOrders(Backend backend, Map<String, Object> user, String limit) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> order : list(backend, "event_orders")) {
            if (owns(user, order)) {
                Map<String, Object> copy = new LinkedHashMap<>(order);
                copy.remove("user_id");
                out.add(copy);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> o) -> str(o.get("createdDate"))).reversed());
        int max = limit == null || limit.isEmpty() ? 0 : Integer.parseInt(limit);
        return max > 0 && out.size() > max ? out.subList(0, max) : out;
    }

    /** The event page's MoMo payment, confirmed by the app: the user's unpaid event order with that secret is paid
     *  when MoMo issued the token (AppData) for the order's code and amount; answers its booking result. */
    @SuppressWarnings("unchecked")
    private static Backend.Reply confirmMomo(Backend backend, Backend.Call call) {
        Map<String, Object> body = call.json();
        Map<String, Object> user = backend.user(call);
        for (Map<String, Object> order : list(backend, "event_orders")) {
            if (owns(user, order) && str(body.get("OrderSecret")).equals(order.get("order_secret"))) {
                if (num(order.get("paymentStatus")) != 0 || !Momo.redeem(backend, str(body.get("AppData")),
                        str(order.get("orderCode")), num(order.get("amount")))) {
                    break;
                }
                order.put("paymentStatus", 1L);
                order.put("status", 11L);
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> line : (List<Map<String, Object>>) order.get("orderDetails")) {
                    items.add(Backend.map("ticket_type_id", line.get("ticketTypeId"), "ticket_type_name", line.get("ticketType"),
                            "quantity", line.get("quantity")));
                }
                return Backend.Reply.ok(Backend.map("status", "success", "msg", "", "data", Backend.map("payment_type", 16,
                        "order_number", order.get("orderCode"), "order_date", order.get("createdDate"), "total", order.get("amount"),
                        "buyer_email", ((Map<String, Object>) order.get("buyer")).get("email"),
                        "name", ((Map<String, Object>) order.get("event")).get("name"), "order_status", 11, "payment_items", items)));
            }
        }
        return Backend.Reply.ok(Backend.map("status", "failed", "msg", Momo.REFUSED, "data", null));
    }

    // ---- movie and voucher orders ------------------------------------------------------------------------------

    private static List<Map<String, Object>> movieOrders(Backend backend, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> order : list(backend, "movie_orders")) {
            if (owns(user, order)) {
                out.add(order);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> o) -> str(o.get("created_at"))).reversed());
        return out;
    }

    /** One of the user's orders, a movie order or a voucher order (with its chain); another user's is not found. */
    static Map<String, Object> order(Backend backend, Map<String, Object> user, Object id) {
        for (Map<String, Object> order : list(backend, "movie_orders")) {
            if (str(order.get("id")).equals(str(id)) && owns(user, order)) {
                return order;
            }
        }
        for (Map<String, Object> order : list(backend, "voucher_orders")) {
            if (str(order.get("id")).equals(str(id)) && owns(user, order)) {
                issueVouchers(backend, order);
                Map<String, Object> copy = new LinkedHashMap<>(order);
                copy.put("merchant", merchant(backend, order.get("merchant_id")));
                return copy;
            }
        }
        throw new Backend.Failure(404, "order_not_found", "This order could not be found.");
    }

    /** A new voucher order waits for its payment; the items must be one chain's voucher types, within their
     *  quantity limits and stock. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> createVoucherOrder(Backend backend, Map<String, Object> user,
                                                          List<Map<String, Object>> items, String source) {
        if (items.isEmpty()) {
            throw new Backend.Failure(400, "empty_order", "Please choose at least one voucher.");
        }
        String merchantId = null;
        List<Map<String, Object>> summary = new ArrayList<>();
        long total = 0;
        for (Map<String, Object> item : items) {
            Map<String, Object> type = voucherType(backend, str(item.get("sku")));
            int quantity = ((Number) item.get("quantity")).intValue();
            if (merchantId != null && !merchantId.equals(type.get("merchant_id"))) {
                throw new Backend.Failure(400, "mixed_merchants", "Vouchers of one cinema chain only, please.");
            }
            merchantId = str(type.get("merchant_id"));
            if (quantity < num(type.get("min_quantity")) || quantity > num(type.get("max_quantity"))) {
                throw new Backend.Failure(400, "invalid_quantity", "You can buy " + num(type.get("min_quantity"))
                        + " to " + num(type.get("max_quantity")) + " of " + type.get("name") + ".");
            }
            if (quantity > num(type.get("stock"))) {
                throw new Backend.Failure(409, "out_of_stock", type.get("name") + " is sold out.");
            }
            long sub = quantity * num(type.get("sell_price"));
            total += sub;
            summary.add(Backend.map("id", String.valueOf(summary.size() + 1), "kind", "voucher", "name", type.get("name"),
                    "sku", type.get("sku"), "quantity", (long) quantity, "item_price", type.get("sell_price"), "sub_total", sub));
        }
        long id = 4300;
        for (Map<String, Object> order : list(backend, "voucher_orders")) {
            id = Math.max(id, num(order.get("id")));
        }
        id++;
        String now = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
        Map<String, Object> order = Backend.map("id", id, "user_id", user.get("id"), "merchant_id", merchantId,
                "code", "VC" + id, "transaction_id", "TX-" + id, "status", "online_waiting_for_payment",
                "payment_status", "online_waiting_for_payment", "external_status", "hold", "grand_total", total,
                "source", source, "created_at", now, "updated_at", now, "order_note", "", "payment_method", null,
                "summary", summary);
        list(backend, "voucher_orders").add(order);
        Map<String, Object> shown = new LinkedHashMap<>(order);
        shown.put("merchant", merchant(backend, merchantId));
        return Backend.map("order", shown, "count_down_timer", (long) PAYMENT_SECONDS);
    }

    /** A paid voucher order issues its vouchers (taken from stock) once, and then succeeds. */
    private static void issueVouchers(Backend backend, Map<String, Object> order) {
        if (!"online_paid".equals(order.get("payment_status")) || !"hold".equals(order.get("external_status"))) {
            return;
        }
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> summary = (List<Map<String, Object>>) order.get("summary");
        for (Map<String, Object> line : summary) {
            Map<String, Object> type = voucherType(backend, str(line.get("sku")));
            for (int i = 0; i < num(line.get("quantity")); i++) {
                long next = num(backend.get("voucher_code_next"));
                backend.data().put("voucher_code_next", next + 1);
                type.put("stock", num(type.get("stock")) - 1);
                list(backend, "vouchers").add(Backend.map("id", "v-" + next, "order_id", order.get("id"),
                        "user_id", order.get("user_id"), "sku", type.get("sku"), "merchant_id", type.get("merchant_id"),
                        "name", type.get("name"), "code", str(type.get("sku")).replace("-", "") + next,
                        "password", String.valueOf(next % 10000), "sell_price", type.get("sell_price"), "status", "sold",
                        "is_used", false, "expiry_warning", "", "description", type.get("description"),
                        "image_url", type.get("image_url"),
                        "expired_at", Instant.now().plus(180, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString(),
                        "created_at", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()));
            }
        }
        order.put("status", "completed");
        order.put("external_status", "success");
    }

    // ---- vouchers ----------------------------------------------------------------------------------------------

    private static List<Map<String, Object>> vouchers(Backend backend, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> order : list(backend, "voucher_orders")) {
            if (owns(user, order)) {
                issueVouchers(backend, order);
            }
        }
        for (Map<String, Object> voucher : list(backend, "vouchers")) {
            if (owns(user, voucher)) {
                out.add(shown(backend, voucher));
            }
        }
        return out;
    }

    private static Map<String, Object> voucher(Backend backend, Map<String, Object> user, Object id) {
        for (Map<String, Object> voucher : list(backend, "vouchers")) {
            if (str(voucher.get("id")).equals(str(id)) && owns(user, voucher)) {
                return voucher;
            }
        }
        throw new Backend.Failure(404, "voucher_not_found", "This voucher could not be found.");
    }

    /** Marks the voucher used (or not); an expired voucher can't be, nor one already in that state. */
    private static Map<String, Object> markUsed(Backend backend, Map<String, Object> user, Object id, boolean used) {
        Map<String, Object> voucher = voucher(backend, user, id);
        if (Instant.parse(str(voucher.get("expired_at"))).isBefore(Instant.now())) {
            throw new Backend.Failure(409, "voucher_expired", "This voucher has expired.");
        }
        if (Boolean.TRUE.equals(voucher.get("is_used")) == used) {
            throw new Backend.Failure(409, used ? "voucher_already_used" : "voucher_not_used",
                    used ? "This voucher is already marked as used." : "This voucher is not marked as used.");
        }
        voucher.put("is_used", used);
        return shown(backend, voucher);
    }

    private static Map<String, Object> shown(Backend backend, Map<String, Object> voucher) {
        Map<String, Object> copy = new LinkedHashMap<>(voucher);
        copy.put("merchant", merchant(backend, voucher.get("merchant_id")));
        return copy;
    }

    private static List<Map<String, Object>> voucherTypes(Backend backend, Object merchantId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> type : list(backend, "voucher_types")) {
            if (str(type.get("merchant_id")).equals(str(merchantId)) && num(type.get("stock")) > 0) {
                out.add(type);
            }
        }
        return out;
    }

    private static Map<String, Object> voucherType(Backend backend, String sku) {
        for (Map<String, Object> type : list(backend, "voucher_types")) {
            if (sku.equals(type.get("sku"))) {
                return type;
            }
        }
        throw new Backend.Failure(404, "voucher_type_not_found", "This voucher is no longer sold.");
    }

    private static Map<String, Object> merchant(Backend backend, Object id) {
        for (Map<String, Object> merchant : list(backend, "movie_merchants")) {
            if (str(merchant.get("id")).equals(str(id))) {
                return merchant;
            }
        }
        return null;
    }

    // ---- helpers -----------------------------------------------------------------------------------------------

    private static boolean owns(Map<String, Object> user, Map<String, Object> row) {
        return num(row.get("user_id")) == num(user.get("id"));
    }

    private static long num(Object value) {
        return value == null ? 0 : ((Number) value).longValue();
    }
}
