/*
 * Drives the phone and email login screens against the backend started in setUp, then checks both
 * the access token the app saved and the backend's sessions table. Each test begins on a phone
 * login screen opened with isFromAuthScreen(true). A phone that already has a password goes on to
 * the email-and-password screen, and the forgot-password screen is reached from there.
 * assertSession ties the two sides together: it reads the token the app stored and finds which
 * user the backend holds for it.
 */
package zalvotia.event.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalvotia.backend.Backend;
import zalvotia.event.user.R;
import zalvotia.event.user.Screens;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.ui.user.ForgotPasswordActivity_;
import zalvotia.event.user.ui.user.LoginByEmailActivity_;
import zalvotia.event.user.ui.user.LoginByPhoneActivity_;

/** B2: log in with a password by phone or email; forgot password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
    private Backend backend;
    private ZalvoTiaApplication app;
    /**
     * Recreated in setUp for every test, so each test starts on a fresh phone login screen.
     */
    private Activity login;

    @Before
    public void setUp() {
        backend = Backend.start();
        // Clears the last toast before each test, so a message left by an earlier test cannot
        // satisfy a toast assertion.
        Account.clearToast();
        app = (ZalvoTiaApplication) RuntimeEnvironment.getApplication();
        login = Screens.start(LoginByPhoneActivity_.intent(app).isFromAuthScreen(true).get());
    }

    /** A phone that has a password asks for it; a wrong one is refused, the right one logs in. */
    @Test
    public void aKnownPhoneLogsInWithItsPassword() {
        // A known phone leads to the email-and-password screen rather than the OTP screen, with
        // the number prefilled in international form: 0901234567 becomes +84901234567.
        Activity password = PhoneLoginTest.requestCode(login, "0901234567");
        assertTrue(password instanceof LoginByEmailActivity_);
        assertEquals("+84901234567", ((TextView) password.findViewById(R.id.editEmail)).getText().toString());

        Account.type(password, R.id.editPassword, "not-her-password");
        Account.click(password, R.id.btnContinue);
        assertEquals("The phone number or password is incorrect.", Account.toast());
        // A refused password must leave no access token; getOr("") turns a missing token into the
        // empty string.
        assertEquals("", app.getSharePref().tboxAccessToken().getOr(""));

        Account.type(password, R.id.editPassword, "lan-secret-1");
        Account.click(password, R.id.btnContinue);
        // The right password stores a token that the backend maps to user 1001, the account that
        // owns this phone.
        assertSession(1001);
        assertEquals("Lan Nguyen", app.getSharePref().userName().getOr(""));
        assertTrue(password.isFinishing());
    }

    @Test
    public void theEmailIconLogsInByEmailAndPassword() {
        Account.click(login, R.id.imgLoginEmailButton);
        Activity email = Account.next(login);
        assertTrue(email instanceof LoginByEmailActivity_);
        Account.type(email, R.id.editEmail, "lan.nguyen@example.com");
        Account.type(email, R.id.editPassword, "lan-secret-1");
        Account.click(email, R.id.btnContinue);
        assertSession(1001);
    }

    /** Forgot password sends the reset to the account's email. */
    @Test
    @SuppressWarnings("unchecked")
    public void forgotPasswordSendsTheResetToTheEmail() {
        Account.click(login, R.id.imgLoginEmailButton);
        Activity email = Account.next(login);
        Account.click(email, R.id.tvForgotPassword);
        Activity forgot = Account.next(email);
        assertTrue(forgot instanceof ForgotPasswordActivity_);

        Account.type(forgot, R.id.editEmail, "nobody@example.com");
        Account.click(forgot, R.id.btnContinue);
        assertEquals("No account uses this email or phone number.", Account.toast());

        Account.type(forgot, R.id.editEmail, "lan.nguyen@example.com");
        Account.click(forgot, R.id.btnContinue);
        // The table is expected to hold exactly one entry, so the unknown address above must not
        // have created a reset.
        Map<String, Object> resets = backend.get("password_resets");
        assertEquals(1, resets.size());
        assertEquals("lan.nguyen@example.com", ((Map<String, Object>) resets.values().iterator().next()).get("sent_to"));
        assertEquals(forgot.getString(R.string.msg_forgot_password_sent), Account.toast());
    }

    /**
     * Reads the stored access token, or the empty string if there is none, and looks it up in the
     * backend's sessions table. user_id is compared through Number.longValue, so a stored Integer
     * or Long both match.
     */
    private void assertSession(long userId) {
        String token = app.getSharePref().tboxAccessToken().getOr("");
        Map<String, Object> session = backend.<Map<String, Map<String, Object>>>get("sessions").get(token);
        assertEquals(userId, ((Number) session.get("user_id")).longValue());
    }
}
