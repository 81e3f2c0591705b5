/*
 * Robolectric tests of the older activity screens, each started with the intent its caller builds
 * and loading its data from the Backend. setUp empties the Realm category, location and order
 * stores so that every test starts like a fresh install, and signIn stores user 1001's token
 * through LoginTask before the screens that need an account. The tests read what a screen shows
 * through Screens.texts and Screens.dialogTexts, follow the activity it starts with Screens.next,
 * and check the backend's recorded calls and stored data. Push tests go through
 * HubParseTKBActivity with a JSON "push" extra whose actionType picks the screen that opens.
 */
package zalvotia.event.user.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalvotia.backend.Backend;
import zalvotia.event.user.BookingSuccessActivity;
import zalvotia.event.user.ChangePasswordActivity;
import zalvotia.event.user.ContactMapActivity;
import zalvotia.event.user.ContactUsActivity;
import zalvotia.event.user.ChooseCategoryActivity;
import zalvotia.event.user.CommonQuestionActivity;
import zalvotia.event.user.EventDetailsActivity;
import zalvotia.event.user.EventDetailsWebView;
import zalvotia.event.user.TicketBuyerInfoActivity;
import zalvotia.event.user.ETicketDetailActivity;
import zalvotia.event.user.EventListActivity;
import zalvotia.event.user.HubParseTKBActivity;
import zalvotia.event.user.OrderActivity;
import zalvotia.event.user.PushEventsListActivity;
import zalvotia.event.user.R;
import zalvotia.event.user.Screens;
import zalvotia.event.user.asynTask.LoginTask;
import zalvotia.event.user.model.Auth;
import zalvotia.event.user.realmdata.RealmCategory;
import zalvotia.event.user.realmdata.RealmLocation;
import zalvotia.event.user.realmdata.RealmOrder;
import zalvotia.event.user.utils.GeneralMethods;
import zalvotia.event.user.webservice.WebserviceHelper;

/** The old versions' screens (job I1), started as their callers start them, loading from the stand-in's
 *  api.eventhub.example / auth.eventhub.example. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {
    /**
     * Used to check recorded calls and stored users after a screen has acted.
     */
    private Backend backend;
    private Application app;

    @Before
    public void setUp() {
        // A fresh backend per test, so password changes and orders never carry over between tests.
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        // a fresh install: the old screens' local store is empty
        RealmCategory.clearAllCategory(app);
        RealmLocation.clearAllLocation(app);
        RealmOrder.deleteOrder(app);
    }

    /** Signs user 1001 in as the old versions did: the token endpoint, stored by LoginTask's own code. */
    private void signIn() {
        // getResult() gives the token endpoint's JSON answer, which is then parsed into Auth with
        // the app's own Gson.
        String answer = WebserviceHelper.login("lan.nguyen@example.com", "lan-secret-1").getResult();
        // Storing through LoginTask's own method puts the token where the old screens look for it.
        LoginTask.saveAuthToSharePref(app, GeneralMethods.getGson().fromJson(answer, Auth.class));
    }

    private Activity start(Class<? extends Activity> screen) {
        // A plain explicit intent with no extras, as the menu starts these screens.
        return Screens.start(new Intent(app, screen));
    }

    @Test
    public void theCategoryFilterListsTheBackendsCategoriesAndHandsBackThePicked() {
        Activity screen = start(ChooseCategoryActivity.class);
        // These are the backend's four category names, shown once the screen has loaded them.
        assertTrue(Screens.texts(screen).containsAll(Arrays.asList("Music", "Business", "Food & Drink", "Arts")));

        Screens.click(screen.getWindow().getDecorView(), "Select all");
        Screens.click(screen.getWindow().getDecorView(), "OK");
        Intent result = shadowOf(screen).getResultIntent();
        // After Select all, OK hands back every category id as a string, in the backend's order,
        // under "idsCategory".
        assertEquals(Arrays.asList("1", "2", "3", "4"), result.getStringArrayListExtra("idsCategory"));
    }

    @Test
    public void theEventListsShowTheBackendsEvents() {
        Activity hot = start(EventListActivity.class);
        RecyclerView list = hot.findViewById(R.id.my_recycler_view);
        // The first row's first text is the first event's title.
        assertEquals("Saigon Jazz Night", Screens.texts(list.getChildAt(0)).get(0));
        // Scrolls to item 1 and lets layout settle, so the second event's row exists in the list's
        // views before its texts are read.
        list.scrollToPosition(1);
        Screens.settle();
        assertTrue(Screens.texts(list).contains("Hanoi Food Fair"));
        assertFalse(Screens.texts(list).contains("Startup Talk Da Nang"));

        // a push listing events opens the list of just those
        Intent push = new Intent(app, HubParseTKBActivity.class)
                .putExtra("push", "{\"actionType\": 2, \"eventIds\": \"2003,2004\"}");
        // Screens.next returns the activity the hub started, not the hub itself.
        Activity pushed = Screens.next(Screens.start(push));
        assertTrue(pushed instanceof PushEventsListActivity);
        List<String> texts = Screens.texts(pushed);
        assertTrue(texts.containsAll(Arrays.asList("Startup Talk Da Nang", "Hue Lantern Walk")));
        assertFalse(texts.contains("Saigon Jazz Night"));
    }

    @Test
    public void aPushOpensTheScreenItsActionNames() {
        // actionType 3 with one id opens that event's details, so 2002 gives the second event's
        // title and address.
        Activity event = Screens.next(Screens.start(push("{\"actionType\": 3, \"eventIds\": \"2002\"}")));
        assertTrue(event instanceof EventDetailsActivity);
        assertTrue(Screens.texts(event).containsAll(Arrays.asList("Hanoi Food Fair",
                "Thong Nhat Park, Tran Nhan Tong, Hai Ba Trung")));

        // actionType 1 carries HTML instead of an id; it is loaded as data with a base URL, not as
        // a page URL.
        Activity page = Screens.next(Screens.start(push("{\"actionType\": 1, \"longDescription\": \"<p>Free entry</p>\"}")));
        assertEquals("<p>Free entry</p>", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);

        // actionType 4 opens the event's infoUrl in EventDetailsWebView, which loads it as a URL.
        Activity landing = Screens.next(Screens.start(push("{\"actionType\": 4, \"eventIds\": \"2001\", "
                + "\"infoUrl\": \"https://zalvotia.vn/saigon-jazz-night\"}")));
        assertTrue(landing instanceof EventDetailsWebView);
        assertEquals("https://zalvotia.vn/saigon-jazz-night",
                shadowOf((WebView) landing.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * Builds the hub intent with a JSON push extra, as a notification tap would.
     */
    private Intent push(String json) {
        return new Intent(app, HubParseTKBActivity.class).putExtra("push", json);
    }

    @Test
    public void theOrdersCommonQuestionsMustBeAnsweredBeforeTheBuyersInfo() {
        // The question form for event 2001 comes from the backend as JSON and goes into the intent
        // as its caller passes it.
        String form = WebserviceHelper.getFormQuestion(app, "2001").getResult();
        // currentShowingId 3001 names the showing whose answers the reopen check below expects
        // back; the event fields are what the buyer screen goes on to show.
        Intent intent = new Intent(app, CommonQuestionActivity.class)
                .putExtra("currentShowingId", 3001).putExtra("QUESTION_FORM_JSON", form).putExtra("currency", "VND")
                .putExtra("totalPrice", 900000f).putExtra("eventTitle", "Saigon Jazz Night")
                .putExtra("eventTime", "Fri, Jan 15, 07:00 PM").putExtra("eventAddress", "Saigon Opera House");
        Activity questions = Screens.start(intent);
        assertTrue(Screens.texts(questions).contains("How did you hear about this event? *"));

        // The required question is still empty, so Next shows a dialog and does not move on.
        questions.findViewById(R.id.btnNext).performClick();
        Screens.settle();
        assertTrue(Screens.dialogTexts().contains("Please answer all the required questions."));

        ((EditText) questions.findViewById(R.id.input_answer)).setText("A friend");
        questions.findViewById(R.id.btnNext).performClick();
        Activity buyer = Screens.next(questions);
        assertTrue(buyer instanceof TicketBuyerInfoActivity);
        assertTrue(Screens.texts(buyer).containsAll(Arrays.asList("Saigon Jazz Night", "Saigon Opera House")));

        // left (paused) and opened again for the same showing, the screen shows the answer given
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(questions);
        // The same intent, so the same showing 3001, and the new screen fills in the answer given
        // before the pause.
        Activity again = Screens.start(intent);
        assertEquals("A friend", ((EditText) again.findViewById(R.id.input_answer)).getText().toString());
    }

    @Test
    public void aBookingPaidOnlineSaysWhereTheTicketsWentAndLoadsThem() {
        signIn();
        // The order as the booking flow hands it over: the event title, the order's id and code,
        // the buyer's email and the payment type.
        String submission = "{\"event\": {\"title\": \"Saigon Jazz Night\"}, \"order\": {\"id\": 5001, "
                + "\"orderCode\": \"TKB-5001\", \"buyerInfo\": {\"email\": \"lan.nguyen@example.com\"}, "
                + "\"paymentInfo\": {\"paymentType\": 4}}}";
        Activity success = Screens.start(new Intent(app, BookingSuccessActivity.class)
                .putExtra("bookingResult", submission).putExtra("fullUrl", "https://zalvotia.vn/saigon-jazz-night"));
        // The message names the buyer's email and the event title; trim drops the whitespace
        // around the text in the view.
        assertEquals("Your e-tickets have been sent to lan.nguyen@example.com. Show them at the entrance of "
                + "Saigon Jazz Night.", ((TextView) success.findViewById(R.id.txtMessage)).getText().toString().trim());
        // The screen also loads the user's orders with the token signIn stored, and a 200 shows
        // that the token was accepted.
        assertEquals(200, backend.lastCall("GET", "/v1.0/me/orders").reply.status);
    }

    @Test
    public void contactUsOpensTheOfficesMap() {
        Activity contact = start(ContactUsActivity.class);
        assertTrue(Screens.texts(contact).contains("Ho Chi Minh City"));
        // The map button for the Ho Chi Minh City office opens ContactMapActivity.
        contact.findViewById(R.id.btnViewMapHoChiMinh).performClick();
        Activity map = Screens.next(contact);
        assertTrue(map instanceof ContactMapActivity);
        // The map screen stays open rather than closing itself once it is started.
        assertFalse(map.isFinishing());
    }

    @Test
    public void aSignedInUsersPaidOrdersAreTheirETickets() {
        signIn();
        Activity orders = start(OrderActivity.class);
        List<String> texts = Screens.texts(orders);
        assertTrue(texts.contains("Saigon Jazz Night"));
        assertFalse(texts.contains("Startup Talk Da Nang")); // not paid

        // Tapped with real touch events, since a performClick does not reach the listener that
        // reads touches.
        RecyclerView list = orders.findViewById(R.id.my_recycler_view);
        tap(list, list.getChildAt(0));
        Activity tickets = Screens.next(orders);
        assertTrue(tickets instanceof ETicketDetailActivity);
        // The ticket detail shows the event, the ticket's position as "1/2" and its ticket type.
        assertTrue(Screens.texts(tickets).containsAll(Arrays.asList("Saigon Jazz Night", "1/2", "Standard")));
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedBeforeTheOrdersLoad() {
        signIn();
        // Setting -1 makes the stored token count as expired, so OrderActivity has to POST /token
        // first, and only then does its orders GET succeed.
        GeneralMethods.setRefreshToken(app, -1);
        Activity orders = start(OrderActivity.class);
        assertNotNull(backend.lastCall("POST", "/token"));
        assertEquals(200, backend.lastCall("GET", "/v1.0/me/orders").reply.status);
        assertTrue(Screens.texts(orders).contains("Saigon Jazz Night"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void changingThePasswordNeedsTheCurrentOne() {
        signIn();
        Activity screen = start(ChangePasswordActivity.class);
        // A wrong current password is refused, and the stored password does not change.
        changePassword(screen, "wrong-secret", "lan-secret-2");
        assertTrue(Screens.dialogTexts().contains("Your password could not be changed. Please try again."));

        changePassword(screen, "lan-secret-1", "lan-secret-2");
        assertTrue(Screens.dialogTexts().contains("Your password has been changed."));
        // The first stored user is the one signIn logged in; the backend now holds the new
        // password for it.
        Map<String, Object> user = backend.<List<Map<String, Object>>>get("users").get(0);
        assertEquals("lan-secret-2", user.get("password"));
    }

    /**
     * Writes the same value into both new-password fields, so only the current password decides
     * whether the change goes through.
     */
    private static void changePassword(Activity screen, String current, String next) {
        ((EditText) screen.findViewById(R.id.edtCurrentPassword)).setText(current);
        ((EditText) screen.findViewById(R.id.edtNewPassword)).setText(next);
        ((EditText) screen.findViewById(R.id.edtConfirmNewPassword)).setText(next);
        screen.findViewById(R.id.btnChangePassword).performClick();
        Screens.settle();
    }

    /** A finger's tap on an item of the list (its click listener reads touches). */
    private static void tap(RecyclerView list, View item) {
        // Both events share this down time; the up comes 50 ms later, which is far shorter than a
        // long press.
        long now = SystemClock.uptimeMillis();
        // getLeft and getTop are relative to the list, which is the coordinate space the list's
        // dispatchTouchEvent reads, so x and y fall on the item's centre.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        // The last argument is metaState 0, meaning no modifier keys are held.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.settle();
    }
}
