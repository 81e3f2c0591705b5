/*
 * Checks that launching with the backend's Android minimum version raised to 3.1.0 ends in the
 * blocking update dialog. setUp keeps the backend's android app_versions map so the test can
 * change it before launching, and it puts the app in the returning-user state.
 */
package zalvotia.event.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalvotia.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private Map<String, Object> android;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        // Kept so that each test can change the version the backend reports before it launches the
        // app.
        android = (Map<String, Object>) Backend.start().<Map<String, Object>>get("app_versions").get("android");
        ZalvoTiaApplication app = (ZalvoTiaApplication) RuntimeEnvironment.getApplication();
        // Onboarding marked done plus location granted make the launch skip onboarding, as
        // Flutter.home does.
        app.getSharePref().isFirstTimeUse().put(false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void aNewerRequiredVersionAsksToUpdate() {
        android.put("minimum", "3.1.0");
        Screens.next(Screens.launch());
        assertTrue(Screens.dialogTexts().contains("A new version of ZalvoTia is available. Please update to continue."));
    }
}
