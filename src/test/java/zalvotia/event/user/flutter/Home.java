package zalvotia.event.user.flutter;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import zalvotia.event.user.Screens;
import zalvotia.event.user.ZalvoTiaApplication;

/** The Flutter home reached from the launcher by a returning user (onboarding done, location allowed). */
final class Home {
    private Home() {
    }

    static TkbFlutterActivity launch() {
        ZalvoTiaApplication app = (ZalvoTiaApplication) RuntimeEnvironment.getApplication();
        app.getSharePref().isFirstTimeUse().put(false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity splash = Screens.launch();
        Activity next = Screens.next(splash);
        for (int i = 0; next == null && i < 50; i++) { // the splash waits for the backend's answers
            Screens.settle();
            next = Screens.next(splash);
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            // only what the test's calls open
        }
        return (TkbFlutterActivity) next;
    }
}
