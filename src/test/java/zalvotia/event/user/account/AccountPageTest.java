/*
 * Exercises the account screen and the help items reached from the Flutter home for a logged-in
 * user. setUp starts the backend, clears the last toast, fixes the language to English, stores a
 * session and only then opens the home, so the app starts logged in. Each test plays one Dart
 * method call on the channel, then follows the screen or intent the app starts in response. It
 * checks the texts, URLs, dialogs and stored session that result.
 */
package zalvotia.event.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import zalvotia.event.user.ui.about.ContactActivity_;
import zalvotia.event.user.ui.about.HelpWebViewActivity_;
import zalvotia.event.user.ui.about.InfoActivity_;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.main.MainActivity_;
import zalvotia.event.user.ui.user.PdfViewerActivity_;

/** B7: the account page and its help items; B8: log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountPageTest {
    private Backend backend;
    private ZalvoTiaApplication app;
    private TkbFlutterActivity home;

    @Before
    public void setUp() {
        backend = Backend.start();
        Account.clearToast();
        app = (ZalvoTiaApplication) RuntimeEnvironment.getApplication();
        // English is set before the home opens, which is why the help pages below carry lang=en.
        app.getSharePref().languageCode().put("en");
        Session.logIn(backend);
        home = Flutter.home();
    }

    /** Flutter's "goto_my_account" opens the account tab with the user the stand-in answers; logging out there
     *  forgets the session. */
    @Test
    public void theAccountPageShowsTheUserAndLogsOut() {
        Flutter.call(home, "goto_my_account", null);
        Activity main = Account.next(home);
        assertTrue(main instanceof MainActivity_);
        TextView name = main.findViewById(R.id.tvUserName);
        // The assertion message lists every visible text, to show what the screen held when the
        // name differs.
        assertEquals(Screens.texts(main).toString(), "Lan Nguyen", name.getText().toString());
        // remote config's profile_screen_help_items; a document's row opens it, downloaded from where it names
        assertTrue(Screens.texts(main).containsAll(List.of("FAQ", "Contact us", "Terms of use", "Hotline 1900 6408")));
        RecyclerView help = main.findViewById(R.id.recyclerHelpItem);
        // getChildAt(2) relies on the help rows being laid out in the order FAQ, Contact us, Terms
        // of use.
        help.getChildAt(2).findViewById(R.id.row_help_item_container).performClick();
        Activity terms = Account.next(main);
        assertTrue(terms instanceof PdfViewerActivity_);
        assertEquals("https://zalvotia.vn/docs/customer-terms-of-use.pdf", terms.getIntent().getStringExtra("url"));
        // Settling lets the viewer's download finish, after which the backend has recorded a
        // successful GET for the file.
        Screens.settle();
        assertEquals(200, backend.lastCall("GET", "/docs/customer-terms-of-use.pdf").reply.status);

        Account.click(main, R.id.lnQuitContainer);
        // The confirmation button is found by the app's own string resource, so it matches
        // whatever language is set.
        Screens.click(Screens.dialog().getWindow().getDecorView(), main.getString(R.string.dialog_btn_ok));
        // An empty access token and the visible not-logged-in panel together show the session was
        // forgotten.
        assertEquals("", app.getSharePref().tboxAccessToken().getOr(""));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlNotLoginContainer).getVisibility());
    }

    @Test
    public void flutterLogoutForgetsTheSession() {
        Flutter.call(home, "logout", null);
        assertEquals("", app.getSharePref().tboxAccessToken().getOr(""));
        // With no session left, the stored user info reads back as an empty JSON object.
        assertEquals("{}", GeneralMethods.getUserInfo());
    }

    @Test
    public void aWebHelpItemOpensItsPageInTheUsersLanguage() {
        Flutter.call(home, "help_item_tap", Map.of("type", "web", "value", "https://zalvotia.vn/faq", "title", "FAQ"));
        Activity page = Account.next(home);
        assertTrue(page instanceof HelpWebViewActivity_);
        // The app appends the user's language as a lang query parameter. The WebView is checked to
        // have loaded that same address.
        assertEquals("https://zalvotia.vn/faq?lang=en", page.getIntent().getStringExtra("url"));
        assertEquals("https://zalvotia.vn/faq?lang=en", shadowOf(page.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aPhoneHelpItemDialsTheNumber() {
        Flutter.call(home, "help_item_tap", Map.of("type", "phone", "value", "1900 6408", "title", "Hotline"));
        // A dial intent opens no screen of the app, so it is read straight from the home's started
        // activities rather than through Account.next.
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1900 6408", dial.getData().toString());
    }

    @Test
    public void contactAndFaqHelpItemsOpenTheirScreens() {
        Flutter.call(home, "help_item_tap", Map.of("type", "deep_link", "value", "tbox://contact-us", "title", "Contact"));
        Activity contact = Account.next(home);
        assertTrue(contact instanceof ContactActivity_);
        assertTrue(Screens.texts(contact).toString(), Screens.texts(contact).contains("Ho Chi Minh City office"));

        Screens.settle();
        // SystemClock is moved on 1100 ms after the contact screen settles, so the second tap
        // comes more than a second after the first.
        android.os.SystemClock.sleep(1100);
        Flutter.call(home, "help_item_tap", Map.of("type", "deep_link", "value", "tbox://faq", "title", "FAQ"));
        Activity info = Account.next(home);
        assertTrue(info instanceof InfoActivity_);
        // The FAQ deep link loads its own page rather than a passed value, again with lang=en
        // added.
        assertEquals("https://eventhub.example/faq?lang=en",
                shadowOf(info.<android.webkit.WebView>findViewById(R.id.webViewInfo)).getLastLoadedUrl());
    }

    @Test
    public void viewPdfOpensTheDocumentWithItsTitle() {
        Flutter.call(home, "view_pdf", Map.of("pdf_url", "https://zalvotia.vn/docs/rules.pdf", "pdf_name", "Event rules"));
        Activity pdf = Account.next(home);
        assertTrue(pdf instanceof PdfViewerActivity_);
        // pdf_name shows as the viewer's title text, while pdf_url travels in the url extra.
        assertTrue(Screens.texts(pdf).contains("Event rules"));
        assertEquals("https://zalvotia.vn/docs/rules.pdf", pdf.getIntent().getStringExtra("url"));
    }
}
