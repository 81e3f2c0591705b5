/*
 * Robolectric tests cover buying vouchers and using them, with a logged-in session against the
 * Backend test server. The purchase test goes through the whole flow. It browses the movies tab's
 * cinema chains, confirms a chain, picks two vouchers and pays at the gateway web view. It then
 * reads the result screen and the tickets tab. Other tests open a success deep link or a voucher
 * detail directly. Screens are followed by taking the intent one screen started (Links.started)
 * and starting it with Screens.start. Asynchronous loads are waited on with Links.await over
 * visible texts. Assertions compare the screens with the backend's data rows (row) and its
 * recorded calls (markUsed).
 */
package zalvotia.event.user.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import zalvotia.backend.Backend;
import zalvotia.backend.Movies;
import zalvotia.event.user.R;
import zalvotia.event.user.Screens;
import zalvotia.event.user.Session;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.api.response.voucher.Voucher;
import zalvotia.event.user.flutter.TkbFlutterActivity;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.VoucherNewOrder;
import zalvotia.event.user.ui.main.MainActivity_;
import zalvotia.event.user.ui.main.TabBarView;
import zalvotia.event.user.ui.moviebooking.MoviePaymentGatewayWebViewActivity_;
import zalvotia.event.user.ui.moviebooking.PaymentMethodActivity_;
import zalvotia.event.user.ui.ticket.voucher.VoucherTicketSuccessActivity_;
import zalvotia.event.user.ui.voucher.VoucherActivity_;
import zalvotia.event.user.ui.voucher.VoucherDetailActivity_;

@RunWith(RobolectricTestRunner.class)
public class VoucherTest {
    /**
     * Started and logged into before each test; row() and markUsed() read its data and calls.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        // Logging in needs the backend just started, so this order must stay.
        Session.logIn(backend);
    }

    /**
     * The unchecked cast throws ClassCastException if the key does not hold a list of maps.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> row(String key, String id) {
        for (Map<String, Object> row : (List<Map<String, Object>>) backend.get(key)) {
            // Ids are compared as strings, so a numeric 4302 and "4302" both match "4302".
            if (String.valueOf(row.get("id")).equals(id)) {
                return row;
            }
        }
        // Null when no row matches. Returned rows are the backend's own maps, so a put changes its
        // data, as the already-used test does.
        return null;
    }

    /** The movies tab's cinemas view, once it lists the chains that sell vouchers. */
    private Activity cinemaChains() {
        Activity main = Screens.start(Links.started(Links.open("tbox://movies"), MainActivity_.class));
        // Switches the movies tab to its cinemas view.
        main.findViewById(R.id.lnCinema).performClick();
        RecyclerView chains = main.findViewById(R.id.cinemaVoucherList);
        // The chain list loads asynchronously; waiting for "CGV" ensures rows exist before any
        // click on them.
        Links.await(() -> Screens.texts(chains).contains("CGV"));
        return main;
    }

    @Test
    public void theVoucherConfirmationSurvivesTheScreenBeingRecreated() {
        Activity main = cinemaChains();
        ((RecyclerView) main.findViewById(R.id.cinemaVoucherList)).getChildAt(0).performClick();
        Screens.settle();
        // recreate() destroys and rebuilds the activity; the dialog text must still be found
        // afterwards.
        main.recreate();
        Screens.settle();
        assertTrue(Screens.dialogTexts().contains("Buy tickets"));
    }

    @Test
    public void twoVouchersArePaidAtTheGatewayAndThePaidResultListsThem() {
        // the movies tab's cinemas view lists the chains that sell vouchers; a chain's row asks to confirm first
        Activity main = cinemaChains();
        RecyclerView chains = main.findViewById(R.id.cinemaVoucherList);
        // Exact order and duplicates matter: two chains appear twice under the same name.
        assertEquals(List.of("CGV", "CGV Cinemas", "Lotte Cinema", "Lotte Cinema"), Screens.texts(chains));
        chains.getChildAt(0).performClick();
        Screens.settle();
        // Confirming in the dialog is what starts VoucherActivity_.
        Screens.dialog().findViewById(R.id.btnVoucherConfirm).performClick();
        Activity shop = Screens.start(Links.started(main, VoucherActivity_.class));
        Links.await(() -> Screens.texts(shop).contains("CGV 2D ticket"));
        assertTrue(Screens.texts(shop).contains("CGV popcorn combo"));

        RecyclerView types = shop.findViewById(R.id.rvListVoucher);
        // The first voucher type's up arrow; two clicks make a quantity of two.
        View up = types.getChildAt(0).findViewById(R.id.ivUpVoucher);
        up.performClick();
        up.performClick();
        shop.findViewById(R.id.btnSubmitVoucher).performClick();
        // Submitting starts the payment method screen with the new order.
        Intent payment = Links.started(shop, PaymentMethodActivity_.class);

        assertNotNull(payment);
        assertTrue(payment.getBooleanExtra("isVoucher", false));
        VoucherNewOrder order = Parcels.unwrap(payment.getParcelableExtra("voucherNewOrder"));
        String id = order.getVoucherOrder().getId();
        // Grand total for the two vouchers; delta 0 requires the exact amount.
        assertEquals(170000.0, order.getVoucherOrder().getGrandTotal(), 0);

        // the first method (ATM card), the contact, the rules ticked by their label, then Pay: the gateway's page
        Activity checkout = Screens.start(payment);
        ((EditText) checkout.findViewById(R.id.editEmail)).setText("lan.nguyen@example.com");
        ((EditText) checkout.findViewById(R.id.editPhoneNumber)).setText("0901234567");
        // Clicking the label ticks the rules; together with email and phone this enables Pay.
        checkout.findViewById(R.id.tvRuleLabel).performClick();
        assertTrue(checkout.findViewById(R.id.btnCheckOut).isEnabled());
        checkout.findViewById(R.id.btnCheckOut).performClick();
        WebView gateway = Screens.start(Links.started(checkout, MoviePaymentGatewayWebViewActivity_.class)).findViewById(R.id.webView);
        // The gateway URL is the backend's movie_payment_gateway base, then "/", the order id and
        // "?method=atm"; for order 4301 that is base/4301?method=atm.
        assertEquals(backend.get("movie_payment_gateway") + "/" + id + "?method=atm", shadowOf(gateway).getLastLoadedUrl());
        // Before payment the order's backend row waits for online payment.
        assertEquals("online_waiting_for_payment", row("voucher_orders", id).get("payment_status"));

        Movies.markPaid(backend, id); // the gateway takes the payment and returns to the app
        // Feeds the web view client the success URL, the order id then "-" then the chain name, as
        // a redirect from the gateway would.
        shadowOf(gateway).getWebViewClient().shouldOverrideUrlLoading(gateway, "tbox://voucherpayment/success/" + id + "-CGV");
        Activity result = Screens.start(Links.started(checkout, VoucherTicketSuccessActivity_.class));
        // The result loads asynchronously; the line shows the chain and the quantity of two.
        Links.await(() -> Screens.texts(result).contains("CGV voucher (x2)"));
        // The message argument prints every text on failure; the transaction is "TX-" plus the
        // order id.
        assertTrue(Screens.texts(result).toString(), Screens.texts(result).containsAll(List.of("TX-" + id, "Domestic ATM card")));

        result.findViewById(R.id.tvOpenVoucherList).performClick();
        Activity tickets = Screens.start(Links.started(result, MainActivity_.class));
        ViewPager tabs = tickets.findViewById(R.id.view_pager);
        // The voucher list link lands on the mytix tab.
        assertEquals("mytix", tickets.<TabBarView>findViewById(R.id.tab_bar_view).getScreenName(tabs.getCurrentItem()));
        Intent ticketsPage = Links.started(tickets, TkbFlutterActivity.class); // as the tab's own tap opens it
        // The first params entry is the Flutter route.
        assertEquals("/my_ticket_page", ticketsPage.getStringArrayExtra("params")[0]);
        // The backend's vouchers list held two before the purchase, so two more means each paid
        // voucher was issued.
        assertEquals(2, ((List<?>) backend.get("vouchers")).size() - 2);
    }

    @Test
    public void aFailedPurchaseOpensTheVoucherDetailWithTheError() {
        // Opens the success link for order 4302 directly, with no purchase in this test; the chain
        // name contains a space.
        Activity result = Screens.start(Links.started(Links.open("tbox://voucherpayment/success/4302-Lotte Cinema"),
                VoucherTicketSuccessActivity_.class));
        // The wait ends once the transaction id from the backend data is shown.
        Links.await(() -> Screens.texts(result).contains("TX-4302-1200"));

        result.findViewById(R.id.tvOpenVoucherList).performClick();
        Activity detail = Screens.start(Links.started(result, VoucherDetailActivity_.class));

        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail)
                .contains("1 voucher(s) could not be issued. Your payment will be refunded."));
    }

    private Activity openVoucher(String id) throws Exception {
        // the voucher as the tickets list hands it over: its row of the app's own listMyVouchers answer
        Voucher voucher = ApiClientMovie.getServiceMovie().getMyVouchers(new QueryContainerBuilder()).execute()
                .body().getData().getListVouchers().stream().filter(row -> row.getId().equals(id)).findFirst().get();
        // get() on the Optional throws NoSuchElementException when no listed voucher has that id.
        // The detail screen receives the voucher object from this listMyVouchers answer.
        Activity detail = Screens.start(VoucherDetailActivity_.intent(RuntimeEnvironment.getApplication()).voucher(voucher).get());
        // The detail is ready once the voucher's code is shown.
        Links.await(() -> Screens.texts(detail).contains(voucher.getCode()));
        return detail;
    }

    @Test
    public void voucherDetailCopiesTheCodeAndMarksItUsedWhichStaysAfterAReload() throws Exception {
        Activity detail = openVoucher("v-501");
        assertTrue(Screens.texts(detail).containsAll(List.of("CGV2D58812734", "4471", "Order ID: TX-4301-8810")));

        detail.findViewById(R.id.onCopyVoucherCode).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying places the code as the clip's first item.
        assertEquals("CGV2D58812734", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(Screens.texts(detail).contains("Copied"));

        detail.findViewById(R.id.onMakeUsedVoucher).performClick();
        // Waits until layVoucherUnused shows, then checks that the backend row was marked used.
        Links.await(() -> detail.findViewById(R.id.layVoucherUnused).getVisibility() == View.VISIBLE);
        assertEquals(true, row("vouchers", "v-501").get("is_used"));

        // Reopening fetches the voucher again from the API, so its state comes from the backend
        // row, not the earlier screen.
        Activity reloaded = openVoucher("v-501");
        assertEquals(View.VISIBLE, reloaded.findViewById(R.id.layVoucherUnused).getVisibility());
        assertEquals(View.GONE, reloaded.findViewById(R.id.tvVoucherUsed).getVisibility());
    }

    @Test
    public void aVoucherAlreadyUsedElsewhereCannotBeMarkedUsedAgain() throws Exception {
        Activity detail = openVoucher("v-501");
        // Changes the backend row behind the open screen, whose voucher was loaded before the
        // change.
        row("vouchers", "v-501").put("is_used", true); // used from another phone meanwhile

        detail.findViewById(R.id.onMakeUsedVoucher).performClick();
        // markUsed() is called again on each check until a markVoucherUsed call has been recorded
        // and answered.
        Links.await(() -> markUsed() != null && markUsed().reply != null);

        // The reply body must carry voucher_already_used; on failure the message shows the body
        // and the screen texts.
        assertTrue(markUsed().reply.body + Screens.texts(detail), markUsed().reply.body.contains("voucher_already_used"));
        // After the refusal the screen shows tvVoucherUsed.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvVoucherUsed).getVisibility());
    }

    /**
     * Returns the first recorded call whose body mentions markVoucherUsed, or null; every call is
     * scanned on each use.
     */
    private Backend.Call markUsed() {
        for (Backend.Call call : backend.calls()) {
            if (call.body.contains("markVoucherUsed")) {
                return call;
            }
        }
        return null;
    }
}
