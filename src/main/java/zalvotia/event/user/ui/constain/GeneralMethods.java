package zalvotia.event.user.ui.constain;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.api.response.LoginSuccessResponse;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.api.response.UserResponse;
import zalvotia.event.user.models.UserProfile;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.utils.SharePref_;

/**
 * Helpers shared by the screens: session storage, request signatures, validation, permissions and small UI helpers.
 */
public final class GeneralMethods {

    /** Two taps on the same control closer than this are one tap. */
    private static final long BLOCK_CLICK_INTERVAL_MS = 1000;
    /** An access token is refreshed this long before it expires. */
    private static final long REFRESH_MARGIN_SECONDS = 60;
    private static final int REQUEST_CODE_LOCATION = 1007;
    private static final int REQUEST_CODE_NOTIFICATION = 1000;
    private static final String COOKIE_DOMAIN = ".eventpass.example";
    private static final String TOKEN_COOKIE = "TBoxJWT";
    private static final String HMAC_ALGORITHM = "HmacSHA256";

    private static final Gson GSON = new Gson();

    private GeneralMethods() {
    }

    // region session

    /**
     * Stores the session a login or token refresh returned: tokens and their expiry, the user, the next step the
     * server asks for, and the api key/secret the session's later refresh requests are signed with.
     */
    public static void saveDataUserNewLoginFlow(LoginSuccessResponse response, SharePref_ sharePref) {
        if (response == null || response.getData() == null || sharePref == null) {
            return;
        }
        LoginSuccessResponse.LoginSuccessData data = response.getData();
        LoginSuccessResponse.LoginSuccessGrants grants = data.getVerifyOTPGrants();
        if (grants != null && !TextUtils.isEmpty(grants.getAccessToken())) {
            sharePref.tboxAccessToken().put(grants.getAccessToken());
            if (!TextUtils.isEmpty(grants.getRefreshToken())) {
                sharePref.refreshToken().put(grants.getRefreshToken());
            }
            sharePref.timeRefreshToken().put(grants.getExpiredAt());
            ZalvoTiaApplication application = ZalvoTiaApplication.getInstance();
            if (application != null) {
                saveTokenCookie(application, grants.getAccessToken());
            }
        }
        UserProfile profile = data.getProfile();
        if (profile != null) {
            if (profile.getId() > 0) {
                sharePref.userId().put(profile.getId());
                ZalvoTiaApplication.setUserId(profile.getId());
            }
            sharePref.userName().put(profile.getName() == null ? "" : profile.getName());
            sharePref.userEmail().put(profile.getEmail() == null ? "" : profile.getEmail());
            sharePref.userPhoneNumber().put(profile.getPhone() == null ? "" : profile.getPhone());
            ZalvoTiaApplication.setEmailUser(profile.getEmail() == null ? "" : profile.getEmail());
        }
        sharePref.loginNextStep().put(data.getNextStep() == null ? "" : data.getNextStep());
        RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();
        if (!TextUtils.isEmpty(remoteConfig.getApiKey())) {
            sharePref.apiKey().put(remoteConfig.getApiKey());
        }
        if (!TextUtils.isEmpty(remoteConfig.getApiSecret())) {
            sharePref.apiSecret().put(remoteConfig.getApiSecret());
        }
    }

    /**
     * Stores the session of the old (email/Facebook) login.
     */
    public static void saveDataUser(UserResponse response, SharePref_ sharePref) {
        if (response == null || sharePref == null) {
            return;
        }
        if (!TextUtils.isEmpty(response.getAccessToken())) {
            sharePref.tboxAccessToken().put(response.getAccessToken());
            ZalvoTiaApplication application = ZalvoTiaApplication.getInstance();
            if (application != null) {
                saveTokenCookie(application, response.getAccessToken());
            }
        }
        if (!TextUtils.isEmpty(response.getRefreshToken())) {
            sharePref.refreshToken().put(response.getRefreshToken());
        }
        if (response.getExpiresIn() > 0) {
            sharePref.timeRefreshToken().put(System.currentTimeMillis() / 1000L + response.getExpiresIn());
        }
        if (response.getUserId() > 0) {
            sharePref.userId().put(response.getUserId());
            ZalvoTiaApplication.setUserId(response.getUserId());
        }
        sharePref.userEmail().put(response.getEmail() == null ? "" : response.getEmail());
        ZalvoTiaApplication.setEmailUser(response.getEmail() == null ? "" : response.getEmail());
    }

    /**
     * Forgets the logged-in user (the device registration stays).
     */
    public static void resetUserData(SharePref_ sharePref) {
        if (sharePref != null) {
            sharePref.edit()
                    .tboxAccessToken().remove()
                    .refreshToken().remove()
                    .timeRefreshToken().remove()
                    .userId().remove()
                    .userName().remove()
                    .userEmail().remove()
                    .userPhoneNumber().remove()
                    .loginNextStep().remove()
                    .loginOTPToken().remove()
                    .loginPhoneNumber().remove()
                    .apply();
        }
        ZalvoTiaApplication.setUserId(-1);
        ZalvoTiaApplication.setEmailUser("");
        ZalvoTiaApplication.setAuthentication(false);
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(COOKIE_DOMAIN, TOKEN_COOKIE + "=; Max-Age=0; path=/; domain=" + COOKIE_DOMAIN);
            cookieManager.flush();
        } catch (RuntimeException ignored) {
            // no WebView on this device
        }
    }

    /**
     * Sets the session cookie that the web pages of the site read.
     */
    public static void saveTokenCookie(Context context, String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(COOKIE_DOMAIN, TOKEN_COOKIE + "=" + token + "; path=/; domain=" + COOKIE_DOMAIN);
        cookieManager.flush();
    }

    /**
     * Whether the stored access token is (about to be) expired and a refresh token is there to renew it.
     * The expiry is the one the login returned ({@code expired_at}, seconds or milliseconds since the epoch),
     * else the {@code exp} claim of the token itself.
     */
    public static boolean shouldRefreshAccessToken(SharePref_ sharePref) {
        if (sharePref == null) {
            return false;
        }
        String accessToken = sharePref.tboxAccessToken().getOr("");
        String refreshToken = sharePref.refreshToken().getOr("");
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(refreshToken)) {
            return false;
        }
        long expiresAt = sharePref.timeRefreshToken().getOr(0L);
        if (expiresAt > 100_000_000_000L) {
            expiresAt /= 1000L;
        }
        if (expiresAt <= 0) {
            expiresAt = jwtExpiry(accessToken);
        }
        if (expiresAt <= 0) {
            return false;
        }
        long now = System.currentTimeMillis() / 1000L;
        return now + REFRESH_MARGIN_SECONDS >= expiresAt;
    }

    private static long jwtExpiry(String token) {
        String[] parts = token.split("\\.");
        if (parts.length < 2) {
            return 0;
        }
        try {
            String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP),
                    StandardCharsets.UTF_8);
            JsonObject claims = JsonParser.parseString(payload).getAsJsonObject();
            return claims.has("exp") ? claims.get("exp").getAsLong() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * The logged-in user as JSON for the Flutter side, in the form of the login response
     * ({@code {"data":{"grants":{...},"profile":{...},"next_step":...}}}); {@code {}} when nobody is logged in.
     */
    public static String getUserInfo() {
        SharePref_ sharePref = ZalvoTiaApplication.getInstance().getSharePref();
        String accessToken = sharePref.tboxAccessToken().getOr("");
        if (TextUtils.isEmpty(accessToken)) {
            return "{}";
        }
        LoginSuccessResponse.LoginSuccessGrants grants = new LoginSuccessResponse.LoginSuccessGrants(
                accessToken, sharePref.refreshToken().getOr(""), sharePref.timeRefreshToken().getOr(0L));
        UserProfile profile = new UserProfile();
        profile.setId(sharePref.userId().getOr(-1L));
        profile.setName(sharePref.userName().getOr(""));
        profile.setEmail(sharePref.userEmail().getOr(""));
        profile.setPhone(sharePref.userPhoneNumber().getOr(""));
        profile.setLocale(getLanguageCode(sharePref));
        LoginSuccessResponse.LoginSuccessData data = new LoginSuccessResponse.LoginSuccessData();
        data.setVerifyOTPGrants(grants);
        data.setProfile(profile);
        data.setNextStep(sharePref.loginNextStep().getOr(""));
        data.setSuccess(true);
        LoginSuccessResponse response = new LoginSuccessResponse();
        response.setData(data);
        return GSON.toJson(response);
    }

    /** The device token the backend gave this install, or "". */
    public static String getDeviceToken() {
        return ZalvoTiaApplication.getInstance().getSharePref().deviceToken().getOr("");
    }

    /** The push token stored for this install, or "". */
    public static String getFirebaseToken() {
        return ZalvoTiaApplication.getInstance().getSharePref().tokenFireBase().getOr("");
    }

    // endregion

    // region signatures

    /**
     * The signature of a device registration ({@code POST /v1/users/devices}): the lower-case hex HMAC-SHA256, keyed
     * with the api secret, of {@code api_key=<key>&device_id=<id>&push_token=<token>&requested_at=<seconds>} (the
     * request's fields in name order, empty for a missing one). The last one made is kept; it is reused unless
     * {@code forceGenerate}.
     */
    public static String getDeviceSignature(Context context, SharePref_ sharePref, String deviceId, String requestedAt,
                                            String pushToken, boolean forceGenerate) {
        String stored = sharePref.deviceSignature().getOr("");
        if (!forceGenerate && !TextUtils.isEmpty(stored)) {
            return stored;
        }
        RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();
        String message = "api_key=" + nullToEmpty(remoteConfig.getApiKey())
                + "&device_id=" + nullToEmpty(deviceId)
                + "&push_token=" + nullToEmpty(pushToken)
                + "&requested_at=" + nullToEmpty(requestedAt);
        String signature = hmacSha256(nullToEmpty(remoteConfig.getApiSecret()), message);
        sharePref.deviceSignature().put(signature);
        return signature;
    }

    /**
     * {@link #getDeviceSignature(Context, SharePref_, String, String, String, boolean)} for the app's own preferences.
     */
    public static String getDeviceSignature(String deviceId, String requestedAt, String pushToken, boolean forceGenerate) {
        ZalvoTiaApplication application = ZalvoTiaApplication.getInstance();
        return getDeviceSignature(application, application.getSharePref(), deviceId, requestedAt, pushToken, forceGenerate);
    }

    /**
     * The signature of a token refresh ({@code POST /v1/users/login/refresh_token}): the lower-case hex HMAC-SHA256,
     * keyed with the api secret stored with the session, of
     * {@code api_key=<stored key>&refresh_token=<stored token>&requested_at=<seconds>}.
     */
    public static String getRefreshTokenSignature(String requestedAt, Context context, SharePref_ sharePref) {
        String secret = sharePref.apiSecret().getOr("");
        if (TextUtils.isEmpty(secret)) {
            secret = nullToEmpty(RemoteConfigManager.getInstance().getApiSecret());
        }
        String message = "api_key=" + sharePref.apiKey().getOr("")
                + "&refresh_token=" + sharePref.refreshToken().getOr("")
                + "&requested_at=" + nullToEmpty(requestedAt);
        return hmacSha256(secret, message);
    }

    private static String hmacSha256(String secret, String message) {
        try {
            Mac mac = Mac.getInstance(HMAC_ALGORITHM);
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), HMAC_ALGORITHM));
            byte[] digest = mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | InvalidKeyException | IllegalArgumentException e) {
            // an empty secret can't key a MAC
            return "";
        }
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    // endregion

    // region app and device

    /** The user's language ("vi", "en", ...): the one chosen in the app, else the device's. */
    public static String getLanguageCode(SharePref_ sharePref) {
        String language = sharePref == null ? "" : sharePref.languageCode().getOr("");
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        return language;
    }

    /**
     * Switches the app to {@code languageCode} and remembers the choice.
     */
    @SuppressWarnings("deprecation")
    public static void changeLanguage(Context context, String languageCode) {
        new SharePref_(context).languageCode().put(languageCode);
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** The app's version name, e.g. "3.0.27". */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The User-Agent the app's HTTP clients send. */
    public static String getUserArgent(Context context) {
        return "ZalvoTia/" + getAppVersion(context)
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }

    /** Whether a network connection is up. */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            return info.isConnected();
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Whether a service of this app of class {@code serviceClass} is running. */
    @SuppressWarnings("deprecation")
    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the fine location permission is granted. */
    public static boolean isEnableLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the location permission; the answer comes to {@code onRequestPermissionsResult} with code 1007. */
    public static void requestLocationPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                REQUEST_CODE_LOCATION);
    }

    /**
     * Asks for the notification permission (Android 13+) when it is not granted; where no screen can ask, opens the
     * app's notification settings.
     */
    public static void requestNotificationPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE_NOTIFICATION);
        } else {
            Intent intent = new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Opens the dialer with {@code phoneNumber}. */
    public static void callPhone(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phoneNumber == null ? "" : phoneNumber.trim())));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Lets the user share {@code url} with another app. */
    public static void shareEvent(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(share, null));
    }

    /**
     * Facebook login: the sign-in's result goes to the callback the screen registered with {@link LoginManager}.
     */
    public static void loginFb(Activity activity) {
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    /** Whether a Facebook session is held. */
    public static boolean isFaceBookLoggedIn() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    // endregion

    // region text, json and validation

    /** Two taps closer than a second: the second is ignored. */
    public static boolean isBlockClick(long lastClickTime) {
        return SystemClock.elapsedRealtime() - lastClickTime < BLOCK_CLICK_INTERVAL_MS;
    }

    /**
     * The string {@code resId} (which may hold HTML markup) filled with {@code args}, as styled text.
     */
    @SuppressWarnings("deprecation")
    public static CharSequence getText(Context context, int resId, Object... args) {
        Object[] escaped = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            escaped[i] = args[i] instanceof String ? TextUtils.htmlEncode((String) args[i]) : args[i];
        }
        String text = String.format(context.getString(resId), escaped);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(text);
    }

    /** {@code text} cut to {@code maxLength} characters, ending with "..." when cut. */
    public static String formatString(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        if (text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, Math.max(0, maxLength - 3)) + "...";
    }

    /** The JSON text parsed as {@code type}, or null when it doesn't parse. */
    public static <T> T transformJsonStringToObject(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The messages of a GraphQL/REST error list. */
    public static List<String> getListErrorStringFromResponse(List<MovieBaseResponse.Errors> errors) {
        List<String> messages = new ArrayList<>();
        if (errors != null) {
            for (MovieBaseResponse.Errors error : errors) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    messages.add(error.getMessage());
                }
            }
        }
        return messages;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isValidEmail(String email) {
        return !isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isPhoneNumberNotEmpty(String phoneNumber) {
        return !isEmpty(phoneNumber);
    }

    /**
     * A phone number of digits only: for Vietnam (+84) 9 digits, or 10 with the leading 0; elsewhere 6 to 12.
     */
    public static boolean isValidPhone(String areaCode, String phoneNumber) {
        if (isEmpty(phoneNumber)) {
            return false;
        }
        String digits = phoneNumber.trim();
        if (!digits.matches("[0-9]+")) {
            return false;
        }
        if ("+84".equals(areaCode == null ? "" : areaCode.trim())) {
            return digits.startsWith("0") ? digits.length() == 10 : digits.length() == 9;
        }
        return digits.length() >= 6 && digits.length() <= 12;
    }

    /** A person's name: letters, spaces and the usual name marks, 1 to 50 characters. */
    public static boolean isValidName(String name) {
        if (isEmpty(name)) {
            return false;
        }
        String trimmed = name.trim();
        return trimmed.length() <= 50 && trimmed.matches("[\\p{L}\\p{M} .'-]+");
    }

    // endregion

    // region codes and defaults

    /**
     * A barcode picture of {@code code}: a QR code for type "QR", a Code 128 barcode otherwise ("BAR").
     */
    public static Bitmap getBarCode(String type, String code, Context context) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        int width = context.getResources().getDisplayMetrics().widthPixels;
        if (width <= 0) {
            width = 600;
        }
        boolean isQr = "QR".equalsIgnoreCase(type);
        BarcodeFormat format = isQr ? BarcodeFormat.QR_CODE : BarcodeFormat.CODE_128;
        int height = isQr ? width : width / 3;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(code, format, width, height, hints);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The tab bar used when remote config gives none: the movies tab and the account tab, with text.
     */
    public static String getDefaultBottomNavSettings() {
        return "{\"show_default_tabbar\":false,\"show_text\":true,\"tabs\":["
                + defaultTab("movie", "Phim", "Movies", "color_movies_icon")
                + "," + defaultTab("more", "Tài khoản", "Account", "selector_profile")
                + "]}";
    }

    private static String defaultTab(String screen, String vi, String en, String drawable) {
        String image = "android.resource://zalvotia.event.user/drawable/" + drawable;
        String sizes = "{\"android\":{\"1x\":\"" + image + "\",\"2x\":\"" + image + "\",\"3x\":\"" + image + "\"}}";
        return "{\"screen\":\"" + screen + "\",\"url\":\"\",\"show_dot_icon\":false,"
                + "\"text\":{\"vi\":\"" + vi + "\",\"en\":\"" + en + "\"},"
                + "\"images\":{\"active\":" + sizes + ",\"inactive\":" + sizes + "}}";
    }

    // endregion
}
