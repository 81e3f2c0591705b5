/*
 * Robolectric tests follow a push from delivery to the screen it opens. A JSON payload goes to
 * MyFirebaseMessagingService as the "message" extra. Each test then checks the PushModel row
 * stored in Realm, what was posted to the shadow NotificationManager, and which activities were
 * started. Started intents are drained by started(), so a test calls it once to throw away earlier
 * launches before the step it checks. Launch-intent tests hand the payload to the launcher
 * activity and follow it through NotificationHubActivity_ to the target screen.
 */
package zalvotia.event.user.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.parceler.Parcels;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.iid.FirebaseInstanceId;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import zalvotia.backend.Backend;
import zalvotia.event.user.ParseWebViewActivity;
import zalvotia.event.user.R;
import zalvotia.event.user.Screens;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.firebaseUtils.MyFirebaseInstanceIdService;
import zalvotia.event.user.firebaseUtils.MyFirebaseMessagingService;
import zalvotia.event.user.model.PushModel;
import zalvotia.event.user.models.Event;
import zalvotia.event.user.ui.event.EventWebViewActivity_;
import zalvotia.event.user.ui.movie.MovieDetailsActivity_;
import zalvotia.event.user.ui.notification.NotificationHubActivity_;

/** H3: a push arrives, is stored and shown; its tap (or the launch it brings) opens its target. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Set by Backend.start() before each test; tests read its recorded calls (lastCall) and its
     * data (get) through it.
     */
    private Backend backend;
    private ZalvoTiaApplication app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        backend = Backend.start();
        // The cast holds only while the test application class is ZalvoTiaApplication; any other
        // class makes setUp throw ClassCastException.
        app = (ZalvoTiaApplication) RuntimeEnvironment.getApplication();
        // Robolectric gives this manager a shadow whose getAllNotifications lists every
        // notification posted during the test.
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Only id and siteId vary; push(501, 1), for example, yields "id":501 and "siteId":1 with the
     * same title, texts, actionType 0 and infoUrl.
     */
    private static String push(int id, int siteId) {
        return "{\"id\":" + id + ",\"title\":\"Jazz Night tonight\",\"shortDescription\":\"Doors at 7pm\","
                + "\"shortNotification\":\"Doors open at 7pm\",\"actionType\":0,\"infoUrl\":\"https://zalvotia.vn/news/jazz\","
                + "\"smallImageUrl\":\"\",\"siteId\":" + siteId + "}";
    }

    private void receive(String pushJson) {
        // The payload rides in the "message" extra, the same key the launch tests put on the
        // launcher intent.
        Intent delivery = new Intent(app, MyFirebaseMessagingService.class).putExtra("message", pushJson);
        // create() followed by startCommand(flags 0, startId 1) runs the service the way a real
        // start would.
        Robolectric.buildService(MyFirebaseMessagingService.class, delivery).create().startCommand(0, 1);
        Screens.settle();
    }

    private PushModel stored(int id) {
        // findFirst returns null when no row has that id, which is what the assertNotNull checks
        // rely on; deleteRealmIfMigrationNeeded drops the file instead of failing if the schema
        // changed.
        return Realm.getInstance(new RealmConfiguration.Builder(app).deleteRealmIfMigrationNeeded().build())
                .where(PushModel.class).equalTo("id", id).findFirst();
    }

    /**
     * getNextStartedActivity removes each intent it returns, so a call consumes the queue and a
     * later call sees only newer launches.
     */
    private static List<Intent> started() {
        List<Intent> out = new ArrayList<>();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Inserting at the front leaves the list in the reverse of the order the intents were
            // drained.
            out.add(0, next);
        }
        return out;
    }

    /**
     * Matches on the component class name alone, so intents without a component are skipped; the
     * first match in list order wins.
     */
    private static Intent find(List<Intent> intents, Class<?> screen) {
        for (Intent intent : intents) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        // Throwing AssertionError fails the test with the missing screen's simple name.
        throw new AssertionError(screen.getSimpleName() + " not opened");
    }

    @Test
    public void aPushIsStoredAndShownAndItsTapOpensItsPage() {
        // Site 1 with notifications left on is the case expected to be shown; the next test varies
        // each of these.
        receive(push(501, 1));

        assertEquals("Jazz Night tonight", stored(501).getTitle());
        // get(0) assumes this delivery posted the only notification so far.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Jazz Night tonight", shown.extras.getString(Notification.EXTRA_TITLE));
        // The notification body comes from shortNotification, not shortDescription.
        assertEquals("Doors open at 7pm", shown.extras.getString(Notification.EXTRA_TEXT));

        // Drains launches made so far, so the next started() holds only what the tap opens.
        started();
        // getSavedIntent returns the intent inside the notification's PendingIntent; starting it
        // replays the tap.
        Screens.start(shadowOf(shown.contentIntent).getSavedIntent()); // the tap: HubParseTKBActivity
        Intent page = find(started(), ParseWebViewActivity.class);
        // The payload's infoUrl reaches the page as the pushContent extra.
        assertEquals("https://zalvotia.vn/news/jazz", page.getStringExtra("pushContent"));
    }

    @Test
    public void aPushForAnotherSiteOrWithNotificationsOffIsStoredButNotShown() {
        // Site 2 with notifications still on.
        receive(push(502, 2));
        // commit() writes synchronously, so the flag is off before the next delivery.
        app.getSharedPreferences(app.getString(R.string.preferences_key), Context.MODE_PRIVATE).edit()
                .putBoolean("notification", false).commit();
        // Site 1, this time with the notification preference off.
        receive(push(503, 1));

        assertNotNull(stored(502));
        assertNotNull(stored(503));
        // Neither delivery posted anything, although both rows were stored.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void aLaunchFromAPushOpensItsDeepLinkThroughTheNotificationHub() {
        // The payload holds only a deep_link_url.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("message", "{\"deep_link_url\":\"tbox://movie/55\"}");
        Screens.start(launch);
        List<Intent> opened = started();
        Intent hub = find(opened, NotificationHubActivity_.class);
        assertEquals(1, opened.size()); // the splash hands over and opens nothing of its own

        Screens.start(hub);
        // Advances the main looper clock by two seconds, running anything posted with a delay up
        // to then, before the movie screen is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.settle();
        Intent movie = find(started(), MovieDetailsActivity_.class);
        assertEquals("55", movie.getStringExtra("movieId"));
        // Defaults to false, so the check fails if the extra is missing.
        assertTrue(movie.getBooleanExtra("isFromNotification", false));
    }

    /** Remote config's big_event_id names the big event, which only api-bp serves. */
    @Test
    public void aLaunchFromAPushForTheBigEventOpensItFromTheBigEventService() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("message", "{\"deep_link_url\":\"tbox://event/106\"}");
        Screens.start(launch);
        // Draining the splash's launches and starting the hub found among them.
        Screens.start(find(started(), NotificationHubActivity_.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.settle();

        Intent page = find(started(), EventWebViewActivity_.class);
        assertEquals("Year-End Live Concert", ((Event) Parcels.unwrap(page.getParcelableExtra("event"))).getName());
        // The host of the recorded fetch for event 106 shows which service answered it.
        assertEquals("api-bp.zalvotia.vn", backend.lastCall("GET", "/v1.0/events/106").host);
    }

    @Test
    public void aRefreshedPushTokenIsSentWithTheDeviceRegistration() {
        Robolectric.buildService(MyFirebaseInstanceIdService.class).create().startCommand(0, 1);
        String pushToken = FirebaseInstanceId.getInstance().getToken();
        // The refreshed Firebase token is kept in shared preferences as tokenFireBase.
        assertEquals(pushToken, app.getSharePref().tokenFireBase().get());

        Screens.launch();
        Map<?, ?> devices = backend.get("devices");
        // devices is keyed by the app's device token; that entry's push_token must equal the
        // Firebase token.
        assertEquals(pushToken, ((Map<?, ?>) devices.get(app.getSharePref().deviceToken().get())).get("push_token"));
    }

    @Test
    public void aLaunchFromAPushWithoutADeepLinkStartsAsUsual() {
        // First use is marked done and location granted before launch; with both set, the splash
        // is expected to move on to TkbFlutterActivity.
        app.getSharePref().isFirstTimeUse().put(false);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("message", "{\"title\":\"Jazz Night tonight\"}");
        // The payload has a title but no deep_link_url.
        Activity splash = Screens.start(launch);
        Activity next = Screens.next(splash);
        // Polls up to 50 settle rounds for the splash to hand over; if none comes, next stays null
        // and the instanceof check fails.
        for (int i = 0; next == null && i < 50; i++) {
            Screens.settle();
            next = Screens.next(splash);
        }
        assertTrue(next instanceof zalvotia.event.user.flutter.TkbFlutterActivity);
    }
}
