/*
 * Tests cinema listings and showtime filtering on the main screen, with a fresh backend and no
 * login; the tests only read data, so the backend is not kept. Cities are changed by tapping the
 * current city and then the new one. Showtimes are checked by the texts shown after each date or
 * cinema choice, and an empty result by the no-result layout's visibility.
 */
package zalvotia.event.user.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import java.time.LocalDate;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalvotia.backend.Backend;
import zalvotia.event.user.R;
import zalvotia.event.user.Screens;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.ui.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ShowtimesTest {
    @Before
    public void setUp() {
        Backend.start();
        ZalvoTiaApplication app = (ZalvoTiaApplication) RuntimeEnvironment.getApplication();
        app.getSharePref().isFirstTimeUse().put(false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void cinemasAndVoucherChainsAreListedByTheChosenCity() {
        Activity main = Tap.deepLink("tbox://movies");
        Tap.on(main, "cinemas");
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("Ho Chi Minh City", "Galaxy Nguyen Du", "Lotte Nam Sai Gon")));
        assertFalse(texts.contains("Galaxy Ha Dong"));

        // Tapping the current city name opens the picker, and tapping another city switches the
        // list to that city's cinemas.
        Tap.on(main, "Ho Chi Minh City");
        Tap.on(main, "Ha Noi");
        texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains("Galaxy Ha Dong"));
        assertFalse(texts.contains("Galaxy Nguyen Du"));

        Tap.on(main, "Ha Noi");
        Tap.on(main, "Da Nang");
        texts = Screens.texts(main);
        assertFalse(texts.toString(), texts.contains("Galaxy Ha Dong"));
        // of the chains selling vouchers (CGV, Lotte), only CGV has a cinema in Da Nang
        assertTrue(texts.toString(), texts.contains("CGV Vincom Da Nang"));
        // The voucher list holds only the texts of the one chain with a cinema in the chosen city.
        assertEquals(List.of("CGV", "CGV Cinemas"), Screens.texts(main.findViewById(R.id.cinemaVoucherList)));
    }

    @Test
    public void aMoviesShowtimesAreNarrowedByDateAndCity() {
        Activity main = Tap.deepLink("tbox://movie/river-song");
        main.findViewById(R.id.btnBuyTicket).performClick();
        Screens.settle();
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("Galaxy Nguyen Du", "19:30", "Lotte Nam Sai Gon")));

        // The date is picked by tapping its day-of-month number two days ahead, so the 5th would
        // be tapped as "5"; that day has a 10:00 showing and no showings at the second cinema.
        Tap.on(main, String.valueOf(LocalDate.now().plusDays(2).getDayOfMonth()));
        texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains("10:00"));
        assertFalse(texts.contains("Lotte Nam Sai Gon"));
    }

    @Test
    public void aCinemasShowtimesListItsMoviesOfTheDay() {
        Activity main = Tap.deepLink("tbox://movies");
        Tap.on(main, "cinemas");
        Tap.on(main, "Galaxy Nguyen Du");
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("The River Song", "19:30", "Night Market")));
    }

    @Test
    public void aCinemaWithNoShowtimesSaysSo() {
        Activity main = Tap.deepLink("tbox://movies");
        Tap.on(main, "cinemas");
        Tap.on(main, "CGV Vincom Dong Khoi");
        // The no-result layout lives in the current fragment's view, reached through the main
        // activity; it is visible when the chosen cinema has no showtimes.
        View page = ((MainActivity) main).getCurrentBaseFragment().getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.lnlLayoutNoResult).getVisibility());
    }
}
