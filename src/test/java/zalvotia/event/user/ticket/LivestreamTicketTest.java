/*
 * Opens a livestream ticket as the event tickets list does, fetching the orders through the app's
 * own API client and picking the order with DeepLinkHubActivity.getEventTicketById, then follows
 * both of its links. The detail link opens the info screen with the ticket number. Viewing the
 * event first requests the event from the main API host by the id the ticket carries, and only
 * then starts the web page with that event's url.
 */
package zalvotia.event.user.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalvotia.backend.Backend;
import zalvotia.event.user.R;
import zalvotia.event.user.Screens;
import zalvotia.event.user.Session;
import zalvotia.event.user.api.core.ApiClient;
import zalvotia.event.user.models.EventTicket;
import zalvotia.event.user.ui.deeplink.DeepLinkHubActivity;
import zalvotia.event.user.ui.ticket.events.EventTicketInfoActivity_;
import zalvotia.event.user.ui.event.EventWebViewActivity_;
import zalvotia.event.user.ui.ticket.events.LivestreamDetailActivity_;

@RunWith(RobolectricTestRunner.class)
public class LivestreamTicketTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        Session.logIn(backend);
    }

    @Test
    public void livestreamTicketShowsTheEventItsInfoAndAsksForTheEventToWatch() throws Exception {
        // host-started: the ticket as the event tickets list hands it over, from the list's own me/orders call
        List<EventTicket> orders = ApiClient.getService().getEventTicket().execute().body().getEventTickets();
        // Selects the order whose id matches the string from the orders list the call returned.
        EventTicket live = DeepLinkHubActivity.getEventTicketById(orders, "70045");
        Activity ticket = Screens.start(LivestreamDetailActivity_.intent(RuntimeEnvironment.getApplication())
                .eventTicket(live).get());

        assertTrue(Screens.texts(ticket).containsAll(List.of("Indie Rock Live (online)", "Livestream pass")));

        ticket.findViewById(R.id.tvTicketDetail).performClick();
        Activity info = Screens.start(Links.started(ticket, EventTicketInfoActivity_.class));
        assertTrue(Screens.texts(info).contains("LV7004500031"));

        ticket.findViewById(R.id.rlViewEvent).performClick();
        // The event request goes out on another thread, so the test waits until the backend has
        // recorded it before reading it.
        Links.await(() -> backend.lastCall("GET", "/v1.0/events/") != null);
        Backend.Call event = backend.lastCall("GET", "/v1.0/events/");
        assertNotNull(event);
        assertEquals("api.zalvotia.vn", event.host);
        // The recorded path ends in the event id and a trailing slash; lastCall matched it by the
        // shorter prefix given.
        assertEquals("/v1.0/events/5530/", event.path);
        Activity page = Screens.start(Links.started(ticket, EventWebViewActivity_.class));
        assertEquals("https://zalvotia.vn/event/indie-rock-live-online-5530", page.getIntent().getStringExtra("url"));
    }
}
