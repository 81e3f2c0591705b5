// Part of the backend stand-in (see Backend): the users service on api-movie.zalvotia.vn/v1/users — devices,
// sessions and the user's profile (the account's logins and profile changes: Accounts).
package zalvotia.backend;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Users {
    static final String HOST = "api-movie.zalvotia.vn";

    private Users() {
    }

    static void register(Backend backend) {
        backend.route("POST", HOST, "/v1/users/devices", call -> registerDevice(backend, call));
        backend.route("POST", HOST, "/v1/users/login/refresh_token", call -> refresh(backend, call));
        backend.route("GET", HOST, "/v1/users/me", call -> Backend.Reply.data(me(backend, backend.user(call))));
    }

    /** A device signs api_key, device_id, push_token and requested_at with its client's secret; it gets a token. */
    @SuppressWarnings("unchecked")
    private static Backend.Reply registerDevice(Backend backend, Backend.Call call) {
        Map<String, Object> body = call.json();
        String apiKey = str(body.get("api_key"));
        String message = "api_key=" + apiKey + "&device_id=" + str(body.get("device_id"))
                + "&push_token=" + str(body.get("push_token")) + "&requested_at=" + str(body.get("requested_at"));
        checkSignature(backend, apiKey, message, str(body.get("signature")));
        String token = "dt-" + UUID.randomUUID();
        Map<String, Object> devices = (Map<String, Object>) backend.data().computeIfAbsent("devices", k -> new java.util.LinkedHashMap<>());
        devices.put(token, Backend.map("device_id", body.get("device_id"), "push_token", body.get("push_token")));
        return Backend.Reply.data(Backend.map("device_token", token));
    }

    /** A refresh token, signed with the client's secret, trades its session for a new one. */
    @SuppressWarnings("unchecked")
    private static Backend.Reply refresh(Backend backend, Backend.Call call) {
        Map<String, Object> body = call.json();
        String apiKey = str(body.get("api_key"));
        String refreshToken = str(body.get("refresh_token"));
        checkSignature(backend, apiKey, "api_key=" + apiKey + "&refresh_token=" + refreshToken
                + "&requested_at=" + str(body.get("requested_at")), str(body.get("signature")));
        Map<String, Object> sessions = backend.sessions();
        for (Map.Entry<String, Object> entry : sessions.entrySet()) {
            Map<String, Object> session = (Map<String, Object>) entry.getValue();
            if (refreshToken.equals(session.get("refresh_token"))) {
                sessions.remove(entry.getKey());
                Map<String, Object> user = backend.userById(((Number) session.get("user_id")).longValue());
                return Backend.Reply.data(login(backend, user));
            }
        }
        throw new Backend.Failure(401, "invalid_refresh_token", "Your session has ended. Please log in again.");
    }

    /** What a successful login answers: grants, the profile and the next step. */
    static Map<String, Object> login(Backend backend, Map<String, Object> user) {
        Map<String, Object> data = me(backend, user);
        data.put("grants", backend.grant(user));
        data.put("success", true);
        return data;
    }

    static Map<String, Object> me(Backend backend, Map<String, Object> user) {
        return Backend.map("profile", profile(user), "next_step", nextStep(user));
    }

    /** A user without a name is asked to complete the profile. */
    static String nextStep(Map<String, Object> user) {
        return str(user.get("name")).isEmpty() ? "to_profile_update" : "to_newsfeed";
    }

    static Map<String, Object> profile(Map<String, Object> user) {
        Map<String, Object> profile = new java.util.LinkedHashMap<>(user);
        profile.remove("password");
        return profile;
    }

    @SuppressWarnings("unchecked")
    static void checkSignature(Backend backend, String apiKey, String message, String signature) {
        String secret = (String) ((Map<String, Object>) backend.get("api_clients")).get(apiKey);
        if (secret == null || !hmac(secret, message).equals(signature)) {
            throw new Backend.Failure(401, "invalid_signature", "This app could not be verified. Please try again.");
        }
    }

    static String hmac(String secret, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(message.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> users(Backend backend) {
        return (List<Map<String, Object>>) backend.get("users");
    }
}
