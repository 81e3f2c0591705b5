/*
 * Checks the policy pages and the email sign-up form. The phone login's rule text holds two
 * clickable links that open the terms and privacy documents in the PDF viewer, using addresses
 * that come from remote config after the home screen starts. The term-policy web page loads the
 * url and title it is given. The sign-up tests fill SignUpActivity_ through fillSignUp or use its
 * Facebook button, then check the backend's users and sessions and that the main screen opens.
 */
package zalvotia.event.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.facebook.login.LoginManager;

import zalvotia.backend.Backend;
import zalvotia.event.user.Flutter;
import zalvotia.event.user.R;
import zalvotia.event.user.Screens;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.flutter.TkbFlutterActivity;
import zalvotia.event.user.ui.about.InfoActivity_;
import zalvotia.event.user.ui.main.MainActivity_;
import zalvotia.event.user.ui.user.PdfViewerActivity_;
import zalvotia.event.user.ui.user.SignUpActivity_;
import zalvotia.event.user.ui.user.TermPolicyWebViewActivity_;

/** B10: the terms and privacy pages; B11: sign up by email (host-started). */
@RunWith(RobolectricTestRunner.class)
public class TermsAndSignUpTest {
    private Backend backend;
    private ZalvoTiaApplication app;

    @Before
    public void setUp() {
        backend = Backend.start();
        Account.clearToast();
        app = (ZalvoTiaApplication) RuntimeEnvironment.getApplication();
    }

    /** The phone login's terms and privacy links open remote config's policy documents, downloaded from there. */
    @Test
    public void thePhoneLoginsPolicyLinksOpenTheirDocuments() {
        // Starting home first lets the app fetch the policy addresses before the login screen
        // builds its links.
        TkbFlutterActivity home = Flutter.home();
        Flutter.call(home, "login", null);
        Activity login = Account.next(home);
        TextView rules = login.findViewById(R.id.tvRule);
        // Collects every ClickableSpan over the whole text; they come back with the terms link
        // first and privacy second.
        ClickableSpan[] links = ((Spanned) rules.getText()).getSpans(0, rules.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[0].onClick(rules);
        Activity terms = Account.next(login);
        assertTrue(terms instanceof PdfViewerActivity_);
        assertEquals("https://zalvotia.vn/docs/customer-terms-of-use.pdf", terms.getIntent().getStringExtra("url"));
        // The viewer must show the document's title, not only its address.
        assertTrue(Screens.texts(terms).contains("Customer terms of use"));
        links[1].onClick(rules);
        Activity privacy = Account.next(login);
        assertEquals("https://zalvotia.vn/docs/privacy-policy.pdf", privacy.getIntent().getStringExtra("url"));
        // settle lets the viewer's download finish, so the backend has recorded the GET for the
        // privacy document along with its 200 reply.
        Screens.settle();
        assertEquals(200, backend.lastCall("GET", "/docs/privacy-policy.pdf").reply.status);
    }

    @Test
    public void theTermPolicyPageLoadsItsAddressWithItsTitle() {
        // Started directly with a url and a title; the title must appear on screen and the web
        // view must load exactly that url.
        Activity page = Screens.start(TermPolicyWebViewActivity_.intent(app)
                .url("https://zalvotia.vn/terms").title("Terms of use").get());
        assertTrue(Screens.texts(page).contains("Terms of use"));
        assertEquals("https://zalvotia.vn/terms", shadowOf(page.<WebView>findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * Opens a fresh sign-up form, fills the first and last name, email, password and confirmation,
     * and presses sign up. It returns the form so the caller can check what followed.
     */
    private Activity fillSignUp(String email, String password, String confirm) {
        Activity signUp = Screens.start(SignUpActivity_.intent(app).get());
        Account.type(signUp, R.id.edtFirstName, "Minh");
        Account.type(signUp, R.id.edtLastName, "Tran");
        Account.type(signUp, R.id.edtEmail, email);
        Account.type(signUp, R.id.edtPassword, password);
        Account.type(signUp, R.id.edtConfirmPassword, confirm);
        Account.click(signUp, R.id.btnSignUp);
        return signUp;
    }

    /** The form's terms button opens the terms; the form makes the account on the old auth service, whose refresh
     *  token the app trades for a session: the new account is logged in on the main screen. */
    @Test
    public void signUpByEmailMakesTheAccountAndLogsItIn() {
        Flutter.home(); // the app has started (remote config's policy fetched); the host opens the form
        Activity form = Screens.start(SignUpActivity_.intent(app).get());
        // The terms button opens the info screen, whose web view loads the same terms document
        // address the phone login uses.
        Account.click(form, R.id.btnTermPolicy);
        Activity terms = Account.next(form);
        assertTrue(terms instanceof InfoActivity_);
        assertEquals("https://zalvotia.vn/docs/customer-terms-of-use.pdf",
                shadowOf(terms.<WebView>findViewById(R.id.webViewInfo)).getLastLoadedUrl());

        Activity signUp = fillSignUp("minh.tran@example.com", "minh-secret", "minh-secret");
        Map<String, Object> minh = Account.user(backend, "minh.tran@example.com");
        assertNotNull(minh);
        // The first and last names are joined with a space into the account's name.
        assertEquals("Minh Tran", minh.get("name"));
        assertEquals("minh-secret", minh.get("password"));
        Activity main = Account.next(signUp);
        assertTrue(String.valueOf(main), main instanceof MainActivity_);
        assertTrue(signUp.isFinishing());
        Map<String, Object> session = backend.<Map<String, Map<String, Object>>>get("sessions")
                .get(app.getSharePref().tboxAccessToken().getOr(""));
        // The stored token must map to the new account's id; both values are compared as the
        // backend holds them, with no conversion.
        assertEquals(minh.get("id"), session.get("user_id"));
    }

    /** The form's Facebook button opens Facebook's sign-in: a cancel leaves the form as it was; the account picked
     *  there comes back as its result and logs in on the old token call, and the main screen opens. */
    @Test
    public void signUpWithFacebookLogsThePickedAccountIn() {
        Flutter.home(); // the app has started; the host opens the form
        Activity signUp = Screens.start(SignUpActivity_.intent(app).get());
        Account.click(signUp, R.id.btnFaceBook);
        // No Facebook token has been set yet, so this sign-in comes back without an account: no
        // token call reaches the backend and the form stays open.
        Object[] canceled = Account.startForResult(signUp);
        Account.deliver(signUp, (Intent) canceled[0], (Activity) canceled[1]);
        assertNull(backend.lastCall("POST", "/token"));
        assertFalse(signUp.isFinishing());

        // From here on, the next Facebook sign-in answers with this token.
        LoginManager.getInstance().signInAsForTest("fb-token-lan");
        Account.click(signUp, R.id.btnFaceBook);
        Object[] signIn = Account.startForResult(signUp);
        Account.deliver(signUp, (Intent) signIn[0], (Activity) signIn[1]);
        Screens.settle();
        Map<String, Object> session = backend.<Map<String, Map<String, Object>>>get("sessions")
                .get(app.getSharePref().tboxAccessToken().getOr(""));
        assertEquals(1001L, ((Number) session.get("user_id")).longValue());
        assertTrue(Account.next(signUp) instanceof MainActivity_);
        assertTrue(signUp.isFinishing());
    }

    @Test
    public void signUpRefusesAMismatchedPasswordAndATakenEmail() {
        // The confirmation differs from the password only in the case of its last letter, which is
        // enough for the form to refuse it locally and send no sign-up request.
        Activity signUp = fillSignUp("minh.tran@example.com", "minh-secret", "minh-secreT");
        assertEquals(signUp.getString(R.string.msg_confirmPasswordNotMatch), ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastCall("POST", "/auth/signup"));

        // An email that already belongs to an account reaches the server, which refuses it.
        fillSignUp("lan.nguyen@example.com", "minh-secret", "minh-secret");
        Backend.Call call = backend.lastCall("POST", "/auth/signup");
        // The assertion's message shows the sign-up reply's status and body, or the call itself
        // when there is no call or no reply, to explain a toast mismatch.
        assertEquals(String.valueOf(call == null || call.reply == null ? call : call.reply.status + call.reply.body),
                "This email is already registered.", ShadowToast.getTextOfLatestToast());
    }
}
