package zalvotia.event.user.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalvotia.backend.Backend;
import zalvotia.event.user.R;
import zalvotia.event.user.Screens;
import zalvotia.event.user.Session;
import zalvotia.event.user.ui.ticket.events.EventTicketDetailContainerActivity_;
import zalvotia.event.user.ui.ticket.events.EventTicketInfoActivity_;

@RunWith(RobolectricTestRunner.class)
public class EventTicketTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        Session.logIn(backend);
    }

    @Test
    public void ticketLinkShowsTheTicketsQrAndBarcodeThenItsInfo() {
        Activity hub = Links.open("tbox://mytix/e-70021");
        // Links.started waits up to 10 s, since the hub starts the home first and the ticket
        // screen later.
        Activity ticket = Screens.start(Links.started(hub, EventTicketDetailContainerActivity_.class));

        assertTrue(ticket instanceof EventTicketDetailContainerActivity_);
        List<String> texts = Screens.texts(ticket);
        assertTrue(texts.toString(), texts.containsAll(List.of("JZ7002100011", "VIP", "A-12", "17")));
        Result bar = Codes.read(ticket.findViewById(R.id.imgBarCode));
        assertEquals(BarcodeFormat.CODE_128, bar.getBarcodeFormat());
        assertEquals("JZ7002100011", bar.getText());
        // Selecting the QR option swaps the displayed image; settling makes sure it is drawn
        // before decoding.
        ticket.findViewById(R.id.rbQrCode).performClick();
        Screens.settle();
        Result qr = Codes.read((ImageView) ticket.findViewById(R.id.imgQRCode));
        assertEquals(BarcodeFormat.QR_CODE, qr.getBarcodeFormat());
        assertEquals("JZ7002100011", qr.getText());

        ticket.findViewById(R.id.tvTicketDetail).performClick();
        Screens.settle();
        Activity info = Screens.next(ticket);
        assertTrue(info instanceof EventTicketInfoActivity_);
        assertTrue(Screens.texts(info).containsAll(List.of("JZ7002100011", "Nguyen Lan", "0901234567", "lan.nguyen@example.com")));
    }

    @Test
    public void anotherUsersOrderOpensNoTicket() {
        Activity hub = Links.open("tbox://mytix/e-70099");

        // The orders reply holds only the user's own order, which shows the lookup ran and found
        // no match for the linked id.
        assertTrue(backend.lastCall("GET", "/v1.0/me/orders").reply.body.contains("70021"));
        // Null here means the 10 s wait in Links.started ended with no ticket screen started.
        assertNull(Links.started(hub, EventTicketDetailContainerActivity_.class));
    }
}
