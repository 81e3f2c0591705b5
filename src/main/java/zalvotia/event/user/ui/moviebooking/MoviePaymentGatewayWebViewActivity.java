/*
 * Shows an order's payment page in a WebView and ends the screen as soon as a navigation reaches a
 * result url. afterViews configures the page and loads the order's payment url.
 * GatewayWebViewClient hands every navigation to handleUrl, which tests for success, then failure,
 * then cancel. The matching handler sets the activity result and finishes. On success the next
 * screen is chosen by isVoucher first, then by whether eventLiveStream is set, and otherwise is
 * the movie ticket detail screen. The back button and system back both take the cancel path.
 */
package zalvotia.event.user.ui.moviebooking;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

import zalvotia.event.user.R;
import zalvotia.event.user.models.Event;
import zalvotia.event.user.models.MovieModels.Merchant;
import zalvotia.event.user.models.MovieModels.MovieOrder;
import zalvotia.event.user.models.MovieModels.PaymentMethod;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.ticket.movies.MovieTicketDetailActivity_;
import zalvotia.event.user.ui.ticket.voucher.VoucherTicketSuccessActivity_;
import zalvotia.event.user.ui.topup.PocketSuccessActivity_;

/**
 * The payment gateway's page (ATM card or credit card) for an order made by
 * {@link PaymentMethodActivity}. The page ends by redirecting to the order's success or failure
 * url, or to the app's own {@code tbox://moviepayment|voucherpayment|pocketpayment/<result>/...}:
 * on success the ticket (voucher, coins) screen opens, on failure the payment screen is told with
 * {@link #PAYMENT_FAILED}, on cancel it simply closes.
 */
@EActivity(R.layout.activity_movie_payment_gateway_webview)
public class MoviePaymentGatewayWebViewActivity extends BaseActivity {
    /**
     * Result extra key: true after a failure and false after a success; a cancel returns no data
     * intent at all.
     */
    public static final String PAYMENT_FAILED = "payment_failed";
    /**
     * isResultUrl needs this scheme and a host ending in "payment", so moviepayment,
     * voucherpayment and pocketpayment all pass, as would any other host with that ending.
     */
    private static final String APP_SCHEME = "tbox";

    /**
     * Raw list that is only forwarded, unchanged, to the ticket detail screen after a movie
     * payment succeeds.
     */
    @Extra
    ArrayList movieOrderTracks;

    @Extra
    boolean isVoucher;

    @Extra
    Merchant merchant;

    @Extra
    MovieOrder movieOrder;

    @Extra
    PaymentMethod paymentMethod;

    @Extra
    Event eventLiveStream;

    @ViewById(R.id.tvTitle)
    TextView tvTitle;

    @ViewById(R.id.progressBar)
    ProgressBar progressBar;

    @ViewById(R.id.webView)
    WebView webView;

    @AfterViews
    @Override
    protected void afterViews() {
        if (paymentMethod != null && !TextUtils.isEmpty(paymentMethod.getDisplayName())) {
            tvTitle.setText(paymentMethod.getDisplayName());
        }
        // Both settings are applied before loadUrl below, so the first page already gets them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides once a page reports 100 and shows again when the next load starts
                // reporting lower values.
                progressBar.setVisibility(newProgress >= 100 ? View.INVISIBLE : View.VISIBLE);
            }
        });
        // The client is set before the first load so that even the initial redirect chain passes
        // through handleUrl.
        webView.setWebViewClient(new GatewayWebViewClient());
        // With no order or an empty payment url nothing loads, and the screen stays blank until
        // the user goes back.
        if (movieOrder != null && !TextUtils.isEmpty(movieOrder.getPaymentUrl())) {
            webView.loadUrl(movieOrder.getPaymentUrl());
        }
    }

    /**
     * @return true if the url ends the payment (and this screen).
     */
    boolean handleUrl(String url) {
        // Returning false lets the WebView load the url itself.
        if (TextUtils.isEmpty(url) || movieOrder == null) {
            return false;
        }
        if (isResultUrl(url, movieOrder.getSuccessUrl(), "success")) {
            onPaymentSucceeded();
            return true;
        }
        if (isResultUrl(url, movieOrder.getFailUrl(), "failure")) {
            onPaymentFailed();
            return true;
        }
        // Cancel has no order url, so only the app-scheme form matches.
        if (isResultUrl(url, null, "cancel")) {
            onPaymentCanceled();
            return true;
        }
        return false;
    }

    /**
     * The order url is matched as a prefix, so a success url followed by an extra query string
     * still matches.
     */
    private static boolean isResultUrl(String url, String orderResultUrl, String result) {
        if (!TextUtils.isEmpty(orderResultUrl) && url.startsWith(orderResultUrl)) {
            return true;
        }
        Uri uri = Uri.parse(url);
        // getHost is null for opaque urls, and getPathSegments is empty when there is no path;
        // both cases return false.
        return APP_SCHEME.equals(uri.getScheme()) && uri.getHost() != null && uri.getHost().endsWith("payment")
                && !uri.getPathSegments().isEmpty() && result.equals(uri.getPathSegments().get(0));
    }

    private void onPaymentSucceeded() {
        if (isVoucher) {
            // The ticket screen starts first, and the result is set and this screen finished
            // afterwards.
            VoucherTicketSuccessActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .orderID(movieOrder.getId())
                    .merchant(merchant)
                    .start();
        } else if (eventLiveStream != null) {
            PocketSuccessActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .orderID(movieOrder.getId())
                    .eventID(eventLiveStream.getId())
                    .start();
        } else {
            MovieTicketDetailActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .orderID(movieOrder.getId())
                    .movieOrderTracks(movieOrderTracks)
                    .start();
        }
        setResult(Activity.RESULT_OK, new Intent().putExtra(PAYMENT_FAILED, false));
        finish();
    }

    private void onPaymentFailed() {
        setResult(Activity.RESULT_OK, new Intent().putExtra(PAYMENT_FAILED, true));
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    private void onPaymentCanceled() {
        // No data intent is sent, so the caller's data is null and PAYMENT_FAILED is absent.
        setResult(Activity.RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Click(R.id.imgBack)
    void back() {
        onPaymentCanceled();
    }

    @Override
    public void onBackPressed() {
        // Overriding onBackPressed without calling super routes system back through the same
        // cancel path, including its result and slide animation.
        back();
    }

    /**
     * The request overload is called on newer API levels and the string overload on older ones;
     * both share handleUrl, and returning true stops the WebView from loading that url.
     */
    private class GatewayWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(url);
        }
    }
}
