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

import zalvotia.backend.Backend;
import zalvotia.event.user.Flutter;
import zalvotia.event.user.R;
import zalvotia.event.user.Screens;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.ui.deeplink.DeepLinkHubActivity;
import zalvotia.event.user.flutter.TkbFlutterActivity;
import zalvotia.event.user.models.WelcomeInfo;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.main.MainActivity_;
import zalvotia.event.user.ui.splash.WelcomeActivity_;
import zalvotia.event.user.ui.main.TabBarView;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private ZalvoTiaApplication app;

    @Before
    public void setUp() {
        Backend.start();
        app = (ZalvoTiaApplication) RuntimeEnvironment.getApplication();
        app.getSharePref().isFirstTimeUse().put(false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void flutterAccountCallOpensTheMainScreenOnTheAccountTabAndTheTabsSwitch() {
        Activity home = Screens.next(Screens.launch());
        Flutter.call((TkbFlutterActivity) home, "goto_my_account", null);
        Activity main = Screens.next(home);

        assertTrue(main instanceof MainActivity_);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        ((TabBarView) main.findViewById(R.id.tab_bar_view)).getBottomNavigationView().setSelectedItemId(0);
        Screens.settle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("The River Song"));
    }

    @Test
    public void anEnabledWelcomeBannerShowsOverTheMainScreenOnce() {
        // what remote config's welcome_information says
        RemoteConfigManager.getInstance().setWelcomeInfo(GeneralMethods.transformJsonStringToObject(
                "{\"enable\":true,\"image_url\":\"https://img.example/welcome.png\",\"deep_link\":\"tbox://movie/river-song\","
                        + "\"screen_name\":\"mdp\",\"time_out\":\"5\",\"enable_countdown\":false}", WelcomeInfo.class));
        ZalvoTiaApplication.setShouldShowWelcomeBanner(true);
        try {
            Activity main = Tap.deepLink("tbox://movies");
            Activity welcome = Screens.next(main);
            assertTrue(String.valueOf(welcome), welcome instanceof WelcomeActivity_);
            assertTrue(Screens.texts(welcome).contains(welcome.getString(R.string.skip)));
            assertNull(Screens.next(Tap.deepLink("tbox://movies")));
        } finally {
            RemoteConfigManager.getInstance().setWelcomeInfo(null);
        }
    }

    @Test
    public void moviesDeepLinkShowsNowShowingComingSoonAndFeatured() {
        Activity main = Tap.deepLink("tbox://movies");

        assertTrue(main instanceof MainActivity_);
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains("The River Song"));
        assertTrue(texts.toString(), texts.contains("Night Market"));
        String releases = java.time.LocalDate.now().plusDays(20).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertTrue(texts.toString(), texts.containsAll(List.of("Monsoon", "Releases on " + releases, "8.5")));
    }
}
