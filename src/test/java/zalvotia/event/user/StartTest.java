/*
 * Follows the app's start from the launcher against a backend started fresh for each test. The
 * first test covers a first launch, where the splash registers the device and onboarding asks for
 * location. The second covers a later launch that goes straight to the Flutter home. The third
 * covers a refused device registration that is retried from its error dialog. The tests read the
 * shared preferences and the backend's recorded data and calls to see what the app stored and
 * sent.
 */
package zalvotia.event.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalvotia.backend.Backend;
import zalvotia.event.user.flutter.TkbFlutterActivity;
import zalvotia.event.user.ui.splash.OnBoardingActivity_;
import zalvotia.event.user.ui.splash.SplashActivity_;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Backend backend;
    private ZalvoTiaApplication app;

    @Before
    public void setUp() {
        backend = Backend.start();
        app = (ZalvoTiaApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstLaunchRegistersTheDeviceThenOnboardsThenOpensTheFlutterHome() throws Exception {
        assertTrue(app instanceof ZalvoTiaApplication_);
        Activity splash = Screens.launch();
        assertTrue(splash instanceof SplashActivity_);
        assertEquals(1, (int) app.getSharePref().typeCountry().get());
        // the stand-in issued the device token that Splash stored
        Map<String, Object> devices = backend.get("devices");
        assertTrue(devices.containsKey(app.getSharePref().deviceToken().get()));

        Activity onboarding = Screens.next(splash);
        assertTrue(onboarding instanceof OnBoardingActivity_);
        // The continue click asks for location. The grant and the permission result callback are
        // then fed in by hand rather than through a system dialog, and settling lets the app act
        // on the result.
        onboarding.findViewById(R.id.btnContinue).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        onboarding.onRequestPermissionsResult(1007, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Screens.settle();

        TkbFlutterActivity home = (TkbFlutterActivity) Screens.next(onboarding);
        // The Dart entrypoint arguments carry the route first and, at index 5, the JSON
        // configuration read below.
        List<String> route = home.getFlutterEngine().getDartExecutor().getDartEntrypointArgs();
        assertEquals("/home_page", route.get(0));
        // the app's configuration for the Dart side, with remote config's values
        JSONObject config = new JSONObject(route.get(5));
        assertEquals("onboarding_page", config.getString("from"));
        assertEquals(4, config.getJSONArray("help_item_json_string").length());
        assertEquals(2, config.getJSONArray("legal_checkout_json_string").length());
        assertTrue(config.getJSONObject("login_config").getBoolean("phone"));
    }

    @Test
    public void laterLaunchGoesStraightToTheFlutterHome() {
        // Onboarding done and location granted beforehand, so the splash's next screen is the
        // home.
        app.getSharePref().isFirstTimeUse().put(false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        Activity next = Screens.next(Screens.launch());

        assertTrue(next instanceof TkbFlutterActivity);
        assertEquals("/home_page", ((TkbFlutterActivity) next).getFlutterEngine().getDartExecutor()
                .getDartEntrypointArgs().get(0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refusedDeviceRegistrationShowsTheErrorWhoseButtonAsksAgain() {
        Map<String, Object> clients = backend.get("api_clients");
        // Changing the client secret the backend expects makes it refuse the splash's device
        // registration.
        clients.put("zalvotia-android", "another-secret");

        Activity splash = Screens.launch();
        assertTrue(Screens.dialogTexts().contains("This app could not be verified. Please try again."));
        // On refusal nothing is stored, so the token reads as the empty default.
        assertEquals("", app.getSharePref().deviceToken().getOr(""));

        // The secret is restored before Try again is clicked, so the repeated registration
        // succeeds. The click settles, letting that call finish.
        clients.put("zalvotia-android", "zalvotia-android-secret");
        Screens.click(Screens.dialog().getWindow().getDecorView(), "Try again");

        assertNotNull(backend.lastCall("POST", "/v1/users/devices"));
        assertTrue(app.getSharePref().deviceToken().getOr("").startsWith("dt-"));
        // Only once the retry succeeds does the splash move on to onboarding.
        assertTrue(Screens.next(splash) instanceof OnBoardingActivity_);
    }
}
