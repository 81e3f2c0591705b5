package zalvotia.event.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalvotia.event.user.ui.splash.SplashActivity_;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStartsSplashThroughTheApplicationWithItsPreferences() {
        ZalvoTiaApplication app = (ZalvoTiaApplication) RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ZalvoTiaApplication_);
        assertNotNull(app.getSharePref());

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Screens.start(launcher);

        assertTrue(splash instanceof SplashActivity_);
        // Splash's afterViews ran on the injected preferences: the site is set
        assertEquals(1, (int) app.getSharePref().typeCountry().get());
    }
}
