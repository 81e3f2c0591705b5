/*
 * Tests the profile screen against the backend: the values it shows, what a save sends, the avatar
 * upload, the email verification request and the token refresh done before loading. Most tests log
 * in through Session.logIn and open the screen from the Dart side's edit_profile call via
 * editProfile. The refresh test starts the screen directly instead. The lan field is the backend's
 * record for the logged-in account; tests change it before opening the screen and read it after
 * saving.
 */
package zalvotia.event.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalvotia.backend.Backend;
import zalvotia.event.user.Flutter;
import zalvotia.event.user.R;
import zalvotia.event.user.Screens;
import zalvotia.event.user.Session;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.flutter.TkbFlutterActivity;
import zalvotia.event.user.ui.user.UpdateUserProfileActivity_;

/** B6: complete or edit the profile, the avatar, verify the email; the form's checks and the session refresh. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Backend backend;
    private ZalvoTiaApplication app;
    /**
     * The backend's user record, found by email. Tests write to this map to set up the account and
     * expect saves to show up in it.
     */
    private Map<String, Object> lan;

    @Before
    public void setUp() {
        backend = Backend.start();
        Account.clearToast();
        app = (ZalvoTiaApplication) RuntimeEnvironment.getApplication();
        lan = Account.user(backend, "lan.nguyen@example.com");
    }

    /**
     * Logs in, asks the Dart side for edit_profile as the account page would, and returns the
     * screen that opens, asserting its type.
     */
    private Activity editProfile() {
        Session.logIn(backend);
        TkbFlutterActivity home = Flutter.home();
        Flutter.call(home, "edit_profile", Map.of("from", "account_page"));
        Activity profile = Account.next(home);
        assertTrue(profile instanceof UpdateUserProfileActivity_);
        return profile;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Flutter's "edit_profile" shows the stand-in's profile; a new name is saved and stored. */
    @Test
    public void theProfileShowsTheAccountAndSavesANewName() {
        Activity profile = editProfile();
        assertEquals("Lan Nguyen", text(profile, R.id.edit_name));
        assertEquals("lan.nguyen@example.com", text(profile, R.id.editEmail));
        assertEquals("0901234567", text(profile, R.id.edit_phone_number));
        // The birthday is shown as day/month/year.
        assertEquals("12/04/1995", text(profile, R.id.editDayOfBirth));

        Account.type(profile, R.id.edit_name, "Lan Tran");
        Account.click(profile, R.id.btnUpdateProfile);

        assertEquals("Lan Tran", lan.get("name"));
        // A save updates both the backend's record and the name kept in shared preferences.
        assertEquals("Lan Tran", app.getSharePref().userName().get());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void anEmptyNameIsNotSent() {
        Activity profile = editProfile();
        Account.type(profile, R.id.edit_name, "");
        Account.click(profile, R.id.btnUpdateProfile);
        // lastCall yields null when no matching request was made, so an empty name must stop the
        // PUT before it is sent.
        assertNull(backend.lastCall("PUT", "/v2/users/me"));
        assertEquals("Lan Nguyen", lan.get("name"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anUnverifiedEmailCanAskForTheMailAgain() {
        // Set before the screen opens, so the screen loads the account as unverified and shows the
        // notice.
        lan.put("is_verify_email", false);
        Activity profile = editProfile();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_notify_verify_email).getVisibility());
        Account.click(profile, R.id.tv_notify_verify_email);
        List<Map<String, Object>> sent = backend.get("email_verifications");
        assertEquals("lan.nguyen@example.com", sent.get(0).get("email"));
        assertEquals(profile.getString(R.string.verify_email_was_send_to, "lan.nguyen@example.com"), Account.toast());
    }

    /** The picked picture is uploaded; saving the profile keeps its address. */
    @Test
    public void aPickedPictureBecomesTheAvatar() throws Exception {
        Activity profile = editProfile();
        Account.click(profile, R.id.img_cam_btn);
        // The camera button starts a chooser for a result; replying with a file URI plays the user
        // picking a picture.
        Intent chooser = shadowOf(profile).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        shadowOf(profile).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // settle lets the upload finish before the avatars table is read.
        Screens.settle();
        List<Map<String, Object>> avatars = backend.get("avatars");
        assertEquals(1, avatars.size());

        Account.click(profile, R.id.btnUpdateProfile);
        // Saving the profile stores the uploaded picture's url as the account's image_url.
        assertEquals(avatars.get(0).get("url"), lan.get("image_url"));
    }

    /** An expired session is refreshed before the profile loads; a refresh the server refuses shows its message. */
    @Test
    @SuppressWarnings("unchecked")
    public void anExpiredSessionIsRefreshedOrItsRefusalShown() {
        Session.logIn(backend);
        // Puts the refresh time one minute in the past, in seconds: currentTimeMillis divided by
        // 1000, minus 60.
        app.getSharePref().timeRefreshToken().put(System.currentTimeMillis() / 1000 - 60);
        String old = app.getSharePref().tboxAccessToken().get();
        Activity profile = Screens.start(UpdateUserProfileActivity_.intent(app).isCanGoBack(true).get());
        // Opening the screen alone must have swapped in a new access token.
        assertTrue(!old.equals(app.getSharePref().tboxAccessToken().get()));
        assertEquals("Lan Nguyen", text(profile, R.id.edit_name));

        // The session is expired again and every session is cleared, so the backend has nothing to
        // refresh from and the next open must show its refusal.
        app.getSharePref().timeRefreshToken().put(System.currentTimeMillis() / 1000 - 60);
        ((Map<String, Object>) backend.get("sessions")).clear();
        Screens.start(UpdateUserProfileActivity_.intent(app).isCanGoBack(true).get());
        assertEquals("Your session has ended. Please log in again.", Account.toast());
    }
}
