/*
 * Robolectric tests of how DeepLinks resolves the links a payment app or gateway returns through.
 * target builds the intent for a link, route names where that intent goes (a Flutter route or an
 * activity class), and open returns every intent opened, the last one being where the user lands.
 * ZaloPay and gateway returns become the /open_web_view route, with the page to load as the second
 * element of the "params" extra. Movie, voucher and pocket returns open a result screen on success
 * and the payment-method screen on failure or cancel, taking their ids from the link's last path
 * segment.
 */
package zalvotia.event.user.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalvotia.backend.Backend;
import zalvotia.event.user.models.MovieModels.Merchant;
import zalvotia.event.user.ui.moviebooking.PaymentMethodActivity_;
import zalvotia.event.user.ui.ticket.movies.MovieTicketDetailActivity_;
import zalvotia.event.user.ui.ticket.voucher.VoucherTicketSuccessActivity_;
import zalvotia.event.user.ui.topup.PocketSuccessActivity_;

/** H6: coming back from a payment app or gateway through its return link. */
@RunWith(RobolectricTestRunner.class)
public class PaymentReturnTest {
    @Before
    public void setUp() {
        // A fresh backend per test; the whitelist check below depends on the remote config it
        // serves.
        Backend.start();
    }

    @Test
    public void aZaloPayReturnOpensTheBookingConfirmationOnTheFlutterWebPage() {
        // A ZaloPay return carries its result in the query string and has no page after
        // booking-success/.
        Intent confirm = DeepLinks.target("tbox://booking-success/?code=1&appTransID=241211_77&zpTransToken=zp-9"
                + "&transactionId=tx-5");
        assertEquals("/open_web_view", DeepLinks.route(confirm));
        // The confirm URL renames the query: code becomes status, appTransID becomes apptransid
        // and zpTransToken becomes transToken, transactionId is kept, and platform=android is
        // appended; so code=1, appTransID=241211_77 gives status=1 and apptransid=241211_77.
        assertEquals("https://api-v2.tixhub.example/event/api/v1/bookings/zalo-pay/confirm?status=1"
                + "&apptransid=241211_77&transToken=zp-9&transactionId=tx-5&platform=android",
                confirm.getStringArrayExtra("params")[1]);

        // The gateway form puts a whole URL after booking-success/, and that URL is passed on
        // unchanged as the page to load.
        Intent gateway = DeepLinks.target("tbox://booking-success/https://zalvotia.vn/orders/88/success");
        assertEquals("/open_web_view", DeepLinks.route(gateway));
        assertEquals("https://zalvotia.vn/orders/88/success", gateway.getStringArrayExtra("params")[1]);

        // a ZaloPay return without its transaction stays on the home
        List<Intent> opened = DeepLinks.open("tbox://booking-success/?code=-1&zpTransToken=zp-9");
        // The last opened intent is where the user ends up; with code=-1 and no appTransID the
        // link only reaches the home route.
        assertEquals("/home_page", DeepLinks.route(opened.get(opened.size() - 1)));

        // a return page on a site that remote config's whitelist doesn't name stays on the home
        opened = DeepLinks.open("tbox://booking-success/https://pay.elsewhere.example/orders/88/success");
        assertEquals("/home_page", DeepLinks.route(opened.get(opened.size() - 1)));
    }

    @Test
    public void moviesVouchersAndPocketReturnsOpenTheirResult() {
        Intent movie = DeepLinks.target("tbox://moviepayment/success/ORD1");
        assertEquals(MovieTicketDetailActivity_.class.getName(), DeepLinks.route(movie));
        assertEquals("ORD1", movie.getStringExtra("orderID"));

        // The segment "77-CGV" is split at the hyphen into the order id "77" and the merchant name
        // after it.
        Intent voucher = DeepLinks.target("tbox://voucherpayment/success/77-CGV");
        assertEquals(VoucherTicketSuccessActivity_.class.getName(), DeepLinks.route(voucher));
        assertEquals("77", voucher.getStringExtra("orderID"));
        Merchant merchant = org.parceler.Parcels.unwrap(voucher.getParcelableExtra("merchant"));
        assertEquals("CGV", merchant.getName());

        // Here the two parts are the order id and the event id, so "99-12" gives orderID "99" and
        // eventID "12".
        Intent pocket = DeepLinks.target("tbox://pocketpayment/success/99-12");
        assertEquals(PocketSuccessActivity_.class.getName(), DeepLinks.route(pocket));
        assertEquals("99", pocket.getStringExtra("orderID"));
        assertEquals("12", pocket.getStringExtra("eventID"));
    }

    @Test
    public void failedAndCanceledPaymentsGoBackToThePaymentMethods() {
        // The message query parameter is URL-decoded, so "Card%20declined" arrives as "Card
        // declined".
        Intent failed = DeepLinks.target("tbox://moviepayment/failure/ORD1?message=Card%20declined");
        assertEquals(PaymentMethodActivity_.class.getName(), DeepLinks.route(failed));
        assertEquals("Card declined", failed.getStringExtra("paymentFailureError"));

        Intent noMessage = DeepLinks.target("tbox://pocketpayment/failure/99-12");
        assertEquals(PaymentMethodActivity_.class.getName(), DeepLinks.route(noMessage));
        // A failure without a message still gets a non-empty error text to show.
        assertTrue(noMessage.getStringExtra("paymentFailureError").length() > 0);

        Intent canceled = DeepLinks.target("tbox://voucherpayment/cancel/77-CGV");
        assertEquals(PaymentMethodActivity_.class.getName(), DeepLinks.route(canceled));
        // A cancel is not an error, so no failure text is set.
        assertNull(canceled.getStringExtra("paymentFailureError"));

        // without an order the movie return stays on the home
        assertEquals("/home_page", DeepLinks.route(DeepLinks.target("tbox://moviepayment")));
    }
}
