/*
 * Drives the livestream screen the way a signed-in viewer reaches it: the home screen's channel
 * call opens the event web page, and that page's JavaScript bridge call starts the live screen.
 * Each test then taps views of that screen and checks both what it shows and what the backend
 * recorded, such as comments, reactions, gifts and coin top-up orders. Other viewers are simulated
 * by posting GraphQL mutations straight to the backend, and await settles the screen repeatedly
 * while pushed updates arrive. Top-up tests walk from the gift panel through pack choice, payment
 * method and gateway page to the success or error screen, and back to the live.
 */
package zalvotia.event.user.livestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import zalvotia.backend.Backend;
import zalvotia.backend.Movies;
import zalvotia.event.user.Flutter;
import zalvotia.event.user.R;
import zalvotia.event.user.Screens;
import zalvotia.event.user.Session;
import zalvotia.event.user.ui.base.BaseWebViewActivity;
import zalvotia.event.user.ui.event.EventWebViewActivity_;
import zalvotia.event.user.ui.livestream.LiveStreamActivity_;
import zalvotia.event.user.ui.moviebooking.MoviePaymentGatewayWebViewActivity_;
import zalvotia.event.user.ui.moviebooking.PaymentMethodActivity_;
import zalvotia.event.user.ui.topup.PocketErrorActivity_;
import zalvotia.event.user.ui.topup.PocketSuccessActivity_;
import zalvotia.event.user.ui.topup.TopUpActivity_;
import zalvotia.event.user.utils.ToastUtils;

/** G1-G7: watching a livestream opened from its event page, and what the viewer does there. */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        // Every test acts as the session's logged-in user, whose id the reaction test compares
        // against.
        Session.logIn(backend);
    }

    /** The event page's "watch" button, as the page calls the bridge. */
    private LiveStreamActivity_ openLive() {
        // Each step only records a started intent, so the event page and then the live screen are
        // launched from Screens.started by hand.
        Flutter.call(Flutter.home(), "goto_event_detail_page", Map.of("event_id", 101,
                "event_name", "Saigon Jazz Night", "deep_link", "https://zalvotia.vn/event/saigon-jazz-night-101"));
        Activity page = Screens.start(Screens.started(EventWebViewActivity_.class));
        // The bridge object is fetched from the web view's shadow under the name WebAppInterface,
        // and liveStreamView is called on it the way the page's script would call it.
        WebView webView = page.findViewById(R.id.webView);
        ((BaseWebViewActivity.WebAppInterface) shadowOf(webView).getJavascriptInterface("WebAppInterface"))
                .liveStreamView("viewlivestream");
        Screens.settle();
        return (LiveStreamActivity_) Screens.start(Screens.started(LiveStreamActivity_.class));
    }

    private static String shown(Activity live, int id) {
        return ((TextView) live.findViewById(id)).getText().toString();
    }

    /** A view of the gift panel (the leaderboard has its own "send gift" button). */
    private static <T extends android.view.View> T gift(Activity live, int id) {
        return live.findViewById(R.id.vGift).findViewById(id);
    }

    private static void openGiftPanel(Activity live) {
        // The gift icon sits in the comment bar, and its panel shows the coin balance and the send
        // controls.
        live.findViewById(R.id.commentLayout).findViewById(R.id.ivGift).performClick();
        Screens.settle();
    }

    @Test
    public void watchingPlaysTheStreamAndShowsViewersHeartsAndGifts() {
        LiveStreamActivity_ live = openLive();

        Player player = ((com.google.android.exoplayer2.ui.PlayerView) live.findViewById(R.id.playerView)).getPlayer();
        // The player is given the HLS address for event 101, and the counters are shown formatted,
        // with a thousands separator on the viewer count.
        assertEquals(Uri.parse("https://live.example/hls/101/index.m3u8"),
                player.getCurrentMediaItem().playbackProperties.uri);
        assertEquals("1,280", shown(live, R.id.tvCuuNumberViewer));
        assertEquals("65", shown(live, R.id.tvNumberHeart));
        assertEquals("7", shown(live, R.id.tvGiftBadgeNumber));
        // Opening the screen must also have posted to the livestream endpoint.
        assertNotNull(backend.lastCall("POST", "/v1/video/livestream"));
    }

    @Test
    public void commentsAreListedAndANewOneIsPosted() {
        LiveStreamActivity_ live = openLive();
        List<String> shown = Screens.texts(live.findViewById(R.id.mRecyclerView));
        assertTrue(shown.toString(), shown.containsAll(List.of("Here for the sax solo!", "Encore!")));

        ((EditText) live.findViewById(R.id.edtCommentBox)).setText("What a night");
        // Sending adds the comment to the shown list and stores it as the backend's newest live
        // comment.
        live.findViewById(R.id.ivCommentSend).performClick();
        Screens.settle();

        assertTrue(Screens.texts(live.findViewById(R.id.mRecyclerView)).contains("What a night"));
        List<Map<String, Object>> comments = backend.get("live_comments");
        assertEquals("What a night", comments.get(comments.size() - 1).get("content"));
    }

    /** Another viewer comments through the stand-in, as that viewer's app does. */
    private void commentAs(long viewer, String content) throws IOException {
        // Logs the other viewer in at the backend to get a bearer token, then posts the
        // create_comment mutation for event 101 with OkHttp, outside the app.
        Map<?, ?> grants = (Map<?, ?>) backend.logIn(viewer).get("grants");
        String body = Backend.GSON.toJson(Map.of(
                "query", "mutation($input: LiveCommentInput!) { create_comment(input: $input) { id } }",
                "variables", Map.of("input", Map.of("object_id", 101, "object_type", "event", "content", content))));
        Request request = new Request.Builder().url("https://api-movie.zalvotia.vn/v1/graphql/query")
                .header("Authorization", "Bearer " + grants.get("access_token"))
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        // try-with-resources closes the response, and a non-2xx status fails the test right away.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
    }

    private static void await(BooleanSupplier condition) {
        // Settles up to 20 times and stops early once the condition holds; it never fails by
        // itself, so callers assert afterwards.
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            Screens.settle();
        }
    }

    @Test
    public void anotherViewersCommentAndTheStreamsEndArriveWhileWatching() throws IOException {
        LiveStreamActivity_ live = openLive();
        // the screen has subscribed to the live's channel
        await(() -> backend.<Map<String, Map<String, Object>>>get("centrifugo_tokens") != null
                && backend.<Map<String, Map<String, Object>>>get("centrifugo_tokens").values().stream()
                .anyMatch(token -> "livestream:101".equals(token.get("subscribed"))));

        commentAs(1000, "Is the encore next?");
        await(() -> Screens.texts(live.findViewById(R.id.mRecyclerView)).contains("Is the encore next?"));
        List<String> shown = Screens.texts(live.findViewById(R.id.mRecyclerView));
        // The list shows each comment's author just before its text, so the text's index must be
        // above 0 and the entry before it names the other viewer.
        assertTrue(shown.toString(), shown.indexOf("Is the encore next?") > 0);
        assertEquals("Bao Tran", shown.get(shown.indexOf("Is the encore next?") - 1));

        // Setting the status to ended at the backend must reach the open screen, which then shows
        // the ended message.
        backend.setLiveStatus("101", "ended");
        String ended = live.getString(R.string.live_stream_ended);
        await(() -> Screens.texts(live).contains(ended));
        assertTrue(Screens.texts(live).toString(), Screens.texts(live).contains(ended));
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        LiveStreamActivity_ live = openLive();
        ((EditText) live.findViewById(R.id.edtCommentBox)).setText("   ");
        live.findViewById(R.id.ivCommentSend).performClick();
        Screens.settle();
        // No recorded request body may carry the comment mutation, so blank input must be dropped
        // before any call is made.
        for (Backend.Call call : backend.calls()) {
            assertTrue(!call.body.contains("createComment"));
        }
    }

    @Test
    public void heartsTappedQuicklyAreSentTogether() {
        LiveStreamActivity_ live = openLive();
        for (int i = 0; i < 3; i++) {
            live.findViewById(R.id.commentLayout).findViewById(R.id.ivReaction).performClick();
        }
        // Three taps raise the shown count from 65 to 68 at once, before settling lets anything
        // reach the backend.
        assertEquals("68", shown(live, R.id.tvNumberHeart));
        Screens.settle();

        List<Map<String, Object>> given = backend.get("live_reaction_events");
        // The newest reaction record carries all three taps as count 3, together with the
        // session's user id.
        Map<String, Object> last = given.get(given.size() - 1);
        assertEquals(3, given.size());
        assertEquals(3L, ((Number) last.get("count")).longValue());
        assertEquals((long) Session.USER, ((Number) last.get("user_id")).longValue());
    }

    @Test
    public void aGiftTakesItsCoinsAndTheNewBalanceIsShown() {
        LiveStreamActivity_ live = openLive();
        openGiftPanel(live);
        assertEquals("300", shown(live, R.id.tvMyGiftCoin));

        ((EditText) gift(live, R.id.edtNumberGift)).setText("5");
        // Sending needs a click on send and then one on the confirm view: 5 roses at 10 xu cost
        // 50, so the balance of 300 becomes 250.
        gift(live, R.id.btnSendGift).performClick();
        Screens.settle();
        gift(live, R.id.tvConfirmAccept).performClick();
        Screens.settle();

        assertEquals("250", shown(live, R.id.tvMyGiftCoin));
        List<Map<String, Object>> given = backend.get("live_gift_events");
        assertEquals(11L, ((Number) given.get(given.size() - 1).get("gift_id")).longValue());
    }

    private static String toast() {
        // Joins all texts of the error toast's content view into one string for contains checks.
        return String.join("", Screens.texts(ToastUtils.toastError.getContentView()));
    }

    @Test
    public void aGiftAboveItsLimitOrCostingMoreThanTheBalanceIsNotSent() {
        LiveStreamActivity_ live = openLive();
        openGiftPanel(live);
        // a rose (10 xu) can be sent at most 10 at a time
        ((EditText) gift(live, R.id.edtNumberGift)).setText("11");
        // 11 is over the limit of 10, so the send click only raises the error toast, without a
        // confirm step.
        gift(live, R.id.btnSendGift).performClick();
        assertTrue(toast(), toast().contains("You can send at most 10 gifts at a time."));

        // none at all is confirmed but not sent
        ((EditText) gift(live, R.id.edtNumberGift)).setText("0");
        // A count of 0 passes the confirm step, yet the backend's gift list stays at 2 records.
        gift(live, R.id.btnSendGift).performClick();
        Screens.settle();
        gift(live, R.id.tvConfirmAccept).performClick();
        Screens.settle();
        assertEquals(2, backend.<List<?>>get("live_gift_events").size());

        // two trophies cost 400 xu; the balance is 300
        RecyclerView gifts = live.findViewById(R.id.rvListGifts);
        // Position 1 of the gift list picks the trophy. Two trophies at 200 xu each cost 400,
        // above the 300 balance, so the not-enough-coin toast appears, no gift record is added and
        // the balance stays at 300.
        gifts.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) gift(live, R.id.edtNumberGift)).setText("2");
        gift(live, R.id.btnSendGift).performClick();
        assertTrue(toast(), toast().contains(live.getString(R.string.not_enough_coin)));
        Screens.settle();
        assertEquals(2, backend.<List<?>>get("live_gift_events").size());
        assertEquals("300", shown(live, R.id.tvMyGiftCoin));
    }

    @Test
    public void leaderboardRanksContributorsByCoinsGiven() {
        LiveStreamActivity_ live = openLive();
        // The iView button in the comment bar opens the leaderboard, where a larger coin total is
        // listed higher.
        live.findViewById(R.id.commentLayout).findViewById(R.id.iView).performClick();
        Screens.settle();

        List<String> board = Screens.texts(live.findViewById(R.id.recycler_leaderboard_list));
        assertTrue(board.toString(), board.indexOf("Minh Tran") >= 0
                && board.indexOf("Minh Tran") < board.indexOf("Hoa Pham"));
    }

    @Test
    public void shareSendsTheEventPage() {
        LiveStreamActivity_ live = openLive();
        live.findViewById(R.id.ivShare).performClick();
        Screens.settle();

        // Sharing starts a chooser wrapping an ACTION_SEND whose text is the deep link that
        // openLive passed in.
        Intent chooser = shadowOf(live).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://zalvotia.vn/event/saigon-jazz-night-101", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Orders the first pack (100 xu) from the gift panel and pays it by the first method (ATM card): the rules
     *  ticked by their label, then Pay; answers the gateway's page. */
    private WebView topUpAndPay(LiveStreamActivity_ live) {
        // Walks the screens in order: gift panel, charge-more link, top-up list with 100 xu listed
        // before 500 xu, submit, payment method, then gateway page. Submitting must create exactly
        // one pocket order and pass it on as topUpNewOrder.
        openGiftPanel(live);
        live.findViewById(R.id.tvGiftChargeMore).performClick();
        Screens.settle();
        Activity topUp = Screens.start(Screens.started(TopUpActivity_.class));
        List<String> packs = Screens.texts(topUp.findViewById(R.id.rvListTopUp));
        assertTrue(packs.toString(), packs.indexOf("100 xu") < packs.indexOf("500 xu"));

        assertTrue(topUp.findViewById(R.id.btnSubmitTopUp).isEnabled());
        topUp.findViewById(R.id.btnSubmitTopUp).performClick();
        Screens.settle();

        Intent started = Screens.started(PaymentMethodActivity_.class);
        assertNotNull(started.getExtras().get("topUpNewOrder"));
        assertEquals(1, backend.<List<?>>get("pocket_orders").size());
        Activity payment = Screens.start(started);
        // Tapping the rules label ticks the agreement, after which checkout must be enabled.
        payment.findViewById(R.id.tvRuleLabel).performClick();
        assertTrue(payment.findViewById(R.id.btnCheckOut).isEnabled());
        payment.findViewById(R.id.btnCheckOut).performClick();
        Screens.settle();
        return Screens.start(Screens.started(MoviePaymentGatewayWebViewActivity_.class)).findViewById(R.id.webView);
    }

    private Map<String, Object> order() {
        // The single order that topUpAndPay created.
        return backend.<List<Map<String, Object>>>get("pocket_orders").get(0);
    }

    /** The gateway's page ends on the app's success link: the top-up result opens. */
    private static Activity returnsSucceeded(WebView gateway) {
        // Feeds the app's success link to the page's WebViewClient as a gateway redirect would,
        // then opens the success screen it started.
        shadowOf(gateway).getWebViewClient().shouldOverrideUrlLoading(gateway, "tbox://pocketpayment/success/9001-101");
        return Screens.start(Screens.started(PocketSuccessActivity_.class));
    }

    @Test
    public void topUpPaidAtTheGatewayReturnsToTheLiveWithTheLargerBalance() {
        WebView gateway = topUpAndPay(openLive());
        // The gateway page is the backend's gateway address plus the order id and the atm method,
        // and the order stays unpaid until marked.
        assertEquals(backend.get("movie_payment_gateway") + "/9001?method=atm", shadowOf(gateway).getLastLoadedUrl());
        assertEquals("unpaid", order().get("payment_status"));

        Movies.markPaid(backend, "9001"); // the gateway takes the payment
        Activity success = returnsSucceeded(gateway);
        List<String> shown = Screens.texts(success);
        assertTrue(shown.toString(), shown.containsAll(List.of("100 xu", "Domestic ATM card", "TX9001")));
        success.findViewById(R.id.tvCompleteTopUp).performClick();
        Screens.settle();

        Intent back = Screens.started(LiveStreamActivity_.class);
        // Finishing returns to the live with the formatted completion message in topUpSuccess, and
        // the reopened gift panel shows 300 + 100 = 400.
        assertEquals(success.getString(R.string.topup_complete_x_xu, "100 xu"), back.getStringExtra("topUpSuccess"));
        LiveStreamActivity_ again = (LiveStreamActivity_) Screens.start(back);
        openGiftPanel(again);
        assertEquals("400", shown(again, R.id.tvMyGiftCoin));
    }

    @Test
    public void topUpWhosePaymentFailedShowsTheErrorScreen() {
        WebView gateway = topUpAndPay(openLive());
        order().put("payment_status", "failed"); // the payment provider reports a failure after all

        // The success link alone does not decide the outcome: with the order's status set to
        // failed, finishing leads to the error screen, which gets the order as an extra.
        Activity success = returnsSucceeded(gateway);
        success.findViewById(R.id.tvCompleteTopUp).performClick();
        Screens.settle();

        assertNotNull(Screens.started(PocketErrorActivity_.class).getExtras().get("topUpOrder"));
    }
}
