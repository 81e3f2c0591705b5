/*
 * Covers the movie ticket screen reached through mytix and moviepayment links. Online, it reads
 * the order from the movie GraphQL service and shows a scan code; a paid but unissued order
 * reloads on the remote-config interval until the order is issued; offline, it falls back to a
 * copy cached in Realm. setUp clears every TicketOffline row so no earlier copy reaches the
 * offline test. openTicket waits for the movie title, the sign that the order's answer has been
 * shown.
 */
package zalvotia.event.user.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import zalvotia.backend.Backend;
import zalvotia.event.user.R;
import zalvotia.event.user.Screens;
import zalvotia.event.user.Session;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.TicketOffline;
import zalvotia.event.user.ui.ticket.movies.MovieTicketDetailActivity_;

@RunWith(RobolectricTestRunner.class)
public class MovieTicketTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        Session.logIn(backend);
        // Realm allows writes only inside a transaction, so the clear is wrapped in begin and
        // commit.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(TicketOffline.class).findAll().clear();
        realm.commitTransaction();
    }

    private static Activity openTicket(String link) {
        Activity hub = Links.open(link);
        Activity ticket = Screens.start(Links.started(hub, MovieTicketDetailActivity_.class));
        Links.await(() -> Screens.texts(ticket).contains("The Lantern Keeper"));
        return ticket;
    }

    @Test
    public void ticketLinkAndPaymentResultShowTheMovieTicketWithItsQrCode() {
        Activity ticket = openTicket("tbox://mytix/m-9101");

        List<String> texts = Screens.texts(ticket);
        assertTrue(texts.toString(), texts.containsAll(List.of("The Lantern Keeper", "CGV Vincom Dong Khoi", "Cinema 4",
                "MoMo wallet", "19:30 - 21:40", "Order ID: TX-9101-4471", "Ticket code: CGV-448812")));
        // The text shows the order's check_in_code with its dash, while the image encodes
        // scan_code, as the second test's fields show.
        assertEquals("CGV448812", Codes.read((ImageView) ticket.findViewById(R.id.imgMovieTicketScanCode)).getText());

        // the payment gateway's return link opens the same ticket
        assertTrue(Screens.texts(openTicket("tbox://moviepayment/success/9101")).contains("Ticket code: CGV-448812"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void paidButUnissuedOrderWaitsUntilTheReloadFindsItIssuedAndAnotherUsersOrderShowsNothing() {
        ((Map<String, Object>) backend.get("remote_config")).put("interval_reload_order", "1"); // reload every second
        Activity hub = Links.open("tbox://mytix/m-9102");
        Activity waiting = Screens.start(Links.started(hub, MovieTicketDetailActivity_.class));
        Links.await(() -> Screens.texts(waiting).contains("Waiting for payment"));
        assertTrue(Screens.texts(waiting).contains("Monsoon Letters"));

        // the cinema issues the ticket; the screen's next reload shows it
        Map<String, Object> order = ((List<Map<String, Object>>) backend.get("movie_orders")).get(1);
        order.putAll(Map.of("status", "completed", "external_status", "success", "check_in_code", "LOT-7781",
                "scan_code", "LOT7781"));
        Links.await(() -> Screens.texts(waiting).contains("Ticket code: LOT-7781"));
        assertEquals("LOT7781", Codes.read((ImageView) waiting.findViewById(R.id.imgMovieTicketScanCode)).getText());

        // This order belongs to another user; its screen must stay without any ticket.
        Activity other = Screens.start(Links.started(Links.open("tbox://mytix/m-9150"), MovieTicketDetailActivity_.class));
        // The GraphQL answer is recorded on another thread, so the test waits for a reply before
        // reading its body.
        Links.await(() -> backend.lastCall("POST", "/v1/graphql/query").reply != null);
        assertTrue(backend.lastCall("POST", "/v1/graphql/query").reply.body.contains("order_not_found"));
        assertFalse(Screens.texts(other).contains("The Lantern Keeper"));
    }

    @Test
    public void offlineTheTicketComesFromTheCachedCopyOrNothingShows() throws Exception {
        // the copy the tickets list keeps: its own listOrder answer, as JSON in TicketOffline(id=1)
        TicketOffline offline = new TicketOffline();
        offline.setId(1);
        // The cached copy is the movie service's real answer serialized with Gson, so it has the
        // shape the screen parses.
        offline.setMovieTickets(new Gson().toJson(ApiClientMovie.getServiceMovie()
                .getMovieTicket(new QueryContainerBuilder()).execute().body()));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // With no connection and no cached copy, the screen has nothing to show.
        Activity empty = Screens.start(Links.started(Links.open("tbox://mytix/m-9101"), MovieTicketDetailActivity_.class));
        assertFalse(Screens.texts(empty).contains("The Lantern Keeper"));

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // insertOrUpdate writes the copy under id 1, replacing any row with that id.
        realm.insertOrUpdate(offline);
        realm.commitTransaction();
        // An unchanged count of calls to the movie host proves the second ticket came from Realm
        // rather than the network.
        long calls = movieCalls();
        Activity ticket = openTicket("tbox://mytix/m-9101");
        assertTrue(Screens.texts(ticket).contains("Ticket code: CGV-448812"));
        assertEquals(calls, movieCalls());
    }

    private long movieCalls() {
        return backend.calls().stream().filter(call -> call.host.equals("api-movie.zalvotia.vn")).count();
    }
}
