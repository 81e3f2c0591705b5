/*
 * Checks that each custom-scheme deep link and each https app link, handed to the hub screen
 * through DeepLinks, ends on the right screen with the right extras. DeepLinks.target returns the
 * last screen the hub opened, and DeepLinks.route names it by class, or by the Flutter route in
 * params[0] when it is the Flutter activity, so one assertion form covers native and Flutter
 * targets. A backend starts before each test, and the first test logs in halfway, so its
 * signed-out links must stay above that step.
 */
package zalvotia.event.user.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalvotia.backend.Backend;
import zalvotia.event.user.Screens;
import zalvotia.event.user.Session;
import zalvotia.event.user.ui.deeplink.DeepLinkWebviewActivity_;
import zalvotia.event.user.ui.main.MainActivity_;
import zalvotia.event.user.ui.movie.MovieDetailsActivity_;
import zalvotia.event.user.ui.ticket.movies.MovieTicketDetailActivity_;

/** H5: deep links and https app links open on their screen. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private Backend backend;

    @Before
    public void setUp() {
        // Kept in a field because the first test passes it to Session.logIn.
        backend = Backend.start();
    }

    @Test
    public void tboxLinksOpenTheirScreens() {
        // The trailing number of the slug becomes the event id: jazz-night-12 gives "eventId":12
        // inside the JSON at params[1].
        Intent event = DeepLinks.target("tbox://event-v2/jazz-night-12");
        assertEquals("/event_detail_v2", DeepLinks.route(event));
        assertTrue(event.getStringArrayExtra("params")[1].contains("\"eventId\":12"));

        Intent movie = DeepLinks.target("tbox://movie/55");
        assertEquals(MovieDetailsActivity_.class.getName(), DeepLinks.route(movie));
        assertEquals("55", movie.getStringExtra("movieId"));

        assertTrue(DeepLinks.target("tbox://movies").getBooleanExtra("isViewMovie", false));
        assertTrue(DeepLinks.target("tbox://noti").getBooleanExtra("isViewNotification", false));
        Intent cinema = DeepLinks.target("tbox://cinemas/7");
        assertEquals(MainActivity_.class.getName(), DeepLinks.route(cinema));
        assertEquals("7", cinema.getStringExtra("deepLinkMovieID"));

        assertEquals("/my_ticket_page", DeepLinks.route(DeepLinks.target("tbox://mytix/e-31"))); // not logged in
        assertEquals("/event_detail_v2", DeepLinks.route(DeepLinks.target("tbox://video/jazz-night-12"))); // not logged in
        Session.logIn(backend);
        // With no number after the name the link still opens the Flutter event page instead of
        // falling back to the home.
        assertEquals("/event_detail_v2", DeepLinks.route(DeepLinks.target("tbox://video/jazz-night"))); // logged in, no number in the name
        // Signed in, an m- ticket id opens the movie ticket screen with the digits after the
        // prefix as its order id.
        Intent movieTicket = DeepLinks.target("tbox://mytix/m-88");
        assertEquals(MovieTicketDetailActivity_.class.getName(), DeepLinks.route(movieTicket));
        assertEquals("88", movieTicket.getStringExtra("orderID"));

        // Everything after web/ is taken as the page address, its own scheme and slashes included.
        Intent web = DeepLinks.target("tbox://web/https://zalvotia.vn/about");
        assertEquals(DeepLinkWebviewActivity_.class.getName(), DeepLinks.route(web));
        assertEquals("https://zalvotia.vn/about", web.getStringExtra("url"));
        // Starting the target screen proves the address reaches the WebView itself, not only the
        // intent extra.
        android.webkit.WebView page = Screens.start(web).findViewById(zalvotia.event.user.R.id.webView);
        assertEquals("https://zalvotia.vn/about", shadowOf(page).getLastLoadedUrl());
        assertEquals("https://zalvotia.vn/e/jazz", DeepLinks.target("tbox://event-book-success/https://zalvotia.vn/e/jazz")
                .getStringExtra("url"));
    }

    @Test
    public void httpsAppLinksOpenTheirScreens() {
        Intent event = DeepLinks.target("https://tixhub.example/event/jazz-night-12");
        assertEquals("/event_detail_v2", DeepLinks.route(event));
        assertTrue(event.getStringArrayExtra("params")[1].contains("\"eventId\":12"));
        assertTrue(DeepLinks.target("https://tixhub.example/event/12").getStringArrayExtra("params")[1].contains("\"eventId\":12"));
        assertEquals("/my_ticket_page", DeepLinks.route(DeepLinks.target("https://tixhub.example/orders")));
        assertTrue(DeepLinks.target("https://tixhub.example/movies").getBooleanExtra("isViewMovie", false));
        Intent search = DeepLinks.target("https://tixhub.example/search?q=jazz");
        assertEquals("/search_page", DeepLinks.route(search));
        assertTrue(search.getStringArrayExtra("params")[1].contains("\"q\":\"jazz\""));
    }

    @Test
    public void malformedAndUnknownLinksOpenTheHome() {
        for (String link : new String[]{"tbox:", "tbox://nowhere/x", "https://elsewhere.example/a"}) {
            List<Intent> opened = DeepLinks.open(link);
            assertTrue(link, !opened.isEmpty());
            for (Intent intent : opened) {
                assertEquals(link, "/home_page", DeepLinks.route(intent));
            }
        }
    }
}
