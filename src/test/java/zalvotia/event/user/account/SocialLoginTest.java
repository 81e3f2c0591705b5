/*
 * Robolectric tests of social login started from the Flutter home screen. Each test starts a fresh
 * Backend, clears the toast Account recorded and takes the home activity, then calls a Flutter
 * method and follows the activities it opens. The Tiki tests hand a callback URL that carries an
 * access token to the login web view's client and check either that the stored token maps to a
 * backend session or that a token Tiki never issued is refused. The Facebook and Google tests play
 * the provider's sign-in result back into the activity that is waiting for it.
 */
package zalvotia.event.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;

import io.flutter.plugin.common.BinaryMessenger;
import zalvotia.backend.Backend;
import zalvotia.event.user.Flutter;
import zalvotia.event.user.R;
import zalvotia.event.user.Screens;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.flutter.TkbFlutterActivity;
import zalvotia.event.user.ui.user.LoginByPhoneActivity_;
import zalvotia.event.user.ui.user.LoginWithTikiActivity_;

/** B4: log in with Tiki (the test plays the OAuth page's redirect); B5: Facebook login, and Google sign-in's code
 *  for the Dart side (the tests play Google's and Facebook's sign-in screens). */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {
    /**
     * Backend for this test; its "sessions" map is where a stored token is looked up to find the
     * user it logged in.
     */
    private Backend backend;
    private ZalvoTiaApplication app;
    private TkbFlutterActivity home;

    @Before
    public void setUp() {
        // A new backend for every test, so sessions, OTPs and users from one test never reach the
        // next.
        backend = Backend.start();
        // Cleared so that Account.toast() returns only a toast raised during this test.
        Account.clearToast();
        app = (ZalvoTiaApplication) RuntimeEnvironment.getApplication();
        home = Flutter.home();
    }

    /**
     * Runs the Tiki login up to the redirect and returns the Tiki login activity, so each caller
     * can check where it goes next.
     */
    private Activity tikiPageRedirectsWith(String token) {
        Flutter.call(home, "login_with_tiki", null);
        Activity tiki = Account.next(home);
        assertTrue(tiki instanceof LoginWithTikiActivity_);
        WebView web = tiki.findViewById(R.id.webView);
        // Before it plays the redirect, the test checks that the page loaded is Tiki's authorize
        // URL with response_type=token, which returns the token in the redirect.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://api.tiki.vn/oauth2/auth?response_type=token"));
        // Calling the client directly plays the page navigating to the callback; the token comes
        // after the '#', in the URL's fragment, which is where a token-type response puts it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://tickets.example/login-with-tiki/callback#access_token=" + token + "&token_type=bearer");
        // Lets the login request run and the next activity start before the caller checks
        // anything.
        Screens.settle();
        return tiki;
    }

    @Test
    public void tikisTokenLogsTheAccountInAndGoesHome() {
        Activity tiki = tikiPageRedirectsWith("tiki-token-lan");
        // getOr("") yields "" when no token was stored, and that would find no session and fail
        // the next assertion.
        String token = app.getSharePref().tboxAccessToken().getOr("");
        Map<String, Object> session = backend.<Map<String, Map<String, Object>>>get("sessions").get(token);
        // The backend maps the token tiki-token-lan to the account with id 1001.
        assertEquals(1001L, ((Number) session.get("user_id")).longValue());
        assertTrue(Account.next(tiki) instanceof TkbFlutterActivity);
    }

    /** A Tiki account without a phone is asked to verify one, which becomes that account's phone. */
    @Test
    public void aTikiAccountWithoutAPhoneGetsTheVerifiedPhone() {
        // The token tiki-token-minh belongs to an account that has no phone, so the Tiki login
        // goes on to the phone login instead of home.
        Activity login = Account.next(tikiPageRedirectsWith("tiki-token-minh"));
        assertTrue(login instanceof LoginByPhoneActivity_);
        Activity verify = PhoneLoginTest.requestCode(login, "0912345678");
        // Types the code from the backend's last OTP into the hidden input; entering the code
        // completes the verification.
        Account.type(verify, R.id.editInvisibleEdit, (String) Account.lastOtp(backend).get("code"));
        Map<String, Object> minh = Account.user(backend, "minh.tran@example.com");
        assertEquals("0912345678", minh.get("phone"));
        assertTrue(Account.next(verify) instanceof TkbFlutterActivity);
    }

    /** Opened again from a push with no link before the phone is verified, the app still asks for the phone. */
    @Test
    public void aLaunchFromAPushWithoutALinkStillAsksForThePhoneTheLoginNeeds() {
        Account.next(tikiPageRedirectsWith("tiki-token-minh"));
        // The app's own launch intent with a "message" extra and no link, as a tap on a push
        // notification would open it.
        Activity splash = Screens.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("message", "{\"title\":\"Jazz Night tonight\"}"));
        Activity next = Account.next(splash);
        // The splash screen may move on only after a delay, so the test polls up to 50 more times
        // until it has started something.
        for (int i = 0; next == null && i < 50; i++) {
            next = Account.next(splash);
        }
        assertTrue(next instanceof LoginByPhoneActivity_);
    }

    @Test
    public void aTokenTikiDidNotIssueIsRefused() {
        tikiPageRedirectsWith("forged-token");
        assertEquals("This tiki login could not be verified.", Account.toast());
        // A refused token leaves nothing stored, so getOr falls back to "".
        assertEquals("", app.getSharePref().tboxAccessToken().getOr(""));
    }

    /** The phone login's Facebook button opens Facebook's sign-in; the account the user picks there comes back as
     *  its result and logs in here. */
    @Test
    public void facebooksTokenLogsTheAccountIn() {
        Flutter.call(home, "login", null);
        Activity login = Account.next(home);
        // Sets the token that the Facebook sign-in will hand back for this test.
        LoginManager.getInstance().signInAsForTest("fb-token-lan");
        Account.click(login, R.id.imgLoginFacebookButton);
        // Element 0 is cast to the started Intent and element 1 to the activity that was started
        // for it.
        Object[] signIn = Account.startForResult(login);
        // Hands the sign-in activity's result back to the login screen, as Facebook's screen would
        // when the user picks an account.
        Account.deliver(login, (Intent) signIn[0], (Activity) signIn[1]);
        Screens.settle();
        String token = app.getSharePref().tboxAccessToken().getOr("");
        Map<String, Object> session = backend.<Map<String, Map<String, Object>>>get("sessions").get(token);
        assertEquals(1001L, ((Number) session.get("user_id")).longValue());
        // The phone login screen closes itself once the Facebook token has logged the account in.
        assertTrue(login.isFinishing());
    }

    /** Flutter's "login_with_gmail" opens Google's sign-in screen; the account the user picks there comes back as
     *  its result, and its server auth code reaches the Dart side; a canceled sign-in answers "". */
    @Test
    public void googleSignInHandsTheDartSideThePickedAccountsCode() throws Exception {
        BinaryMessenger.Reply reply = Flutter.call(home, "login_with_gmail", null);
        // Google's sign-in is started for a result from the home activity itself, so the result is
        // delivered back to it.
        Intent signIn = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(SignInHubActivity.class.getName(), signIn.getComponent().getClassName());
        // The Dart call has no answer yet; it stays pending until the sign-in result arrives.
        assertNull(reply.getResult());
        GoogleSignInAccount picked = GoogleSignInAccount.zab("{\"id\": \"g-5001\", \"email\": \"lan.nguyen@example.com\","
                + " \"serverAuthCode\": \"4/picked-by-lan\", \"expirationTime\": \"4102444800\","
                + " \"obfuscatedIdentifier\": \"g-5001\", \"grantedScopes\": [\"email\"]}"); // as Google's screen answers it
        // RESULT_OK with the account under "googleSignInAccount", the shape Google's sign-in
        // activity returns it in.
        shadowOf(home).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", picked));
        // The reply carries the picked account's serverAuthCode, not its id or email.
        assertEquals("4/picked-by-lan", reply.getResult());

        BinaryMessenger.Reply canceled = Flutter.call(home, "login_with_gmail", null);
        // A SIGN_IN_CANCELLED status in a RESULT_CANCELED result makes the pending Dart call
        // answer "" rather than fail.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        assertEquals("", canceled.getResult());
    }
}
