/*
 * Checks the channel calls for which the Flutter home must answer a value or store one: user info,
 * device ids and tokens, UTM data, tracking, remote settings, notification permission and error
 * reports. Each test starts a backend and takes the application and the Flutter home. answer sends
 * a call through Flutter.call and fails unless the reply succeeded, returning its result. Values
 * stored by one call are read back by a later call in the same test, so step order matters.
 */
package zalvotia.event.user.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaMetadataRetriever;
import android.util.Base64;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.installations.FirebaseInstallations;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import io.flutter.plugin.common.BinaryMessenger;
import zalvotia.backend.Backend;
import zalvotia.event.user.Flutter;
import zalvotia.event.user.Screens;
import zalvotia.event.user.Session;
import zalvotia.event.user.ZalvoTiaApplication;

/** H1, the calls the Dart side asks an answer of (or stores through). */
@RunWith(RobolectricTestRunner.class)
public class FlutterAnswersTest {
    private Backend backend;
    private ZalvoTiaApplication app;
    private TkbFlutterActivity home;

    @Before
    public void setUp() {
        backend = Backend.start();
        app = (ZalvoTiaApplication) RuntimeEnvironment.getApplication();
        home = Flutter.home();
    }

    private Object answer(String method, Map<String, Object> args) {
        BinaryMessenger.Reply reply = Flutter.call(home, method, args);
        // A failed reply fails the test naming the method, instead of leaving a null result to be
        // compared.
        assertTrue(method + " answered", reply.isSuccess());
        return reply.getResult();
    }

    @Test
    public void userInfoSavedByTheDartSideIsAnsweredBack() throws Exception {
        // Before any save the answer is an empty JSON object.
        assertEquals("{}", answer("get_user_info", null));
        // The login response is wrapped under data, the same shape the answer is read back in.
        String login = Backend.GSON.toJson(Map.of("data", backend.logIn(Session.USER)));

        Flutter.call(home, "save_user_info", Map.of("user_info_json", login));

        JSONObject info = new JSONObject((String) answer("get_user_info", null)).getJSONObject("data");
        assertEquals("Lan Nguyen", info.getJSONObject("profile").getString("name"));
        assertEquals(new JSONObject(login).getJSONObject("data").getJSONObject("grants").getString("access_token"),
                info.getJSONObject("grants").getString("access_token"));
    }

    @Test
    public void deviceIdsAndTokensAreAnswered() {
        String stored = app.getSharePref().deviceToken().get();
        assertEquals(stored, answer("get_device_token", null));
        // Device and instance ids are the Firebase values themselves, read through getResult of
        // their tasks.
        assertEquals(FirebaseInstallations.getInstance().getId().getResult(), answer("get_device_id", null));
        assertEquals(FirebaseAnalytics.getInstance(app).getAppInstanceId().getResult(),
                answer("get_app_instance_id", null));

        // forced: the stand-in registers the device again and issues a new token, which is stored
        String forced = (String) answer("force_get_device_token", null);
        // A forced call registers again and gets a new token: it differs from the stored one, the
        // backend keeps it as a device, and it replaces the stored token.
        assertNotEquals(stored, forced);
        assertTrue(((Map<?, ?>) backend.get("devices")).containsKey(forced));
        assertEquals(forced, app.getSharePref().deviceToken().get());

        String token = (String) answer("get_token_recaptcha", Map.of("param", "login"));
        // The reCAPTCHA token is URL-safe Base64, and its decoded text holds the param between
        // bars.
        assertTrue(new String(Base64.decode(token, Base64.URL_SAFE)).contains("|login|"));
    }

    @Test
    public void aRefusedForcedRegistrationAnswersNoTokenAndKeepsTheStoredOne() {
        String stored = app.getSharePref().deviceToken().get();
        ((Map<String, Object>) backend.<Map<String, Object>>get("api_clients")).put("zalvotia-android", "another-secret");

        // With the client secret changed in the backend the registration is refused: the answer is
        // an empty string, not an error, and the stored token is kept.
        assertEquals("", answer("force_get_device_token", null));
        assertEquals(stored, app.getSharePref().deviceToken().get());
    }

    @Test
    public void utmIsKeptAndAnsweredBack() throws Exception {
        assertEquals("{}", answer("get_utm", null));
        // save_utm answers done, and get_utm then returns the saved keys as JSON.
        assertEquals("done", answer("save_utm", Map.of("param", new java.util.HashMap<>(Map.of("utm_source", "facebook")))));
        assertEquals("facebook", new JSONObject((String) answer("get_utm", null)).getString("utm_source"));
    }

    @Test
    public void screensAndEventsAreTracked() {
        Flutter.call(home, "track_screen_name", Map.of("screen_name", "home_page", "class_name", "HomePage"));
        Flutter.call(home, "tracking_event", Map.of("event_name", "view_item",
                "param", new java.util.HashMap<>(Map.of("event_id", 7))));

        List<FirebaseAnalytics.LoggedEvent> events = FirebaseAnalytics.getInstance(app).getLoggedEventsForTest();
        // Each call logs one event, so the screen view is second to last and the custom event
        // last.
        FirebaseAnalytics.LoggedEvent screen = events.get(events.size() - 2);
        assertEquals("screen_view", screen.name);
        assertEquals("home_page", screen.params.getString("screen_name"));
        assertEquals("view_item", events.get(events.size() - 1).name);
        // The integer parameter comes back as a long in the logged bundle.
        assertEquals(7L, events.get(events.size() - 1).params.getLong("event_id"));
    }

    @Test
    public void settingsAreAnswered() {
        // remote config's values, as the splash's fetch activated them
        assertEquals("{\"min_zoom\":1,\"max_zoom\":2}", answer("seat_map_overview", null));
        assertEquals("{\"min_zoom\":2,\"max_zoom\":4}", answer("seat_map_detail", null));
        assertEquals(60.0, answer("get_interval_ticket_detail", null));

        // The retriever reports audio for this address, so has_sound answers true for it and false
        // when no address is given.
        ShadowMediaMetadataRetriever.addMetadata("https://cdn.zalvotia.vn/v.mp4",
                MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        assertEquals(true, answer("has_sound", Map.of("video_url", "https://cdn.zalvotia.vn/v.mp4")));
        assertEquals(false, answer("has_sound", Map.of()));

        assertEquals("done", answer("is_open_home_flutter", Map.of("is_open_home_flutter", false)));
        // The false sent through the call is read back from the application.
        assertFalse(app.getOpenHomePage());
    }

    @Test
    public void notificationsAreAskedForAndDartErrorsRecorded() {
        // With the permission denied, enable_notification must request it from the home.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Flutter.call(home, "enable_notification", null);
        assertTrue(List.of(shadowOf(home).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.POST_NOTIFICATIONS));

        answer("Crashlytics#recordError", Map.of("exception", "StateError: no ticket", "reason", "while loading",
                "information", "", "stackTraceElements", List.of()));
        List<Throwable> recorded = FirebaseCrashlytics.getInstance().getRecordedExceptionsForTest();
        // The recorded message joins the exception and the reason as "<exception>. Error thrown
        // <reason>."
        assertEquals("StateError: no ticket. Error thrown while loading.", recorded.get(recorded.size() - 1).getMessage());
    }
}
