// Part of the backend stand-in (see Backend): the MoMo wallet's side of an in-app MoMo payment. The MoMo app isn't
// here: when its user approves paying an amount for an order, MoMo hands the app a token for that order and
// amount, which the app sends back to its own server to confirm the payment (Movies' and Tickets' momo confirm
// calls). Only a test's own call, playing the MoMo app, gets such a token (approve); a token pays once, and only
// the order and amount it was issued for.
package zalvotia.backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class Momo {
    static final String REFUSED = "MoMo could not confirm this payment. You have not been charged.";

    private Momo() {
    }

    /** A test's own call: the MoMo app's user approves paying the amount for the order (the orderId and amount of
     *  the request the app handed the MoMo app); answers MoMo's token for it. */
    public static String approve(Backend b, String orderId, long amount) {
        synchronized (b) {
            String token = "momo-" + UUID.randomUUID();
            tokens(b).put(token, Backend.map("order_id", orderId, "amount", amount));
            return token;
        }
    }

    /** Takes the token: true when MoMo issued it for this order and amount. */
    static boolean redeem(Backend b, String token, String orderId, long amount) {
        Map<String, Object> issued = tokens(b).get(token);
        if (issued == null || !issued.get("order_id").equals(orderId) || ((Number) issued.get("amount")).longValue() != amount) {
            return false;
        }
        tokens(b).remove(token);
        return true;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> tokens(Backend b) {
        return (Map<String, Map<String, Object>>) b.data().computeIfAbsent("momo_tokens", k -> new LinkedHashMap<>());
    }
}
