/*
 * Checks the channel calls with which the Flutter home opens native screens, outside intents and
 * Flutter routes, and logs the user in or out. opens sends one call and returns the next started
 * intent; route insists the intent targets TkbFlutterActivity before reading its route from
 * params[0]. Each test starts a backend and takes the application and home. The last test puts the
 * home at the root of the running task, so route calls go to its engine instead of starting a
 * screen.
 */
package zalvotia.event.user.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.plugin.common.BinaryMessenger;
import zalvotia.backend.Backend;
import zalvotia.event.user.Flutter;
import zalvotia.event.user.Screens;
import zalvotia.event.user.Session;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.models.Event;
import zalvotia.event.user.ui.about.ContactActivity_;
import zalvotia.event.user.ui.about.HelpWebViewActivity_;
import zalvotia.event.user.ui.event.EventWebViewActivity_;
import zalvotia.event.user.ui.main.MainActivity_;
import zalvotia.event.user.ui.user.ChangeLanguageActivity_;
import zalvotia.event.user.ui.user.LoginByPhoneActivity_;
import zalvotia.event.user.ui.user.LoginWithTikiActivity_;
import zalvotia.event.user.ui.user.PdfViewerActivity_;
import zalvotia.event.user.ui.user.UpdateUserProfileActivity_;

/** H1, the calls with which the Dart side opens native screens, logs in and out. */
@RunWith(RobolectricTestRunner.class)
public class FlutterOpensTest {
    private Backend backend;
    private ZalvoTiaApplication app;
    private TkbFlutterActivity home;

    @Before
    public void setUp() {
        backend = Backend.start();
        app = (ZalvoTiaApplication) RuntimeEnvironment.getApplication();
        home = Flutter.home();
    }

    /** The screen the call opened. */
    private Intent opens(String method, Map<String, Object> args) {
        Flutter.call(home, method, args);
        // Each read consumes one started intent, so successive opens calls see their own screens
        // in turn.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue(method + " opens a screen", intent != null);
        return intent;
    }

    private static String route(Intent intent) {
        // Fails when a call opened a native screen where a Flutter route was expected.
        assertEquals(TkbFlutterActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringArrayExtra("params")[0];
    }

    @Test
    public void theDartSideOpensTheNativeScreens() {
        Intent homePage = opens("goto_home_page", null);
        assertEquals("/home_page", route(homePage));
        // params[5] holds JSON marking the home as opened from Flutter.
        assertTrue(homePage.getStringArrayExtra("params")[5].contains("\"from\":\"from_flutter\""));
        assertEquals("/my_ticket_page", route(opens("goto_my_ticket", null)));

        Intent account = opens("goto_my_account", null);
        assertEquals(MainActivity_.class.getName(), account.getComponent().getClassName());
        // The account opens on the native main screen with the isViewAccount flag set.
        assertTrue(account.getBooleanExtra("isViewAccount", false));

        Intent event = opens("goto_event_detail_page", Map.of("event_id", 12, "event_name", "Jazz Night",
                "deep_link", "https://tixhub.example/jazz-night-12"));
        assertEquals(EventWebViewActivity_.class.getName(), event.getComponent().getClassName());
        // The deep_link argument becomes the web page's url.
        assertEquals("https://tixhub.example/jazz-night-12", event.getStringExtra("url"));

        Intent pdf = opens("view_pdf", Map.of("pdf_url", "https://zalvotia.vn/terms.pdf", "pdf_name", "Terms"));
        assertEquals(PdfViewerActivity_.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://zalvotia.vn/terms.pdf", pdf.getStringExtra("url"));
        assertEquals("Terms", pdf.getStringExtra("title"));

        Intent profile = opens("edit_profile", Map.of("from", "another_account_page"));
        assertEquals(UpdateUserProfileActivity_.class.getName(), profile.getComponent().getClassName());
        // Called from another_account_page, the profile screen is started with isCanGoBack false.
        assertFalse(profile.getBooleanExtra("isCanGoBack", true));

        // Advancing the clock two seconds keeps this call from being dropped as a repeated tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // taps a second apart
        assertEquals(ChangeLanguageActivity_.class.getName(),
                opens("change_language", null).getComponent().getClassName());

        Intent facebook = opens("open_facebook", null);
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        // The call opens a view intent on the page address rather than a screen of the app.
        assertEquals("https://www.facebook.com/zalvotia.vn", facebook.getDataString());
    }

    @Test
    public void helpItemsAndDeepLinksOpenTheirTargets() {
        Intent dial = opens("help_item_tap", Map.of("type", "phone", "value", "19006408", "title", "Hotline"));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // A phone item dials its value through a tel: URI.
        assertEquals("tel:19006408", dial.getDataString());

        Intent web = opens("help_item_tap", Map.of("type", "web", "value", "https://zalvotia.vn/help", "title", "Help"));
        assertEquals(HelpWebViewActivity_.class.getName(), web.getComponent().getClassName());
        // The web item's url gets a lang parameter: vi when the app language is vi, otherwise en.
        assertEquals("https://zalvotia.vn/help?lang=" + ("vi".equals(app.getCurrLanguage()) ? "vi" : "en"),
                web.getStringExtra("url"));

        // A deep_link item is routed like a tapped link, so the contact-us link opens the contact
        // screen.
        assertEquals(ContactActivity_.class.getName(), opens("help_item_tap",
                Map.of("type", "deep_link", "value", "tbox://contact-us", "title", "Contact")).getComponent().getClassName());

        // an app link from a Flutter page: the event opens on the Flutter event page
        Flutter.call(home, "open_deep_link", Map.of("deep_link", "https://tixhub.example/event-v2/jazz-night-12"));
        Intent last = shadowOf(app).getNextStartedActivity(); // the latest: the home opened first, under it
        assertEquals("/event_detail_v2", route(last));
        // The number at the end of the slug becomes the event id, as with the hub's links.
        assertTrue(last.getStringArrayExtra("params")[1].contains("\"eventId\":12"));
    }

    @Test
    public void loginOpensTheNativeLoginAndLogoutForgetsTheUser() throws Exception {
        BinaryMessenger.Reply login = Flutter.call(home, "login", null);
        // The login call replies at once, and the phone login screen is started as the auth flow.
        assertEquals("{}", login.getResult()); // answered before the user has logged in
        Intent phone = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginByPhoneActivity_.class.getName(), phone.getComponent().getClassName());
        assertTrue(phone.getBooleanExtra("isFromAuthScreen", false));

        assertEquals(LoginWithTikiActivity_.class.getName(),
                opens("login_with_tiki", null).getComponent().getClassName());

        // After a real login get_user_info answers the profile; after logout it falls back to the
        // empty object and the app reports no user.
        Session.logIn(backend);
        assertEquals("Lan Nguyen", new JSONObject((String) Flutter.call(home, "get_user_info", null).getResult())
                .getJSONObject("data").getJSONObject("profile").getString("name"));
        Flutter.call(home, "logout", null);
        assertEquals("{}", Flutter.call(home, "get_user_info", null).getResult());
        assertFalse(app.hasLoggedIn());
    }

    @Test
    public void withTheFlutterHomeAtTheTaskRootRoutesGoToItsRunningEngine() {
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        // With the home as both base and top activity of the task, the app treats it as showing.
        task.baseActivity = home.getComponentName();
        task.topActivity = home.getComponentName();
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.List.of(task));

        Flutter.call(home, "goto_my_ticket", null);
        Flutter.call(home, "goto_home_page", null);

        // The last call sent to Dart is the ticket route, so goto_home_page adds none while the
        // home is showing.
        assertEquals(null, shadowOf(app).getNextStartedActivity()); // no new screen: the home is showing
        java.util.List<io.flutter.plugin.common.MethodCall> toDart = home.getFlutterEngine().getDartExecutor()
                .getBinaryMessenger().getCallsToDart(Flutter.CHANNEL);
        assertEquals("/my_ticket_page", toDart.get(toDart.size() - 1).method);
    }
}
