/*
 * Robolectric tests of movie booking, from a deep-linked movie page through the seat map, the
 * payment screen and its hold countdown to each payment path. setUp marks first use as done,
 * grants fine location and logs a user in against a fresh Backend. seatMap reaches the 19:30
 * showing's seat map, pickAndCheckOut taps seats and buys, and pay fills in the contact, ticks the
 * terms box and checks out, so the tests call them in that order. Results, services and started
 * activities are driven by hand through Robolectric shadows, and the tests check the orders the
 * backend holds and the dialogs or toasts that are shown.
 */
package zalvotia.event.user.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalvotia.backend.Backend;
import zalvotia.backend.Momo;
import zalvotia.backend.Movies;
import zalvotia.event.user.R;
import zalvotia.event.user.Screens;
import zalvotia.event.user.Session;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.service.CountDownService;
import zalvotia.event.user.ui.moviebooking.MoviePaymentGatewayWebViewActivity_;
import zalvotia.event.user.ui.moviebooking.PaymentCreditCardActivity_;
import zalvotia.event.user.ui.moviebooking.PaymentMethodActivity_;
import zalvotia.event.user.ui.ticket.movies.MovieTicketDetailActivity_;
import zalvotia.event.user.ui.moviebooking.SeatMapActivity_;
import zalvotia.event.user.utils.MomoHelper;
import zalvotia.event.user.utils.ToastUtils;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    /**
     * Holds the movie orders, showings, seat plan and remote config that the tests change and read
     * back.
     */
    private Backend backend;
    private ZalvoTiaApplication app;

    @Before
    public void setUp() {
        backend = Backend.start();
        app = (ZalvoTiaApplication) RuntimeEnvironment.getApplication();
        // Marked as a returning install before any screen starts.
        app.getSharePref().isFirstTimeUse().put(false);
        // Granted up front so that screens asking for location get it without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Session.logIn(backend);
    }

    /** The River Song's 19:30 showing at Galaxy Nguyen Du tomorrow, chosen from the movie's showtimes. */
    private Activity seatMap() {
        // Tap.await waits until the given text shows on the activity and returns that activity;
        // here it waits for the deep-linked movie page.
        Activity details = Tap.await(Tap.deepLink("tbox://movie/river-song"), "Buy tickets");
        Tap.await(details, "The River Song (2026)");
        details.findViewById(R.id.btnBuyTicket).performClick();
        Screens.settle();
        // Tapping the 19:30 showtime starts the seat map, which Screens.next then returns.
        Tap.on(Tap.await(details, "19:30"), "19:30");
        Activity seatMap = Screens.next(details);
        // String.valueOf(seatMap) is the failure message, so a failure shows what actually opened.
        assertTrue(String.valueOf(seatMap), seatMap instanceof SeatMapActivity_);
        return seatMap;
    }

    /**
     * Seats are given as one row and a list of column numbers; each is tapped in turn on the seat
     * view.
     */
    private Activity pickAndCheckOut(Activity seatMap, int row, int... cols) {
        for (int col : cols) {
            Tap.seat(seatMap.findViewById(R.id.seat_view), row, col);
        }
        // The buy button is found by its text, which comes from the string resource.
        Tap.on(seatMap, seatMap.getString(R.string.movie_text_buy_ticket));
        // This is null when checkout opens nothing, as it does when a seat was taken in the
        // meantime.
        return Screens.next(seatMap);
    }

    /** Runs the hold countdown the payment screen started, for the given seconds. */
    private void countDown(int seconds) {
        // The payment screen's start of CountDownService is only recorded, so the test takes that
        // intent and runs the service itself.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(CountDownService.class.getName(), service.getComponent().getClassName());
        // Creates the service with the recorded intent and delivers a start command with flags 0
        // and start id 1.
        Robolectric.buildService(CountDownService.class, service).create().startCommand(0, 1);
        // Moves the main looper's clock forward by the given seconds and runs every task that
        // falls due.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Screens.settle();
    }

    /** Enters the contact, ticks the terms box and checks out with the method chosen (the first one at the start). */
    private void pay(Activity payment) {
        ((EditText) payment.findViewById(R.id.editEmail)).setText("lan.nguyen@example.com");
        ((EditText) payment.findViewById(R.id.editPhoneNumber)).setText("0901234567");
        CheckBox rules = payment.findViewById(R.id.checkboxRules);
        rules.performClick();
        Screens.settle();
        // The click has to tick the box before the check-out button is tried.
        assertTrue(rules.isChecked());
        assertTrue(payment.findViewById(R.id.btnCheckOut).isEnabled());
        payment.findViewById(R.id.btnCheckOut).performClick();
        Screens.settle();
    }

    @Test
    public void theGatewayPageOpensAndItsFailureRedirectSaysThePaymentFailed() {
        Activity payment = pickAndCheckOut(seatMap(), 2, 3);
        pay(payment);
        // Gateway payment starts its web view for a result, so its outcome comes back to the
        // payment screen through that result.
        Intent started = shadowOf(payment).getNextStartedActivityForResult().intent;
        Activity gateway = Screens.start(started);
        assertTrue(String.valueOf(gateway), gateway instanceof MoviePaymentGatewayWebViewActivity_);
        android.webkit.WebView web = gateway.findViewById(R.id.webView);
        String id = (String) Movies.orders(backend).get(0).get("id");
        // The page loaded is the backend's gateway address, then "/" and the new order's id, then
        // ?method=atm, atm being the method selected at the start.
        assertEquals(backend.get("movie_payment_gateway") + "/" + id + "?method=atm", shadowOf(web).getLastLoadedUrl());

        // Navigating to the failure return link makes the gateway screen finish with a result.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tbox://moviepayment/failure/" + id);
        assertTrue(gateway.isFinishing());
        // The gateway's result is handed to the payment screen by hand, as the system would
        // deliver it.
        shadowOf(payment).receiveResult(started, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        Screens.settle();
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains(payment.getString(R.string.movie_failed_payment)));
        // A failed payment leaves the order waiting for payment; it is not cancelled.
        assertEquals("online_waiting_for_payment", Movies.orders(backend).get(0).get("status"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theSuccessRedirectOpensTheETicketWhichWaitsUntilTheOrderIsPaid() {
        ((Map<String, Object>) backend.get("remote_config")).put("interval_reload_order", "1"); // poll every second
        pickAndCheckOut(seatMap(), 2, 3);
        String id = (String) Movies.orders(backend).get(0).get("id");
        // The success return link opens the ticket detail directly with the order id taken from
        // the link.
        Activity ticket = Tap.deepLink("tbox://moviepayment/success/" + id);
        assertTrue(String.valueOf(ticket), ticket instanceof MovieTicketDetailActivity_);
        // Until the backend marks the order paid, the ticket shows the waiting-for-payment text.
        Tap.await(ticket, ticket.getString(R.string.movie_ticket_waiting_for_payment));
        assertTrue(Screens.texts(ticket).toString(), Screens.texts(ticket).contains(ticket.getString(R.string.movie_ticket_waiting_for_payment)));

        Movies.markPaid(backend, id);
        // With reloads every second, the ticket picks up the paid order and shows its ticket id
        // CK1001.
        Tap.await(ticket, ticket.getString(R.string.movie_ticket_ID, "CK1001"));
        assertTrue(Screens.texts(ticket).toString(), Screens.texts(ticket).contains(ticket.getString(R.string.movie_ticket_ID, "CK1001")));
    }

    @Test
    public void theHostStartedCardFormGroupsTheNumberAndContinuesToTheTicket() {
        // Started straight from its intent builder, as a host screen starts the card form.
        Activity form = Screens.start(PaymentCreditCardActivity_.intent(app).get());
        EditText number = form.findViewById(R.id.editCardNumber);
        number.setText("4111111111111111");
        // Sixteen digits are shown in four groups of four, separated by spaces.
        assertEquals("4111 1111 1111 1111", number.getText().toString());
        form.findViewById(R.id.btnContinuteCheckOut).performClick();
        // Continue starts the ticket detail whatever card number was typed.
        assertEquals(MovieTicketDetailActivity_.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNinthSeatIsRefusedWithTheLimit() {
        Activity seatMap = seatMap();
        // Eight seats in row 3 reach the limit without any dialog appearing.
        for (int col = 1; col <= 8; col++) {
            Tap.seat(seatMap.findViewById(R.id.seat_view), 3, col);
        }
        assertTrue(Screens.dialogTexts().isEmpty());
        // The ninth seat, here in row 4, is refused with the limit dialog and is not selected.
        Tap.seat(seatMap.findViewById(R.id.seat_view), 4, 1);
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("You can select at most 8 seats."));
    }

    @Test
    public void aSoldOutShowingSaysItCantBeBooked() {
        // the cinema's counter has sold every seat of the showing
        Map<String, Object> plan = backend.get("movie_seat_plan");
        // Every seat name is the row label followed by its number, so a row "A" with 10 seats per
        // row gives A1 to A10.
        List<String> all = new java.util.ArrayList<>();
        for (Object row : (List<?>) plan.get("rows")) {
            for (int i = 1; i <= ((Number) plan.get("seats_per_row")).intValue(); i++) {
                all.add(row + String.valueOf(i));
            }
        }
        // Every seat is listed as sold on the first showing, the one the seat map then opens.
        backend.<List<Map<String, Object>>>get("movie_showings").get(0).put("sold", all);

        Activity seatMap = seatMap();
        assertTrue(Screens.texts(seatMap).toString(), Screens.texts(seatMap).contains(seatMap.getString(R.string.movies_detail_booking_close)));
    }

    @Test
    public void seatsPickedOnTheMapAreHeldByANewOrder() {
        // Row 2 is lettered B, so columns 3 and 4 become the seats B3 and B4.
        Activity payment = pickAndCheckOut(seatMap(), 2, 3, 4);

        assertTrue(String.valueOf(payment), payment instanceof PaymentMethodActivity_);
        List<Map<String, Object>> orders = Movies.orders(backend);
        assertEquals(1, orders.size());
        assertEquals(List.of("B3", "B4"), orders.get(0).get("seat_names"));
        assertTrue(Screens.texts(payment).toString(), Screens.texts(payment).containsAll(
                List.of("Galaxy Nguyen Du - Room 3", "B3, B4", "Standard (x2)")));
    }

    @Test
    public void theSeatDetailsKeepTheirLinesWhenTheScreenIsRecreated() {
        Activity seatMap = seatMap();
        Tap.seat(seatMap.findViewById(R.id.seat_view), 2, 3);
        seatMap.findViewById(R.id.viewInfoSeatBooked).performClick();
        Screens.settle();
        List<String> lines = Screens.dialogTexts();
        // recreate destroys the activity and builds it again, and the dialog's lines must be the
        // same before and after.
        seatMap.recreate();
        Screens.settle();
        assertEquals(lines, Screens.dialogTexts());
    }

    @Test
    public void aSeatHeldByOneOrderCantBeTakenByAnother() {
        Activity first = seatMap();
        // A second seat map for the same showing, as another user would see it.
        Activity second = Screens.start(first.getIntent());
        pickAndCheckOut(first, 2, 3);
        // Both maps pick B3; the first checkout holds it, so the second is refused.
        Activity none = pickAndCheckOut(second, 2, 3);

        assertTrue(String.valueOf(none), none == null);
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("Seat B3 has just been booked by someone else."));
        // The refused checkout created no order, so the backend still has exactly one.
        assertEquals(1, Movies.orders(backend).size());
    }

    @Test
    public void whenTheHoldEndsThePaymentScreenSaysSoAndTheSeatsReturn() {
        // A three-second hold, so the countdown ends within the test.
        backend.data().put("movie_hold_seconds", 3L);
        Activity payment = pickAndCheckOut(seatMap(), 2, 3);
        // After two of the three seconds the timer shows 00:01, or 00:00 if it has already ticked
        // again.
        countDown(2);
        assertTrue(Screens.texts(payment).toString(), Screens.texts(payment).contains("00:00")
                || Screens.texts(payment).contains("00:01"));
        // Two more seconds puts the clock past the three-second hold, so the time-out dialog
        // appears.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.settle();
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains(payment.getString(R.string.booking_time_out_message)));
        // Confirming the time-out cancels the order, which frees its seats, and returns to the
        // seat map.
        Screens.click(Screens.dialog().getWindow().getDecorView(), payment.getString(R.string.understand_button));
        assertEquals("cancelled", Movies.orders(backend).get(0).get("status"));
        assertTrue(Screens.next(payment) instanceof SeatMapActivity_);
    }

    @Test
    public void momoCantBeHadHereSoTheOrderStaysUnpaid() {
        Activity payment = pickAndCheckOut(seatMap(), 2, 3);
        Tap.on(payment, "MoMo e-wallet");
        pay(payment);
        // the payment URL goes to the MoMo app, with the app's return links; there is no MoMo app to open it
        String sent = backend.lastCall("POST", "/v1/graphql/query").body;
        // The payment request sent to the backend carries make_payment and the app's movie success
        // return link.
        assertTrue(sent, sent.contains("make_payment") && sent.contains("tbox://moviepayment/success/"));
        // No activity is started, because no installed app answers the MoMo payment URL.
        assertEquals(null, shadowOf(payment).getNextStartedActivity());
        assertEquals("online_waiting_for_payment", Movies.orders(backend).get(0).get("status"));
        // The order keeps momo as its payment method while it stays unpaid.
        assertEquals("momo", ((Map<?, ?>) Movies.orders(backend).get(0).get("payment_method")).get("method"));
    }

    /** Remote config's payment_method sends MoMo in-app (its SDK's flow): with no MoMo app here the user is told
     *  so, and the order stays unpaid. */
    @Test
    @SuppressWarnings("unchecked")
    public void momoInAppSaysThereIsNoMomoAppAndTheOrderStaysUnpaid() {
        ((Map<String, Object>) backend.get("remote_config")).put("payment_method", Map.of("momo", Map.of("use_sdk", true)));
        // Cleared so that the toast read below can only come from this payment.
        ToastUtils.toastError = null;
        Activity payment = pickAndCheckOut(seatMap(), 2, 3);
        Tap.on(payment, "MoMo e-wallet");
        pay(payment);

        // The use_sdk flag from remote config is passed on in the payment request.
        assertTrue(backend.lastCall("POST", "/v1/graphql/query").body.contains("\"use_sdk\":true"));
        assertEquals(payment.getString(R.string.no_install_app_momo), ((android.widget.TextView) ToastUtils.toastError
                .getContentView().findViewById(R.id.tvErrorToast)).getText().toString());
        assertEquals("online_waiting_for_payment", Movies.orders(backend).get(0).get("status"));
    }

    /** MoMo in-app with the MoMo app here: Pay opens it with the order; a token MoMo never issued is refused with
     *  the server's message, the order unpaid; the token it answers once its user approves pays the order, and the
     *  e-ticket opens. */
    @Test
    @SuppressWarnings("unchecked")
    public void momoInAppPaysWithTheTokenTheMomoAppAnswers() throws Exception {
        ((Map<String, Object>) backend.get("remote_config")).put("payment_method", Map.of("momo", Map.of("use_sdk", true)));
        // Registering a package under MoMo's package name makes the app count as installed.
        PackageInfo momo = new PackageInfo();
        momo.packageName = MomoHelper.MOMO_PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(momo);
        ToastUtils.toastError = null;
        Activity payment = pickAndCheckOut(seatMap(), 2, 3);
        Tap.on(payment, "MoMo e-wallet");
        pay(payment);
        // The MoMo app is started for a result; its JSON parameter carries the order id and the
        // amount it asks MoMo to charge.
        Intent momoApp = shadowOf(payment).getNextStartedActivityForResult().intent;
        JSONObject request = new JSONObject(momoApp.getStringExtra(MomoHelper.EXTRA_JSON_PARAM));
        String id = (String) Movies.orders(backend).get(0).get("id");
        assertEquals(id, request.getString("orderId"));

        // Status 0 with a token MoMo never issued: the backend refuses it and the order stays
        // unpaid.
        shadowOf(payment).receiveResult(momoApp, Activity.RESULT_OK, new Intent().putExtra("status", 0)
                .putExtra("data", "momo-forged").putExtra("phonenumber", "0901234567"));
        Screens.settle();
        assertEquals("MoMo could not confirm this payment. You have not been charged.", ((android.widget.TextView) ToastUtils
                .toastError.getContentView().findViewById(R.id.tvErrorToast)).getText().toString());
        assertEquals("online_waiting_for_payment", Movies.orders(backend).get(0).get("status"));

        // After a refused token the check-out button is enabled again, so the user can retry.
        assertTrue(payment.findViewById(R.id.btnCheckOut).isEnabled());
        payment.findViewById(R.id.btnCheckOut).performClick(); // again, and MoMo's user approves this time
        Screens.settle();
        momoApp = shadowOf(payment).getNextStartedActivityForResult().intent;
        // The amount comes from the first request; Momo.approve issues the token the backend
        // accepts for this order and amount.
        String token = Momo.approve(backend, id, request.getLong("amount"));
        shadowOf(payment).receiveResult(momoApp, Activity.RESULT_OK, new Intent().putExtra("status", 0)
                .putExtra("data", token).putExtra("phonenumber", "0901234567"));
        Screens.settle();
        // The accepted token completes the order, and the payment screen opens the ticket for that
        // order id.
        assertEquals("completed", Movies.orders(backend).get(0).get("status"));
        Intent ticket = shadowOf(payment).getNextStartedActivity();
        assertEquals(MovieTicketDetailActivity_.class.getName(), ticket.getComponent().getClassName());
        assertEquals(id, ticket.getStringExtra("orderID"));
        // The payment screen finishes once it has opened the ticket.
        assertTrue(payment.isFinishing());
    }
}
