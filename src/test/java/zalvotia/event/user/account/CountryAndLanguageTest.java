/*
 * Checks two settings. One is the phone country picker reached from login, whose chosen dialing
 * code is joined to the typed number sent in the OTP request. The other is the language choice,
 * which is stored in the shared preferences and restarts the app at the splash. Each test starts
 * the backend and follows the screens the app opens, handing the picker's result back by hand.
 */
package zalvotia.event.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalvotia.backend.Backend;
import zalvotia.event.user.Flutter;
import zalvotia.event.user.R;
import zalvotia.event.user.Screens;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.flutter.TkbFlutterActivity;
import zalvotia.event.user.ui.splash.SplashActivity_;
import zalvotia.event.user.ui.user.ChangeLanguageActivity_;
import zalvotia.event.user.ui.user.ChooseCountryActivity_;
import zalvotia.event.user.ui.user.LoginByPhoneActivity_;

/** B3: choose the country of the phone number; B9: change the language. */
@RunWith(RobolectricTestRunner.class)
public class CountryAndLanguageTest {
    private Backend backend;
    private ZalvoTiaApplication app;

    @Before
    public void setUp() {
        backend = Backend.start();
        Account.clearToast();
        app = (ZalvoTiaApplication) RuntimeEnvironment.getApplication();
    }

    /** The countries are remote config's country_code list. */
    @Test
    public void aChosenCountrysCodeIsSentWithThePhone() {
        TkbFlutterActivity home = Flutter.home();
        Flutter.call(home, "login", null);
        Activity login = Account.next(home);
        // Tapping the area code starts the country picker for a result. startForResult returns
        // both the request intent and the started picker, which are needed to deliver the result
        // later.
        Account.click(login, R.id.onClickPhoneArea);
        Object[] asked = Account.startForResult(login);
        Activity chooser = (Activity) asked[1];
        assertTrue(chooser instanceof ChooseCountryActivity_);
        RecyclerView list = chooser.findViewById(R.id.recyclerCountry);
        // The loop below only sees rows the RecyclerView has laid out, not every adapter item.
        assertEquals(4, list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains("Singapore")) {
                list.getChildAt(i).performClick();
            }
        }
        Screens.settle();
        // The picker's result code and intent are handed to the login screen here, since the
        // started activity's result is not passed back on its own.
        Account.deliver(login, (Intent) asked[0], chooser);

        assertEquals("+65", ((TextView) login.findViewById(R.id.tvPhoneAreaCode)).getText().toString());
        Account.type(login, R.id.editPhoneNumber, "81234567");
        ((CheckBox) login.findViewById(R.id.checkboxRules)).setChecked(true);
        Account.click(login, R.id.btnContinue);
        // +65 and 81234567 give +6581234567: the code is prefixed to the number with no space.
        assertEquals("+6581234567", Account.lastOtp(backend).get("phone"));
    }

    /** Flutter's "change_language" → the language screen; a new choice is stored and the app starts again. */
    @Test
    public void changingTheLanguageStoresItAndRestartsTheApp() {
        app.getSharePref().languageCode().put("en");
        TkbFlutterActivity home = Flutter.home();
        Flutter.call(home, "change_language", null);
        Activity language = Account.next(home);
        assertTrue(language instanceof ChangeLanguageActivity_);

        Account.click(language, R.id.rlVietnamese);
        // The choice is stored at once, and the next screen started is the splash, so the app
        // starts over.
        assertEquals("vi", app.getSharePref().languageCode().get());
        assertTrue(Account.next(language) instanceof SplashActivity_);
    }

    @Test
    public void theVietnameseToggleOnPhoneLoginSwitchesTheLanguage() {
        app.getSharePref().languageCode().put("en");
        // Started directly with isFromAuthScreen set, without passing through the Flutter home.
        Activity login = Screens.start(LoginByPhoneActivity_.intent(app).isFromAuthScreen(true).get());
        Account.click(login, R.id.tvLanguageVietnamese);
        assertEquals("vi", app.getSharePref().languageCode().get());
        assertTrue(Account.next(login) instanceof SplashActivity_);
    }
}
