/*
 * Walks the phone-number and OTP flow: requesting a code, typing it, the SMS Retriever broadcast,
 * wrong codes, resends and the server's refusals. The backend records each issued code, and
 * Account.lastOtp reads the latest one back, so a test can type the real code or, through wrong,
 * one that surely differs. requestCode is shared with the password and social login tests: it
 * fills the phone screen and returns the screen that follows. The sign-up test goes past the OTP
 * into the password and profile screens and checks the backend's users table.
 */
package zalvotia.event.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zalvotia.backend.Backend;
import zalvotia.event.user.Flutter;
import zalvotia.event.user.R;
import zalvotia.event.user.Screens;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.ui.user.ChangePasswordActivity_;
import zalvotia.event.user.ui.user.LoginByPhoneActivity_;
import zalvotia.event.user.ui.user.UpdateUserProfileActivity_;
import zalvotia.event.user.ui.user.VerifyOTPActivity_;

/** B1: log in or sign up by phone and OTP, resend, the SMS retriever, wrong codes. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    private Backend backend;
    private ZalvoTiaApplication app;

    @Before
    public void setUp() {
        backend = Backend.start();
        Account.clearToast();
        app = (ZalvoTiaApplication) RuntimeEnvironment.getApplication();
    }

    /** Flutter's "login" → phone login → the code the stand-in texted → set a password → logged in → the new
     *  account completes its profile, typing its email (another account's is refused). */
    @Test
    public void aNewPhoneSignsUpWithTheTextedCodeAndAPasswordAndCompletesItsProfile() {
        Activity home = Flutter.home();
        // Calls the Dart-side "login" method on the home activity, which is expected to open the
        // phone login screen.
        Flutter.call((zalvotia.event.user.flutter.TkbFlutterActivity) home, "login", null);
        Activity login = Account.next(home);
        assertTrue(login instanceof LoginByPhoneActivity_);

        Activity verify = requestCode(login, "0987654321");
        assertTrue(verify instanceof VerifyOTPActivity_);
        assertEquals("+84987654321", ((TextView) verify.findViewById(R.id.tvPhoneNumber)).getText().toString());
        Map<String, Object> otp = Account.lastOtp(backend);
        assertEquals("+84987654321", otp.get("phone"));

        // Typing the full code into the hidden field submits it with no button press; a correct
        // code for an unknown phone leads to setting a password.
        Account.type(verify, R.id.editInvisibleEdit, (String) otp.get("code"));
        Activity password = Account.next(verify);
        assertTrue(password instanceof ChangePasswordActivity_);
        Account.type(password, R.id.editPassword, "new-secret-9");
        Account.type(password, R.id.editConfirmPassword, "new-secret-9");
        Account.click(password, R.id.btnContinue);

        String token = app.getSharePref().tboxAccessToken().getOr("");
        Map<String, Object> session = backend.<Map<String, Map<String, Object>>>get("sessions").get(token);
        // The new phone gets its own account, id 1002, distinct from the 1001 account the other
        // tests log in as.
        assertEquals(1002L, ((Number) session.get("user_id")).longValue());
        Activity profile = Account.next(password);
        assertTrue(profile instanceof UpdateUserProfileActivity_);

        Account.type(profile, R.id.edit_name, "Hoa Pham");
        assertTrue(profile.findViewById(R.id.editEmail).isEnabled());
        Account.type(profile, R.id.editEmail, "lan.nguyen@example.com"); // another account's
        Account.click(profile, R.id.radioGenderFemale);
        Account.click(profile, R.id.editDayOfBirth);
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (1998, 4, 20) picks 20 May 1998. Screens.settle
        // lets the dialog's callback fill the birthday field before the save.
        birthday.updateDate(1998, 4, 20);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        Account.click(profile, R.id.btnUpdateProfile);
        assertEquals("This email belongs to another account.", Account.toast());
        Account.type(profile, R.id.editEmail, "hoa.pham@example.com");
        Account.click(profile, R.id.btnUpdateProfile);
        List<Map<String, Object>> users = backend.get("users");
        // The newly created account is the last entry in the users list.
        Map<String, Object> hoa = users.get(users.size() - 1);
        assertEquals(1002L, ((Number) hoa.get("id")).longValue());
        assertEquals("Hoa Pham", hoa.get("name"));
        assertEquals("female", hoa.get("gender"));
        assertEquals("hoa.pham@example.com", hoa.get("email"));
        assertTrue(profile.isFinishing());
    }

    /**
     * Types the number, ticks the rules checkbox, presses continue and returns the screen that
     * opens next. The click toggles the checkbox, so it must start unticked; the assertion checks
     * that continue is enabled before it is pressed.
     */
    static Activity requestCode(Activity login, String phone) {
        Account.type(login, R.id.editPhoneNumber, phone);
        Account.click(login, R.id.checkboxRules);
        assertTrue(login.findViewById(R.id.btnContinue).isEnabled());
        Account.click(login, R.id.btnContinue);
        return Account.next(login);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aWrongCodeShowsTheAttemptsLeftAndAResentCodeWorks() {
        // Set before the first code is requested, so the value already holds when the resend link
        // is clicked below.
        backend.data().put("otp_resend_seconds", 0L);
        Activity verify = requestCode(Screens.start(LoginByPhoneActivity_.intent(app).isFromAuthScreen(true).get()), "0987654321");
        Map<String, Object> first = Account.lastOtp(backend);

        Account.type(verify, R.id.editInvisibleEdit, wrong((String) first.get("code")));
        TextView warning = verify.findViewById(R.id.tvWarningWrongOTP);
        assertEquals(View.VISIBLE, warning.getVisibility());
        // After one wrong entry the warning must include the digit 2;
        // tooManyWrongCodesCloseTheScreenWithTheServersMessage shows that three wrong entries end
        // the flow.
        assertTrue(warning.getText().toString().contains("2"));

        Screens.click(verify.getWindow().getDecorView(), verify.getString(R.string.movie_login_resend_otp));
        Map<String, Object> second = Account.lastOtp(backend);
        // A resend issues a new code and marks the first one as used, so only the second is typed.
        assertNotEquals(first, second);
        assertEquals(true, first.get("used"));
        Account.type(verify, R.id.editInvisibleEdit, (String) second.get("code"));
        assertTrue(Account.next(verify) instanceof ChangePasswordActivity_);
    }

    /** The SMS Retriever hands the texted code to the OTP screen, which verifies it once, with no error. */
    @Test
    public void theTextedCodeIsReadFromTheSms() {
        Activity verify = requestCode(Screens.start(LoginByPhoneActivity_.intent(app).isFromAuthScreen(true).get()), "0987654321");
        // Builds the broadcast the way the SMS Retriever API delivers it: a success status plus
        // the message text, with the issued code embedded after fixed wording.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your ZalvoTia code is " + Account.lastOtp(backend).get("code"));
        verify.sendBroadcast(sms);
        assertTrue(Account.next(verify) instanceof ChangePasswordActivity_);
        // Counting verify calls proves the code from the SMS was submitted exactly once, and the
        // empty toast shows no error was raised.
        assertEquals(1, backend.calls().stream().filter(call -> call.path.equals("/v1/users/otps/verify")).count());
        assertEquals("", Account.toast());
    }

    @Test
    public void tooManyWrongCodesCloseTheScreenWithTheServersMessage() {
        Activity verify = requestCode(Screens.start(LoginByPhoneActivity_.intent(app).isFromAuthScreen(true).get()), "0987654321");
        String code = (String) Account.lastOtp(backend).get("code");
        // Three wrong entries in a row, using the same wrong code each time.
        for (int i = 0; i < 3; i++) {
            Account.type(verify, R.id.editInvisibleEdit, wrong(code));
        }
        List<String> dialog = Screens.dialogTexts();
        assertTrue(dialog.toString(), dialog.contains("You entered a wrong code too many times. Please try again later."));
        Screens.click(Screens.dialog().getWindow().getDecorView(), verify.getString(R.string.close));
        assertTrue(verify.isFinishing());
        assertEquals("", app.getSharePref().tboxAccessToken().getOr(""));
    }

    @Test
    public void aMalformedPhoneNumberIsRefusedWithTheServersMessage() {
        Activity login = Screens.start(LoginByPhoneActivity_.intent(app).isFromAuthScreen(true).get());
        // The letter makes the number malformed. The checkbox is set directly instead of clicked,
        // so it is certainly ticked.
        Account.type(login, R.id.editPhoneNumber, "09876543a1");
        ((CheckBox) login.findViewById(R.id.checkboxRules)).setChecked(true);
        Account.click(login, R.id.btnContinue);
        assertEquals("The phone number is not valid.", Account.toast());
        // The server refuses the number before any code is issued, so the OTP list stays empty.
        assertTrue(Account.otps(backend).isEmpty());
    }

    /**
     * Returns a four-digit code that differs from the given one. Adding one modulo 10000 and
     * zero-padding turns 0042 into 0043 and wraps 9999 to 0000. The code must be numeric, or
     * parseInt throws.
     */
    static String wrong(String code) {
        return String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
    }
}
