/*
 * Drives the event web page that the Flutter home opens through goto_event_detail_page, with a
 * backend and a logged-in session set up before each test. openEventPage makes that call and
 * starts the EventWebViewActivity_ it requested; bridge fetches the object the page registered as
 * WebAppInterface, and the tests call its methods as the page's JavaScript would. After each step
 * the tests settle the screens and check the screen started, the backend calls made or the view
 * state. The payment test also reads an order record held by the backend and checks its status
 * afterwards.
 */
package zalvotia.event.user.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zalvotia.backend.Backend;
import zalvotia.backend.Momo;
import zalvotia.event.user.Flutter;
import zalvotia.event.user.R;
import zalvotia.event.user.Screens;
import zalvotia.event.user.Session;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.ui.base.BaseWebViewActivity;
import zalvotia.event.user.ui.event.BookingSuccessActivity_;
import zalvotia.event.user.ui.event.EventWebViewActivity_;
import zalvotia.event.user.ui.livestream.LiveStreamActivity_;
import zalvotia.event.user.utils.MomoHelper;

/** C2, C3: the event page opened from the Flutter home, and what its JavaScript bridge does. */
@RunWith(RobolectricTestRunner.class)
public class EventPageTest {
    private static final String PAGE = "https://zalvotia.vn/event/saigon-jazz-night-101";
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        Session.logIn(backend);
    }

    private EventWebViewActivity_ openEventPage() {
        // The id, name and deep link are the arguments the Dart side would send; the deep link
        // becomes the page address.
        Flutter.call(Flutter.home(), "goto_event_detail_page",
                Map.of("event_id", 101, "event_name", "Saigon Jazz Night", "deep_link", PAGE));
        // The call only records an intent, so the page is started from it here to get a live
        // activity to drive.
        return (EventWebViewActivity_) Screens.start(Screens.started(EventWebViewActivity_.class));
    }

    private static BaseWebViewActivity.WebAppInterface bridge(Activity page) {
        WebView webView = page.findViewById(R.id.webView);
        // Reads the object added with addJavascriptInterface under this name, so the tests reach
        // the same methods page script would.
        return (BaseWebViewActivity.WebAppInterface) shadowOf(webView).getJavascriptInterface("WebAppInterface");
    }

    @Test
    public void eventPageLoadsTheEventUrlAndItsLivestreamButtonOpensTheLive() {
        EventWebViewActivity_ page = openEventPage();
        WebView webView = page.findViewById(R.id.webView);
        // The page appends platform and app version as query parameters to the event address.
        assertEquals(PAGE + "?platform=android&version=3.0.27", shadowOf(webView).getLastLoadedUrl());
        assertTrue(Screens.texts(page).contains("Saigon Jazz Night"));

        bridge(page).liveStreamView("viewlivestream");
        Screens.settle();

        // The live button fetches the event by its id and opens the live screen on the page
        // address.
        assertNotNull(backend.lastCall("GET", "/v1.0/events/101/"));
        Intent live = Screens.started(LiveStreamActivity_.class);
        assertEquals(PAGE, live.getStringExtra("url"));
    }

    @Test
    public void signedOutThePageAskingForLoginIsHiddenAndTheLiveIsNotOpened() {
        ((ZalvoTiaApplication) RuntimeEnvironment.getApplication()).getSharePref().tboxAccessToken().put("");
        EventWebViewActivity_ page = openEventPage();

        bridge(page).liveStreamView("viewlivestream");
        bridge(page).bookingView("login");
        Screens.settle();

        // Signed out, the login request hides the WebView, and the live request neither calls the
        // event endpoint nor opens any screen.
        assertEquals(View.GONE, page.findViewById(R.id.webView).getVisibility());
        assertNull(backend.lastCall("GET", "/v1.0/events/101/"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void bookingOnThePageShowsTheOrderResult() {
        EventWebViewActivity_ page = openEventPage();

        // The JSON holds what the result screen shows: the order number, each item as quantity x
        // ticket type name, and the buyer's email.
        bridge(page).newBookingWebViewSuccessful("{\"payment_type\":16,\"order_number\":\"EV-7788\","
                + "\"order_date\":\"2026-12-11T09:30:00+07:00\",\"total\":700000,"
                + "\"buyer_email\":\"lan.nguyen@example.com\",\"name\":\"Saigon Jazz Night\","
                + "\"payment_items\":[{\"ticket_type_id\":1,\"ticket_type_name\":\"Standard\",\"quantity\":2}]}");
        Screens.settle();

        Activity result = Screens.start(Screens.started(BookingSuccessActivity_.class));
        String shown = String.join("|", Screens.texts(result));
        assertTrue(shown, shown.contains("EV-7788"));
        assertTrue(shown, shown.contains("2 x Standard"));
        assertTrue(shown, shown.contains("lan.nguyen@example.com"));
        // The event page closes itself once it starts the result screen.
        assertTrue(page.isFinishing());
    }

    /** The page's MoMo button opens the MoMo app with its order; MoMo's refusal shows MoMo's message; the token
     *  MoMo answers once its user approves confirms the order, and its booking result shows. */
    @Test
    @SuppressWarnings("unchecked")
    public void momoPaymentFromThePageIsConfirmedWithTheMomoAppsToken() throws Exception {
        // Registering the package makes the payment app appear installed to the package manager.
        PackageInfo momo = new PackageInfo();
        momo.packageName = MomoHelper.MOMO_PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(momo);
        EventWebViewActivity_ page = openEventPage();
        // the order the page made, waiting for its MoMo payment
        Map<String, Object> order = ((List<Map<String, Object>>) backend.get("event_orders")).stream()
                .filter(o -> "TB70130".equals(o.get("orderCode"))).findFirst().get();

        // The page sends action gettoken with the amount and order id; the secret is copied from
        // the order record the backend holds.
        bridge(page).momoPaymentV2("{\"orderSecret\":\"" + order.get("order_secret") + "\",\"data\":{\"action\":\"gettoken\","
                + "\"amount\":700000,\"merchantcode\":\"ZALVO\",\"merchantname\":\"Zalvotia\",\"orderId\":\"TB70130\"}}");
        Screens.settle();
        // The payment request is started for a result, so it sits in the page's own queue, not the
        // application's.
        Intent pay = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MomoHelper.ACTION_PAYMENT, pay.getAction());
        JSONObject request = new JSONObject(pay.getStringExtra(MomoHelper.EXTRA_JSON_PARAM));

        // A non-zero status is a refusal: its message is toasted and no confirm call reaches the
        // backend.
        shadowOf(page).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("status", 6)
                .putExtra("message", "The payment was declined."));
        Screens.settle();
        assertEquals("The payment was declined.", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastCall("POST", "/api/orders/momo-confirm/"));

        // The token is issued for the same order id and amount the app was asked to charge.
        String token = Momo.approve(backend, request.getString("orderId"), request.getLong("amount")); // the MoMo app's user
        shadowOf(page).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("status", 0).putExtra("data", token)
                .putExtra("phonenumber", "0901234567"));
        Activity result = Screens.start(Screens.started(BookingSuccessActivity_.class));
        String shown = String.join("|", Screens.texts(result));
        assertTrue(shown, shown.contains("TB70130") && shown.contains("2 x Standard"));
        // The order map is the backend's own record, so a paymentStatus of 1 shows the confirm
        // call took effect.
        assertEquals(1L, order.get("paymentStatus"));
    }
}
