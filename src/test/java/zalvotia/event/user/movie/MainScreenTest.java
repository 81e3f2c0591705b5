/*
 * Tests the main screen's navigation with a fresh backend and no login. One test follows a Flutter
 * home screen call to the account tab and switches tabs from there. Two tests check that the
 * welcome banner depends on remote config and on a new-process flag. One test checks what the
 * movies deep link lists.
 */
package zalvotia.event.user.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import zalvotia.backend.Backend;
import zalvotia.event.user.Flutter;
import zalvotia.event.user.R;
import zalvotia.event.user.Screens;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.ui.deeplink.DeepLinkHubActivity;
import zalvotia.event.user.flutter.TkbFlutterActivity;
import zalvotia.event.user.ui.main.MainActivity_;
import zalvotia.event.user.ui.splash.WelcomeActivity_;
import zalvotia.event.user.ui.main.TabBarView;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Backend backend;
    private ZalvoTiaApplication app;

    /**
     * Unlike the booking tests, no session is started, so these screens are seen logged out.
     */
    @Before
    public void setUp() {
        backend = Backend.start();
        app = (ZalvoTiaApplication) RuntimeEnvironment.getApplication();
        app.getSharePref().isFirstTimeUse().put(false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The tabs are remote config's tabbar_setting: events, movies, my tickets, offers (web) and account. */
    @Test
    public void flutterAccountCallOpensTheMainScreenOnTheAccountTabAndTheTabsSwitch() {
        // The first screen after launch is the Flutter home, which the next line calls into.
        Activity home = Screens.next(Screens.launch());
        // The Flutter method call carries no arguments and opens the main screen on the account
        // tab.
        Flutter.call((TkbFlutterActivity) home, "goto_my_account", null);
        Activity main = Screens.next(home);

        assertTrue(main instanceof MainActivity_);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The account tab is at index 4, the fifth of the five configured tabs.
        assertEquals(4, pager.getCurrentItem());
        TabBarView tabs = main.findViewById(R.id.tab_bar_view);
        assertEquals("Account", tabs.getBottomNavigationView().getMenu().getItem(4).getTitle().toString());
        // The test expects menu item ids to match pager positions, so selecting id 1 must show
        // page 1, the movies tab.
        tabs.getBottomNavigationView().setSelectedItemId(1);
        Screens.settle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("The River Song"));
        tabs.getBottomNavigationView().setSelectedItemId(3);
        Screens.settle();
        assertEquals(3, pager.getCurrentItem());
        // The offers tab is a web page, checked by the URL its web view loaded last.
        assertEquals("https://zalvotia.vn/offers",
                shadowOf(main.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private Activity openMoviesInANewProcess() {
        // Setting the static flag imitates a new app process, which is when the banner may show.
        ZalvoTiaApplication.setShouldShowWelcomeBanner(true); // as a new process of the app starts
        return Tap.deepLink("tbox://movies");
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theWelcomeBannerShowsOverTheMainScreenOnceWhenRemoteConfigEnablesIt() {
        ((Map<String, Object>) ((Map<String, Object>) backend.get("remote_config")).get("welcome_information"))
                .put("enable", true);
        Activity welcome = Screens.next(openMoviesInANewProcess());
        assertTrue(String.valueOf(welcome), welcome instanceof WelcomeActivity_);
        assertTrue(Screens.texts(welcome).contains(welcome.getString(R.string.skip)));
        // A second movies link in the same process shows nothing over the main screen, so the
        // banner appears once.
        assertNull(Screens.next(Tap.deepLink("tbox://movies")));
    }

    @Test
    public void noWelcomeBannerShowsWhileRemoteConfigDisablesIt() {
        // With remote config left as the backend serves it, the banner does not show.
        assertNull(Screens.next(openMoviesInANewProcess()));
    }

    @Test
    public void moviesDeepLinkShowsNowShowingComingSoonAndFeatured() {
        Activity main = Tap.deepLink("tbox://movies");

        assertTrue(main instanceof MainActivity_);
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains("The River Song"));
        assertTrue(texts.toString(), texts.contains("Night Market"));
        // The release date is today plus 20 days in dd/MM/yyyy, with two-digit day and month and a
        // four-digit year.
        String releases = java.time.LocalDate.now().plusDays(20).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertTrue(texts.toString(), texts.containsAll(List.of("Monsoon", "Releases on " + releases, "8.5")));
    }
}
