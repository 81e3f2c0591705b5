// Part of the backend stand-in (see Backend): the account's logins and profile changes on the users service
// (api-movie.zalvotia.vn): phone OTPs (the code "sent" by SMS is kept in the data under "otps", where a test reads
// it as the SMS would bring it), login with a password, forgotten and new passwords, Tiki and Facebook logins,
// profile update, avatar upload, email verification; GraphQL login_setting; and the old auth.zalvotia.vn sign-up
// and Facebook token.
package zalvotia.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Accounts {
    private static final String HOST = Users.HOST;

    private Accounts() {
    }

    static void register(Backend backend) {
        backend.route("POST", HOST, "/v1/users/otps/send", call -> sendOtp(backend, call));
        backend.route("POST", HOST, "/v1/users/otps/resend", call -> resendOtp(backend, call));
        backend.route("POST", HOST, "/v1/users/otps/verify", call -> verifyOtp(backend, call));
        backend.route("POST", HOST, "/v1/users/login/email", call -> loginWithPassword(backend, call, "email"));
        backend.route("POST", HOST, "/v1/users/login/phone", call -> loginWithPassword(backend, call, "phone"));
        backend.route("POST", HOST, "/v1/users/password/forgot", call -> forgotPassword(backend, call));
        backend.route("POST", HOST, "/v1/users/password/validate_token", call -> Backend.Reply.data(
                Backend.map("success", passwordTokenOwner(backend, Users.str(call.json().get("token"))) != null)));
        backend.route("POST", HOST, "/v1/users/password/reset", call -> resetPassword(backend, call));
        backend.route("POST", HOST, "/v1/users/login/tiki", call -> socialLogin(backend,
                Users.str(call.json().get("tiki_token")), "tiki_accounts", "tiki"));
        backend.route("POST", HOST, "/v1/users/login/facebook", call -> socialLogin(backend,
                Users.str(call.json().get("facebook_token")), "facebook_accounts", "facebook"));
        backend.route("PUT", HOST, "/v2/users/me", call -> updateProfile(backend, call));
        backend.route("POST", HOST, "/admin/upload_avatar", call -> uploadAvatar(backend, call));
        backend.route("GET", HOST, "/v1/users/email/resend", call -> resendVerifyEmail(backend, call));
        backend.route("POST", "auth.zalvotia.vn", "/auth/signup", call -> signUp(backend, call));
        backend.route("POST", "auth.zalvotia.vn", "/token", call -> facebookToken(backend, call));
        backend.graph().query("login_setting", env -> Backend.map("value",
                Backend.GSON.toJson(backend.get("login_setting"))));
    }

    // ---- phone and OTP ------------------------------------------------------------------------------------------

    /** A known phone with a password logs in with it; otherwise (or to verify a social login's phone) an OTP is
     *  sent. */
    private static Backend.Reply sendOtp(Backend backend, Backend.Call call) {
        Map<String, Object> body = call.json();
        String phone = phone(backend, Users.str(body.get("phone")));
        String type = Users.str(body.get("type"));
        Map<String, Object> user = userByPhone(backend, phone);
        if (type.isEmpty() && user != null && !Users.str(user.get("password")).isEmpty()) {
            return Backend.Reply.data(Backend.map("next_step", "to_login_with_password", "otp_token", null,
                    "resend_allowed_in", 0, "remaining_attempt", 0));
        }
        return Backend.Reply.data(newOtp(backend, phone, type));
    }

    private static Backend.Reply resendOtp(Backend backend, Backend.Call call) {
        Map<String, Object> parent = otps(backend).get(Users.str(call.json().get("parent_token")));
        if (parent == null) {
            throw new Backend.Failure(400, "invalid_otp_token", "This code has expired. Please ask for a new one.");
        }
        if (now() < ((Number) parent.get("resend_at")).longValue()) {
            throw new Backend.Failure(429, "quota_exceeded", "quota exceed");
        }
        parent.put("used", true);
        return Backend.Reply.data(newOtp(backend, (String) parent.get("phone"), (String) parent.get("type")));
    }

    /** A wrong code answers the attempts left (a conflict when none are); the right one answers a token to set
     *  the password with, or, verifying the phone of the social account that the request names (logged in), that
     *  account's session, the phone now its own. */
    private static Backend.Reply verifyOtp(Backend backend, Backend.Call call) {
        Map<String, Object> body = call.json();
        Map<String, Object> otp = otps(backend).get(Users.str(body.get("otp_token")));
        if (otp == null || Boolean.TRUE.equals(otp.get("used"))) {
            throw new Backend.Failure(400, "invalid_otp_token", "This code has expired. Please ask for a new one.");
        }
        if (!otp.get("code").equals(Users.str(body.get("otp_value")))) {
            long left = ((Number) otp.get("attempts_left")).longValue() - 1;
            otp.put("attempts_left", left);
            if (left <= 0) {
                otp.put("used", true);
                throw new Backend.Failure(409, "otp_locked", "You entered a wrong code too many times. Please try again later.");
            }
            return Backend.Reply.data(Backend.map("success", false, "remaining_attempt", left));
        }
        otp.put("used", true);
        Map<String, Object> social = socialUser(backend, Users.str(otp.get("type")), Users.str(body.get("social_id")));
        if (social != null && social == backend.userOrNull(call)) {
            String[] parts = split(backend, (String) otp.get("phone"));
            social.put("phone_region", parts[0]);
            social.put("phone", parts[1]);
            return Backend.Reply.data(Users.login(backend, social));
        }
        String token = "pt-" + UUID.randomUUID();
        table(backend, "phone_tokens").put(token, Backend.map("phone", otp.get("phone")));
        return Backend.Reply.data(Backend.map("success", true, "token", token, "next_step", "to_create_with_password"));
    }

    private static Map<String, Object> newOtp(Backend backend, String phone, String type) {
        String token = "ot-" + UUID.randomUUID();
        long resendSeconds = ((Number) backend.get("otp_resend_seconds")).longValue();
        long attempts = ((Number) backend.get("otp_attempts")).longValue();
        String code = String.format("%04d", (int) (Math.random() * 10000));
        otps(backend).put(token, Backend.map("phone", phone, "type", type, "code", code, "attempts_left", attempts,
                "resend_at", now() + resendSeconds, "used", false));
        return Backend.map("otp_token", token, "resend_allowed_in", resendSeconds, "remaining_attempt", attempts,
                "next_step", "to_otp_verify");
    }

    // ---- passwords ----------------------------------------------------------------------------------------------

    private static Backend.Reply loginWithPassword(Backend backend, Backend.Call call, String by) {
        Map<String, Object> body = call.json();
        Map<String, Object> user = by.equals("email") ? userByEmail(backend, Users.str(body.get("email")))
                : userByPhone(backend, phone(backend, Users.str(body.get("phone"))));
        if (user == null || Users.str(user.get("password")).isEmpty()
                || !user.get("password").equals(Users.str(body.get("password")))) {
            throw new Backend.Failure(401, "invalid_credentials", by.equals("email")
                    ? "The email or password is incorrect." : "The phone number or password is incorrect.");
        }
        return Backend.Reply.data(Users.login(backend, user));
    }

    /** "Sends" a reset link: the token is kept under "password_resets" with where it went. */
    private static Backend.Reply forgotPassword(Backend backend, Backend.Call call) {
        Map<String, Object> body = call.json();
        String email = Users.str(body.get("email"));
        Map<String, Object> user = email.isEmpty() ? userByPhone(backend, phone(backend, Users.str(body.get("phone"))))
                : userByEmail(backend, email);
        if (user == null) {
            throw new Backend.Failure(404, "user_not_found", "No account uses this email or phone number.");
        }
        table(backend, "password_resets").put("pr-" + UUID.randomUUID(),
                Backend.map("user_id", user.get("id"), "sent_to", email.isEmpty() ? user.get("phone") : email));
        return Backend.Reply.data(Backend.map("success", true));
    }

    /** Sets the password with a token from a verified OTP (a new phone becomes a new account) or from a reset
     *  link, and logs the account in. */
    private static Backend.Reply resetPassword(Backend backend, Backend.Call call) {
        Map<String, Object> body = call.json();
        String token = Users.str(body.get("token"));
        String password = Users.str(body.get("password"));
        Map<String, Object> user = passwordTokenOwner(backend, token);
        if (user == null) {
            throw new Backend.Failure(400, "invalid_token", "This link has expired. Please start again.");
        }
        if (password.length() < 6) {
            throw new Backend.Failure(400, "invalid_password", "The password must have at least 6 characters.");
        }
        table(backend, "phone_tokens").remove(token);
        table(backend, "password_resets").remove(token);
        user.put("password", password);
        return Backend.Reply.data(Users.login(backend, user));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> passwordTokenOwner(Backend backend, String token) {
        Map<String, Object> reset = (Map<String, Object>) table(backend, "password_resets").get(token);
        if (reset != null) {
            return backend.userById(((Number) reset.get("user_id")).longValue());
        }
        Map<String, Object> phoneToken = (Map<String, Object>) table(backend, "phone_tokens").get(token);
        if (phoneToken == null) {
            return null;
        }
        String phone = (String) phoneToken.get("phone");
        Map<String, Object> user = userByPhone(backend, phone);
        if (user == null) {
            String[] parts = split(backend, phone);
            user = newUser(backend, "", "", parts[0], parts[1]);
        }
        return user;
    }

    // ---- Tiki and Facebook --------------------------------------------------------------------------------------

    /** A token the sign-in service issued names its account; the user with that email logs in, or a new one is
     *  made. A new account without a phone is asked to verify one. */
    @SuppressWarnings("unchecked")
    private static Backend.Reply socialLogin(Backend backend, String token, String accounts, String type) {
        Map<String, Object> account = (Map<String, Object>) ((Map<String, Object>) backend.get(accounts)).get(token);
        if (account == null) {
            throw new Backend.Failure(401, "invalid_" + type + "_token", "This " + type + " login could not be verified.");
        }
        Map<String, Object> user = accountUser(backend, account);
        Map<String, Object> data = Users.login(backend, user);
        if (Users.str(user.get("phone")).isEmpty()) {
            data.put("next_step", "to_otp_login");
        }
        data.put("type", type);
        data.put("social_id", account.get("id"));
        return Backend.Reply.data(data);
    }

    /** The user with the sign-in service account's email, or a new one made from the account. */
    private static Map<String, Object> accountUser(Backend backend, Map<String, Object> account) {
        Map<String, Object> user = userByEmail(backend, Users.str(account.get("email")));
        return user != null ? user
                : newUser(backend, Users.str(account.get("name")), Users.str(account.get("email")), "+84", "");
    }

    /** The user whom the social account with this id (of the sign-in service the type names) logs in, or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> socialUser(Backend backend, String type, String id) {
        Map<String, Object> accounts = (Map<String, Object>) backend.data().getOrDefault(type + "_accounts", Map.of());
        for (Object account : accounts.values()) {
            if (id.equals(((Map<String, Object>) account).get("id"))) {
                return userByEmail(backend, Users.str(((Map<String, Object>) account).get("email")));
            }
        }
        return null;
    }

    // ---- profile ------------------------------------------------------------------------------------------------

    private static Backend.Reply updateProfile(Backend backend, Backend.Call call) {
        Map<String, Object> user = backend.user(call);
        Map<String, Object> body = call.json();
        String name = Users.str(body.get("name")).trim();
        if (name.isEmpty()) {
            throw new Backend.Failure(400, "invalid_name", "Please enter your name.");
        }
        String email = Users.str(body.get("email")).trim();
        Map<String, Object> emailOwner = userByEmail(backend, email);
        if (emailOwner != null && emailOwner != user) {
            throw new Backend.Failure(409, "email_taken", "This email belongs to another account.");
        }
        if (Users.str(user.get("email")).isEmpty()) {
            user.put("email", email);
        }
        user.put("name", name);
        for (String field : new String[]{"dob", "gender", "image_url", "locale"}) {
            if (body.get(field) != null && !Users.str(body.get(field)).isEmpty()) {
                user.put(field, body.get(field));
            }
        }
        if (body.get("phone") != null && !Users.str(body.get("phone")).isEmpty()) {
            String phone = phone(backend, Users.str(body.get("phone")));
            Map<String, Object> owner = userByPhone(backend, phone);
            if (owner != null && owner != user) {
                throw new Backend.Failure(409, "phone_taken", "This phone number belongs to another account.");
            }
            String[] parts = split(backend, phone);
            user.put("phone_region", parts[0]);
            user.put("phone", parts[1]);
        }
        return Backend.Reply.data(Users.me(backend, user));
    }

    /** Keeps the uploaded picture's size under "avatars" and answers its addresses. */
    @SuppressWarnings("unchecked")
    private static Backend.Reply uploadAvatar(Backend backend, Backend.Call call) {
        Map<String, Object> user = backend.user(call);
        if (!call.body.contains("name=\"image\"")) {
            throw new Backend.Failure(400, "invalid_image", "Please choose a picture.");
        }
        List<Object> avatars = (List<Object>) backend.data().computeIfAbsent("avatars", k -> new ArrayList<>());
        String url = "https://api-movie.zalvotia.vn/avatars/" + user.get("id") + "-" + (avatars.size() + 1) + ".jpg";
        avatars.add(Backend.map("user_id", user.get("id"), "url", url, "bytes", call.body.length()));
        return Backend.Reply.data(Backend.map("original", url, "large", url, "medium", url, "small", url));
    }

    /** "Sends" the verification mail: kept under "email_verifications". */
    @SuppressWarnings("unchecked")
    private static Backend.Reply resendVerifyEmail(Backend backend, Backend.Call call) {
        Map<String, Object> user = backend.user(call);
        if (Users.str(user.get("email")).isEmpty()) {
            throw new Backend.Failure(400, "no_email", "Please add an email first.");
        }
        ((List<Object>) backend.data().computeIfAbsent("email_verifications", k -> new ArrayList<>()))
                .add(Backend.map("user_id", user.get("id"), "email", user.get("email")));
        return Backend.Reply.data(Backend.map("success", true));
    }

    // ---- the old sign-up and token (auth.zalvotia.vn, form fields; errors as {"code", "error_description"}) ----

    private static Backend.Reply signUp(Backend backend, Backend.Call call) {
        okhttp3.HttpUrl form = okhttp3.HttpUrl.get("https://form/?" + call.body);
        String email = Users.str(form.queryParameter("email"));
        if (userByEmail(backend, email) != null) {
            return new Backend.Reply(400, Backend.GSON.toJson(Backend.map("code", 400,
                    "error_description", "This email is already registered.")));
        }
        Map<String, Object> user = newUser(backend, (form.queryParameter("firstName") + " "
                + form.queryParameter("lastName")).trim(), email, "+84", "");
        user.put("password", form.queryParameter("password"));
        user.put("locale", form.queryParameter("culture"));
        return oldToken(backend, user, form.queryParameter("client_id"));
    }

    /** The old token call with a Facebook access token: one that Facebook issued (facebook_accounts) logs in the
     *  user with that account's email, or a new one made from the account. */
    @SuppressWarnings("unchecked")
    private static Backend.Reply facebookToken(Backend backend, Backend.Call call) {
        okhttp3.HttpUrl form = okhttp3.HttpUrl.get("https://form/?" + call.body);
        Map<String, Object> account = (Map<String, Object>) ((Map<String, Object>) backend.get("facebook_accounts"))
                .get(Users.str(form.queryParameter("facebookAccessToken")));
        if (!"facebook_access_token".equals(form.queryParameter("grant_type")) || account == null) {
            return new Backend.Reply(400, Backend.GSON.toJson(Backend.map("code", 400,
                    "error_description", "This facebook login could not be verified.")));
        }
        return oldToken(backend, accountUser(backend, account), form.queryParameter("client_id"));
    }

    private static Backend.Reply oldToken(Backend backend, Map<String, Object> user, String clientId) {
        Map<String, Object> grants = backend.grant(user);
        return Backend.Reply.ok(Backend.map("access_token", grants.get("access_token"), "token_type", "bearer",
                "expires_in", backend.<Number>get("access_token_seconds"), "refresh_token", grants.get("refresh_token"),
                "client_id", clientId, "email", user.get("email"), "userId", user.get("id")));
    }

    // ---- shared -------------------------------------------------------------------------------------------------

    private static Map<String, Object> newUser(Backend backend, String name, String email, String region, String phone) {
        long id = 0;
        for (Map<String, Object> u : Users.users(backend)) {
            id = Math.max(id, ((Number) u.get("id")).longValue());
        }
        Map<String, Object> user = Backend.map("id", id + 1, "name", name, "phone", phone, "phone_region", region,
                "email", email, "password", "", "dob", "", "gender", "", "image_url", "", "locale", "vi",
                "is_verify_email", false);
        Users.users(backend).add(user);
        return user;
    }

    /** A phone number in full international form ("+84901234567"); national numbers are taken as Vietnamese. */
    static String phone(Backend backend, String raw) {
        String phone = raw.replaceAll("[ .()-]", "");
        if (!phone.matches("\\+?[0-9]{6,15}")) {
            throw new Backend.Failure(400, "invalid_phone", "The phone number is not valid.");
        }
        if (!phone.startsWith("+")) {
            return "+84" + phone.replaceFirst("^0", "");
        }
        String[] parts = split(backend, phone);
        return parts[0] + parts[1].replaceFirst("^0", "");
    }

    /** {region, national number} of a full number, the national number as the users' data keeps it. */
    @SuppressWarnings("unchecked")
    private static String[] split(Backend backend, String phone) {
        String region = "";
        for (Object code : (List<Object>) backend.get("phone_regions")) {
            if (phone.startsWith((String) code) && ((String) code).length() > region.length()) {
                region = (String) code;
            }
        }
        String national = phone.substring(region.length());
        return new String[]{region, region.equals("+84") ? "0" + national.replaceFirst("^0", "") : national};
    }

    private static Map<String, Object> userByPhone(Backend backend, String phone) {
        for (Map<String, Object> user : Users.users(backend)) {
            String own = Users.str(user.get("phone"));
            if (!own.isEmpty() && phone.equals(Users.str(user.get("phone_region")) + own.replaceFirst("^0", ""))) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, Object> userByEmail(Backend backend, String email) {
        for (Map<String, Object> user : Users.users(backend)) {
            if (!email.isEmpty() && email.equalsIgnoreCase(Users.str(user.get("email")))) {
                return user;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> otps(Backend backend) {
        return (Map<String, Map<String, Object>>) (Map<?, ?>) table(backend, "otps");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> table(Backend backend, String key) {
        return (Map<String, Object>) backend.data().computeIfAbsent(key, k -> new LinkedHashMap<>());
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
