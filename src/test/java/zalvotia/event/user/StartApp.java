package zalvotia.event.user;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start command (not a test of a job): starts the app as Android does, through the Application and the
 *  launcher, and prints each screen that opens with its visible text and any dialog shown.
 *  Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Screens.start(launcher);
        for (int i = 0; screen != null && i < 10; i++) {
            System.out.println("screen: " + screen.getClass().getName() + " " + Screens.texts(screen));
            if (!Screens.dialogTexts().isEmpty()) {
                System.out.println("dialog: " + Screens.dialogTexts());
            }
            screen = Screens.next(screen);
        }
    }
}
