package zalvotia.event.user;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalvotia.backend.Backend;
import zalvotia.event.user.flutter.TkbFlutterActivity;
import zalvotia.event.user.ui.splash.OnBoardingActivity;

/** The start command (not a test of a job): starts the app as Android does, through the Application and the
 *  launcher, with the backend stand-in running, and prints each screen that opens with its visible text and any
 *  dialog shown. On the first run the user allows location on the onboarding screen; then the app is launched
 *  a second time.
 *  Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Backend.start();
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("== first launch");
        // The first launch goes through onboarding.
        follow(Screens.start(launcher));
        System.out.println("== second launch");
        // Reuses the same launcher intent. Prefs and the permission grant from the first launch
        // persist, so this is the returning user's path.
        follow(Screens.start(launcher));
    }

    private static void follow(Activity screen) {
        // Follows at most 10 screens, and stops when a screen starts nothing.
        for (int i = 0; screen != null && i < 10; i++) {
            System.out.println("screen: " + screen.getClass().getName() + " " + Screens.texts(screen));
            if (screen instanceof TkbFlutterActivity) {
                System.out.println("  flutter route: " + ((TkbFlutterActivity) screen).getFlutterEngine()
                        .getDartExecutor().getDartEntrypointArgs());
            }
            if (!Screens.dialogTexts().isEmpty()) {
                System.out.println("dialog: " + Screens.dialogTexts());
            }
            if (screen instanceof OnBoardingActivity) {
                // No system permission dialog appears under Robolectric, so the grant and its
                // result are supplied by hand. 1007 must match the request code the onboarding
                // screen uses.
                screen.findViewById(R.id.btnContinue).performClick();
                shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
                screen.onRequestPermissionsResult(1007, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        new int[]{PackageManager.PERMISSION_GRANTED});
                // Lets what the result triggers run before the next started screen is read.
                Screens.settle();
            }
            screen = Screens.next(screen);
        }
    }
}
