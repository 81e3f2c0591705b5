/*
 * Routes an incoming link to the app screen that matches it. The activity reads the intent's URI,
 * may replace it with a target_url the URI carries, and waits for remote config. It then sends
 * https links to handleUniversalLink and links with any other scheme to handleDeepLink, and
 * finishes. For most links both routers open the home screen first, then after a delay test the
 * URI against a fixed chain of host, path and regex checks, and the first match wins. Remote
 * config supplies the web whitelist, the default web URL, the forced web-view patterns and the
 * short-link redirect map that several branches read. The static view helpers and the ticket and
 * livestream API calls are where the branches end up, and they are public so other screens can
 * reuse them.
 */
package zalvotia.event.user.ui.deeplink;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.api.core.ApiCallback;
import zalvotia.event.user.api.core.ApiClient;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.corenewlogin.ApiClientLogin;
import zalvotia.event.user.api.response.EventTicketResponse;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.api.response.VideoUrlResponse;
import zalvotia.event.user.flutter.TkbFlutterHelperKt;
import zalvotia.event.user.models.DeepLinkSettings;
import zalvotia.event.user.models.EventID;
import zalvotia.event.user.models.EventTicket;
import zalvotia.event.user.models.MovieModels.Merchant;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.ConstantUtils;
import zalvotia.event.user.ui.main.MainActivity_;
import zalvotia.event.user.ui.movie.MovieDetailsActivity_;
import zalvotia.event.user.ui.moviebooking.PaymentMethodActivity_;
import zalvotia.event.user.ui.search.SearchEventActivity_;
import zalvotia.event.user.ui.ticket.events.EventTicketDetailContainerActivity_;
import zalvotia.event.user.ui.ticket.movies.MovieTicketDetailActivity_;
import zalvotia.event.user.ui.ticket.voucher.VoucherTicketSuccessActivity_;
import zalvotia.event.user.ui.topup.PocketSuccessActivity_;
import zalvotia.event.user.utils.Logger;
import zalvotia.event.user.utils.NumberUtils;
import zalvotia.event.user.utils.SharePref_;

import vn.weldalia.sdk.ZaloPaySDK;

/**
 * Short-lived hub activity. It finishes as soon as routing has been scheduled, so its own instance
 * never stays on screen as a destination.
 */
public class DeepLinkHubActivity extends BaseActivity {

    // sửa đổi thời gian này
    private static final int TIME_DELAY = 1750;
    /**
     * Only this exact scheme takes the universal-link path. A link using "http", a custom scheme
     * or no scheme at all is treated as a deep link instead.
     */
    private static final String WEB_SCHEME = "https";
    /**
     * The link being routed, shared between the lifecycle methods and the remote-config callbacks.
     * afterViews and onNewIntent set it, getUrlFromFacebook may overwrite it, and the callbacks
     * read it later when config arrives.
     */
    private Uri uriDeepLink;

    /**
     * Only adjusts the window. The link itself is read in afterViews, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //  tắt status bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full-screen flag for the brief time the hub is visible. requestWindowFeature before it
        // only takes effect when called before any content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Reached when an existing instance receives a new intent. It repeats the same read, rewrite
     * and route sequence as afterViews, so the latest link replaces any earlier one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The field must be reset from the new intent; otherwise routing would reuse the link from
        // the first launch.
        uriDeepLink = intent.getData();
        getUrlFromFacebook();
        Log.e("DBG8888", String.valueOf(uriDeepLink));
        getRemoteConfig();

        //ZaloPay SDK sẽ sử dụng phương thức callback để giao tiếp của SDK và ứng dụng của bạn
        ZaloPaySDK.getInstance().onResult(intent);
    }

    /**
     * First-launch entry point for routing. The order matters: the URI is read, possibly swapped
     * by getUrlFromFacebook, and only then handed to getRemoteConfig, whose callbacks read the
     * field.
     */
    @Override
    protected void afterViews() {
        uriDeepLink = this.getIntent().getData();
        getUrlFromFacebook();
        Log.e("DBG8888", String.valueOf(uriDeepLink));
        getRemoteConfig();
    }

    private void getUrlFromFacebook() {
        if (uriDeepLink != null) {
            try {
                // Uri.getQueryParameter throws on opaque URIs such as mailto:x. The surrounding
                // catch keeps that from crashing the launch.
                String uriString = uriDeepLink.getQueryParameter("target_url"); // take url from facebook
                if (uriString != null && !uriString.isEmpty()) {
                    Uri uriFromString = Uri.parse(uriString);
                    // A parsed target without a host gives null here. isDomainOrSubdomain then
                    // throws, the catch takes over, and the original link is kept.
                    if (isDomainOrSubdomain(uriFromString.getHost(), "tixhub.example")) {
                        uriDeepLink = uriFromString;
                    }
                }
            } catch (Exception ex) {
                // Failures are only logged. Routing continues with whatever uriDeepLink held
                // before the try.
                Log.d(DeepLinkHubActivity.class.getSimpleName(), ex.getMessage());
            }
        }
    }

    /**
     * Routing waits for remote config because whitelists, redirects and the forced web-view list
     * all come from it. Both outcomes route identically, so a config failure still opens a screen,
     * using whatever settings RemoteConfigManager already holds.
     */
    private void getRemoteConfig() {
        RemoteConfigManager.getInstance().getRemoteConfig(this, new RemoteConfigManager.OnGetRemoteConfigListener() {
            @Override
            public void onSuccess() {
                Log.e("Dbg8888888", "DeepLinkHubActivity getRemoteConfig onFailure");
                handleNextScreen(uriDeepLink == null || uriDeepLink.getScheme() == null || !uriDeepLink.getScheme().equals(WEB_SCHEME));
            }

            @Override
            public void onFailure() {
                Log.e("Dbg8888888", "DeepLinkHubActivity getRemoteConfig onFailure");
                handleNextScreen(uriDeepLink == null || uriDeepLink.getScheme() == null || !uriDeepLink.getScheme().equals(WEB_SCHEME));

            }
        });
    }

    /**
     * Dispatches to one of the two static routers with this activity as the context, then closes
     * the hub.
     */
    private void handleNextScreen(boolean isDeepLink) {
        if (isDeepLink) {
            handleDeepLink(uriDeepLink, DeepLinkHubActivity.this, mSharePref);
            Log.e("Dbg8888888", "handleDeepLink handleNextScreen");

        } else {
            handleUniversalLink(uriDeepLink, DeepLinkHubActivity.this, mSharePref, false);
        }
        // Called right after the router returns. The delayed runnable the router posted still runs
        // later and still holds this activity as its context.
        finish();
    }

    private static boolean isEvent(Uri uri) {
        return (uri.toString().contains("event") && uri.toString().contains("/event/"))
                || (uri.toString().contains("event-v2") && uri.toString().contains("/event-v2/"));
    }




    // kiểm tra link event-v2
    public static boolean isEventV2(Uri uri) {
        Log.e("Dbg8888888", "isEventV2 " + uri);
        Pattern p = Pattern.compile("((http)|(https)|(tbox))://(beta.)*tixhub((-dev.example)|(.example))/([-a-zA-Z0-9]*-+\\d+).*");
        Matcher m = p.matcher(uri.toString());
        return m.matches();
    }

    // kiểm tra link select seat map
    public static boolean isSelectSeatMap(Uri uri) {
        Pattern p = Pattern.compile("((https)|(tbox))://(beta.)*tixhub((-dev.example)|(.example))/events/\\d+/bookings/\\d+/select-ticket+.*");
        Matcher m = p.matcher(uri.toString());
        return m.matches();
    }

    // kiểm tra link presale/queue
    public static boolean isPreSaleOrQueueSystem(Uri uri) {
        Pattern p = Pattern.compile("((https)|(tbox))://(beta.)*tixhub((-dev.example)|(.example))/((queue)|(presale))/\\d+.*");
        Matcher m = p.matcher(uri.toString());
        return m.matches();
    }

    public static boolean isSearchLink(Uri uri) {
        Pattern p = Pattern.compile("((https)|(tbox))://(beta.)*tixhub((-dev.example)|(.example))/search+.*");
        Matcher m = p.matcher(uri.toString());
        return m.matches();
    }

    /**
     * Reads the search filters from the query string and opens the search page. Each missing
     * parameter becomes "" so the helper never receives null. For example, /search?q=rock&cate=2
     * opens with query "rock", category "2" and the other filters empty.
     */
    private static void searchFromLink (Uri uri, Context context) {
        String path = uri.getPath();
        if (path != null) {

            // Matched against getPath, which excludes the query string, so the filters in the
            // query do not affect this test.
            String path_param = "/search+.*";
            Pattern p = Pattern.compile(path_param);
            Matcher m = p.matcher(path);
            if (m.matches()) {
                String query = uri.getQueryParameter("q");
                String local = uri.getQueryParameter("local");
                String price = uri.getQueryParameter("price");
                String category = uri.getQueryParameter("cate");
                String dateFrom = uri.getQueryParameter("from");
                String dateTo = uri.getQueryParameter("to");
                TkbFlutterHelperKt.openSearchPage(
                        context,
                        query == null ? "" : query,
                        local == null ? "" : local,
                        price == null ? "" : price,
                        category == null ? "" : category,
                        dateFrom == null ? "" : dateFrom,
                        dateTo == null ? "" : dateTo
                );
            }
        }
    }

    // mở chi tiết sự kiện theo showingID từ link select seat map
    private static void getShowingSelectSeatMap (Uri uri, Context context) {
        // Takes the showing id from the fourth path segment and opens the event detail with event
        // id "0" and that showing. Links that do not fit fall back to home.
        String path = uri.getPath();
        String[] path_array;
        if (path != null) {

            // Matched against the path only. "select-ticket*" means "select-ticke" followed by any
            // number of "t", so a trailing slash or extra segment fails here and the user lands on
            // home.
            String path_param = "/events/\\d+/bookings/\\d+/select-ticket*";
            Pattern p = Pattern.compile(path_param);
            Matcher m = p.matcher(path);
            if (m.matches()) {
                // For /events/12/bookings/345/select-ticket, split gives ["", "events", "12",
                // "bookings", "345", "select-ticket"]. The leading empty string comes from the
                // first slash.
                path_array = path.split("/");
                if (path_array.length > 0) {
                    // Index 4 is the id after "bookings", which is 345 in the example above.
                    String showingID = path_array[4];
                    TkbFlutterHelperKt.openEventDetail(context, "0", showingID);
                } else {
                    viewEvent(context);
                }
            } else {
                viewEvent(context);
            }
        } else {
            viewEvent(context);
        }
    }

    // mở chi tiết sự kiện theo showingID từ link presale/queue
    private static void getShowingPresaleQueue (Uri uri, Context context) {
        // Same approach as getShowingSelectSeatMap, for /queue/<id> and /presale/<id> paths. The
        // id is the second segment after the leading slash.
        String path = uri.getPath();
        String[] path_array;
        if (path != null) {

            // Trailing slashes are allowed. For example, /presale/789/ matches too, and split
            // drops the trailing empty strings.
            String path_param = "/((queue)|(presale))/\\d+/*";
            Pattern p = Pattern.compile(path_param);
            Matcher m = p.matcher(path);
            if (m.matches()) {
                path_array = path.split("/");
                if (path_array.length > 0) {
                    // For /presale/789, split gives ["", "presale", "789"], so index 2 holds 789.
                    String showingID = path_array[2];
                    TkbFlutterHelperKt.openEventDetail(context, "0", showingID);
                } else {
                    viewEvent(context);
                }
            } else {
                viewEvent(context);
            }
        } else {
            viewEvent(context);
        }
    }

    // mở màn hình chính rồi xử lý deep link sau một khoảng trễ
    public static void handleDeepLink(final Uri uri, final Context context, final SharePref_ mSharePref) {
        // A link missing a host or path cannot be routed, so only home is shown. This is also
        // where a null link from the activity ends up.
        if (uri == null || uri.getHost() == null || uri.getHost().isEmpty() || uri.getPath() == null) {
            Logger.Spam();
            viewEvent(context);
            return;
        }
        autoTrackingUTM(uri.toString());
        if (isDomainOrSubdomain(uri.getHost(), "fanclub-show.example")) {
            String url = uri.toString().replaceAll("tbox://", "https://");
            viewWebview(context, url);
            return;
        }
        // Home opens first, and the target screen is opened on top of it after the delay, so going
        // back from the target leaves home behind it.
        viewEvent(context);
        // Posted to the main looper with TIME_DELAY in milliseconds. Every branch in the runnable
        // ends with a return or else-chain, so at most one target screen is opened per link.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("Dbg8888888", "in handleDeepLink");
                // Branches test the host with contains, so their order decides which one wins. For
                // example, a host containing both "movies" and "cinemas" takes the movies branch.
                // "booking-success" is tested first.
                if (uri.getHost().contains("booking-success")) {
                    String deeplinkPrefix = "tbox://booking-success/";
                    String deeplinkInput = uri.toString().substring(deeplinkPrefix.length());
                    Uri uriTmp = Uri.parse(deeplinkInput);

                    // Payment returns carry zpTransToken. The parameters are read from the outer
                    // link, whose query is the same as the embedded URL's query, and are rebuilt
                    // into the confirm endpoint URL.
                    if (deeplinkInput.contains("zpTransToken")) { // zalopay
                        try {
                            String status = uri.getQueryParameter("code");
                            String appTransId = uri.getQueryParameter("appTransID");
                            String transToken = uri.getQueryParameter("zpTransToken");
                            String transactionId = uri.getQueryParameter("transactionId");
                            if (appTransId != null && !appTransId.isEmpty()) {
                                // For ?code=1&appTransID=A1&zpTransToken=T&transactionId=9 the
                                // query becomes
                                // status=1&apptransid=A1&transToken=T&transactionId=9&platform=android.
                                // A parameter that is absent is added as the text "null".
                                String query = "status=" + status;
                                query += "&apptransid=" + appTransId;
                                query += "&transToken=" + transToken;
                                query += "&transactionId=" + transactionId;
                                query += "&platform=android";
                                deeplinkInput = "https://api-v2.tixhub.example/event/api/v1/bookings/zalo-pay/confirm?" + query;
                                uriTmp = Uri.parse(deeplinkInput);
                            } else {
                                // Without appTransID there is no transaction to confirm, so the
                                // user stays on home.
                                return;
                            }
                        } catch (Exception ex) {
                            Log.e("DbG8", ex.getMessage());
                        }
                    } else {
                        // Non-payment targets must pass the host whitelist, but only while remote
                        // config has the check turned on. With settings missing or the check off,
                        // any target opens.
                        DeepLinkSettings deepLinkSettings = RemoteConfigManager.getInstance().getDeepLinkSettings();
                        if (deepLinkSettings != null && deepLinkSettings.isEnableCheckWhitelist() && !checkWhiteList(uriTmp))
                            return;
                    }
                    // A target with no host, such as a bare path, is dropped.
                    if (uriTmp.getHost() == null)
                        return;
                    Log.e("Dbg8888888", "openBookingSuccess " + uri);
                    TkbFlutterHelperKt.openWebView(context, deeplinkInput);
                    return;
                }
                // Event links. The event id is whatever follows the last hyphen of the last path
                // segment. For example, /event/rock-night-42 gives 42, and a segment without a
                // hyphen is used whole.
                if (isEvent(uri)) {
                    if (uri.getLastPathSegment() == null)
                        return;
                    // id sự kiện nằm sau dấu '-' cuối cùng
                    List<String> listHyphen = Arrays.asList(uri.getLastPathSegment().split("-"));
                    String eventId = "";
                    if (listHyphen.size() > 0) {
                        // split never returns an empty array for a non-empty segment, so this size
                        // check only guards the empty case.
                        eventId = listHyphen.get(listHyphen.size() - 1);
                    }
                    // event-v2 links open the detail directly. Other event links go through
                    // getLinkEventDetails, which opens the same detail.
                    if (uri.toString().contains("event-v2")) {
                        TkbFlutterHelperKt.openEventDetail(context, eventId, "0");
                    } else {
                        getLinkEventDetails(eventId, context, false);
                    }
                    return;
                }

                if (uri.getHost().contains("movies")) {
                    Logger.Spam();
                    viewMovie(context);
                    return;
                }

                if (uri.toString().contains("tbox://movie/")) {
                    if (!TextUtils.isEmpty(uri.getLastPathSegment())) {
                        viewMovieById(context, uri.getLastPathSegment());
                        return;
                    }
                    viewMovie(context);
                    return;
                }

                // Hosts containing "noti" open the main screen on notifications.
                if (uri.getHost().contains("noti")) {
                    Logger.Spam();
                    viewNotice(context);
                    return;
                }

                if (uri.getHost().contains("cinemas")) {
                    if (uri.getLastPathSegment() != null && !uri.getLastPathSegment().isEmpty()) {
                        Logger.Spam();
                        viewTimeSectionByMovieID(uri.getLastPathSegment(), context);
                        return;
                    }
                    Logger.Spam();
                    viewMovie(context);
                    return;
                }

                if (uri.getHost().contains("mytix")) {
                    // An empty stored access token means nobody is logged in, and then the ticket
                    // list is shown instead of a detail.
                    if (mSharePref.tboxAccessToken().getOr("").isEmpty() || uri.getLastPathSegment() == null || uri.getLastPathSegment().isEmpty()) { //Not Login
                        Logger.Spam();
                        viewTicket(context);
                    } else {
                        if (uri.getLastPathSegment().contains("e-")) {
                            // The last segment is read as a two-character type prefix plus the
                            // order id. For example, "e-123" gives event order 123, fetched
                            // through checkGetTicket, and "m-88" gives movie order 88. A segment
                            // with neither marker opens nothing beyond home.
                            String orderID = uri.getLastPathSegment().substring(2);
                            Logger.Debug("Event ticket ID: " + orderID);
                            checkGetTicket(context, orderID, mSharePref);
                        } else if (uri.getLastPathSegment().contains("m-")) {
                            String orderID = uri.getLastPathSegment().substring(2);
                            Logger.Debug("Movie ticker ID: " + orderID);
                            MovieTicketDetailActivity_.intent(context)
                                    .orderID(orderID)
                                    .start();
                        }
                    }
                    return;
                }

                if (uri.getHost().contains("web")) {
                    Logger.Spam();
                    String deeplinkPrefix = "tbox://web/";
                    String deeplinkInput = uri.toString().substring(deeplinkPrefix.length());
                    Uri uriTmp = Uri.parse(deeplinkInput);
                    if (uriTmp.getHost() == null)
                        return;

                    DeepLinkSettings deepLinkSettings = RemoteConfigManager.getInstance().getDeepLinkSettings();
                    // With settings missing or the check disabled, the target opens without any
                    // host comparison.
                    if (deepLinkSettings != null && deepLinkSettings.isEnableCheckWhitelist()) {
                        List<String> whiteList = deepLinkSettings.getWebWhitelist();

                        // so sánh host của deep link với whitelist
                        for (String whitelistUri : whiteList) {
                            if (uriTmp.getHost().equals(whitelistUri)) {
                                viewWebview(context, deeplinkInput);
                                return;
                            }
                        }


                        String deeplinkDefault = deepLinkSettings.getDefaultWebUrl();
                        viewWebview(context, deeplinkDefault);
                    } else {
                        viewWebview(context, deeplinkInput);
                    }

                    return;
                }

                // Same whitelist rule as the booking-success branch, but a rejected or hostless
                // target opens nothing and leaves the user on home.
                if (uri.getHost().contains("event-book-success")) {
                    Logger.Spam();
                    String deeplinkPrefix = "tbox://event-book-success/";
                    String deeplinkInput = uri.toString().substring(deeplinkPrefix.length());
                    Uri uriTmp = Uri.parse(deeplinkInput);
                    if (uriTmp.getHost() == null)
                        return;
                    DeepLinkSettings deepLinkSettings = RemoteConfigManager.getInstance().getDeepLinkSettings();
                    if (deepLinkSettings != null && deepLinkSettings.isEnableCheckWhitelist() && !checkWhiteList(uriTmp))
                        return;
                    viewWebview(context, deeplinkInput);
                    return;
                }

                if (uri.getHost().contains("moviepayment")) {
                    String path = uri.getPath();
                    String orderID = uri.getLastPathSegment();
                    // Without an order id no result screen can be shown, so home is the fallback.
                    if (TextUtils.isEmpty(path) || TextUtils.isEmpty(orderID)) {
                        viewEvent(context);
                        return;
                    }

                    // The path is tested for success, then failure, then cancel. A path containing
                    // more than one of these words takes the first one in that order.
                    if (path.contains("success")) {
                        MovieTicketDetailActivity_.intent(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .orderID(orderID)
                                .start();
                        return;
                    }

                    if (path.contains("failure")) {
                        String errorMessage = uri.getQueryParameter("message");
                        if (TextUtils.isEmpty(errorMessage)) {
                            errorMessage = context.getString(R.string.movie_failed_payment);
                        }
                        PaymentMethodActivity_.intent(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .paymentFailureError(errorMessage)
                                .start();
                        return;
                    }

                    if (path.contains("cancel")) {
                        PaymentMethodActivity_.intent(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .start();
                        return;
                    }

                    viewEvent(context);
                    return;
                }

                // Voucher payment results. Unlike the movie branch, missing data falls back to the
                // ticket list, not to home.
                if (uri.getHost().contains("voucherpayment")) {
                    // đoạn cuối có dạng <orderID>-<tên merchant>
                    String path = uri.getPath();
                    String lastPathSegment = uri.getLastPathSegment();
                    // For "88-coffeeshop" this gives orderID 88, and the merchant gets id 88 and
                    // name "coffeeshop". Only the first two parts are used, so in "88-big-shop"
                    // the name is "big".
                    List<String> listHyphen = Arrays.asList(lastPathSegment.split("-"));
                    Merchant merchant = new Merchant();
                    String orderID = "";
                    // With no hyphen the order id stays empty, and the check below sends the user
                    // to the ticket list.
                    if (listHyphen.size() > 1) {
                        orderID = listHyphen.get(0);
                        merchant.setId(orderID);
                        merchant.setName(listHyphen.get(1));
                    }
                    if (TextUtils.isEmpty(path) || TextUtils.isEmpty(orderID)) {
                        viewTicket(context);
                        return;
                    }

                    if (path.contains("success")) {
                        VoucherTicketSuccessActivity_.intent(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .orderID(orderID)
                                .merchant(merchant)
                                .start();
                        return;
                    }

                    if (path.contains("failure")) {
                        String errorMessage = uri.getQueryParameter("message");
                        if (TextUtils.isEmpty(errorMessage)) {
                            errorMessage = context.getString(R.string.movie_failed_payment);
                        }
                        PaymentMethodActivity_.intent(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .paymentFailureError(errorMessage)
                                .start();
                        return;
                    }

                    if (path.contains("cancel")) {
                        PaymentMethodActivity_.intent(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .start();
                        return;
                    }

                    viewTicket(context);
                    return;
                }

                // Livestream links. The event id is the text after the last hyphen, as for event
                // links. Logged-in users first have their viewing access checked; guests go
                // straight to the event detail.
                if (uri.getHost().contains("video")) {
                    if (uri.getLastPathSegment() != null && !uri.getLastPathSegment().isEmpty()) {
                        // id sự kiện nằm sau dấu '-' cuối cùng
                        List<String> listHyphen = Arrays.asList(uri.getLastPathSegment().split("-"));
                        String eventId = "";
                        if (listHyphen.size() > 0) {
                            eventId = listHyphen.get(listHyphen.size() - 1);
                        }
                        if (mSharePref.tboxAccessToken().getOr("").isEmpty()) { //Not Login
                            getLinkEventDetails(eventId, context, false);
                        } else {
                            checkUserAllowWatchLiveStream(eventId, context);
                        }
                        return;
                    }
                    Logger.Spam();
                    viewEvent(context);
                    return;
                }

                // Pocket top-up results, with the last segment read as <orderID>-<eventID>. For
                // example, "301-42" gives order 301 and event 42 for the success screen.
                if (uri.getHost().contains("pocketpayment")) {
                    // đoạn cuối có dạng <orderID>-<eventID>
                    String path = uri.getPath();
                    String lastPathSegment = uri.getLastPathSegment();
                    List<String> listHyphen = Arrays.asList(lastPathSegment.split("-"));
                    String orderID = "";
                    String eventID = "";
                    if (listHyphen.size() > 1) {
                        orderID = listHyphen.get(0);
                        eventID = listHyphen.get(1);
                    }
                    if (TextUtils.isEmpty(path) || TextUtils.isEmpty(orderID)) {
                        viewEvent(context);
                        return;
                    }

                    if (path.contains("success")) {
                        PocketSuccessActivity_.intent(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .orderID(orderID)
                                .eventID(eventID)
                                .start();
                        return;
                    }

                    if (path.contains("failure")) {
                        String errorMessage = uri.getQueryParameter("message");
                        if (TextUtils.isEmpty(errorMessage)) {
                            errorMessage = context.getString(R.string.movie_failed_payment);
                        }
                        PaymentMethodActivity_.intent(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .paymentFailureError(errorMessage)
                                .start();
                        return;
                    }

                    if (path.contains("cancel")) {
                        PaymentMethodActivity_.intent(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .start();
                        return;
                    }

                    viewEvent(context);
                    return;
                }

                // For /my-tickets alone the last segment equals "my-tickets" and the ticket list
                // opens. For /my-tickets/abc the detail for order abc opens, tagged with the
                // source "deeplink".
                if (uri.getPath().contains("my-tickets")) {
                    String orderID = uri.getLastPathSegment();
                    if (Objects.equals(orderID, "my-tickets")) {
                        ZalvoTiaApplication.getInstance().gotoMyTicket(context);
                    } else {
                        if (!orderID.isEmpty()) {
                            TkbFlutterHelperKt.openMyTicketDetail(context, orderID, "deeplink");
                        }
                    }
                    return;
                }

                // lấy params từ link event-v2
                if(isEventV2(uri)){
                    // The remaining checks are whole-URL regexes. They run only when no host-based
                    // branch above has matched.
                    Log.e("Dbg8888888", "isEventV2 TRUE");
                    gotoEventDetailV2(uri, context);
                } else if (isSelectSeatMap(uri)){
                    getShowingSelectSeatMap(uri, context);
                } else if (isPreSaleOrQueueSystem(uri)){
                    getShowingPresaleQueue(uri, context);
                } else if (isSearchLink(uri)) {
                    searchFromLink(uri, context);
                } else {
                    Log.e("Dbg8888888", "default goto Home page");

                    // check if link needs to redirect
                    String newLinkPath = isRedirectLink(uri);
                    // The redirect map from remote config can rewrite a short path. The rewritten
                    // link goes through handleUniversalLink, which opens home again and waits its
                    // own delay.
                    if (newLinkPath != "") {
                        Uri newUri = Uri.parse(uri.getScheme() + "://" + uri.getHost() + "/" + newLinkPath);
                        handleUniversalLink(newUri, context, mSharePref, false);
                        return;
                    }


                    // link open inside webview
                    if (uri.getHost().matches(".*tixhub.+example")) {
                        DeepLinkSettings deepLinkSettings = RemoteConfigManager.getInstance().getForeOpenWebView();
                        String urlString = uri.toString();
                        if (deepLinkSettings != null) {
                            List<String> whiteList = deepLinkSettings.getWebWhitelist();

                            // so sánh deep link với whitelist
                            for (String whitelistUri : whiteList) {
                                // String.matches needs the pattern to cover the whole URL. A plain
                                // host entry such as tixhub.example would therefore match nothing
                                // here.
                                if (urlString.matches(whitelistUri)) {
                                    String currentUrl = urlString.replace("tbox://", "https://");
                                    viewWebview(context, currentUrl);
                                    return;
                                }
                            }

                            viewEvent(context);

                        } else {
                            viewEvent(context);
                        }
                    } else {
                        viewEvent(context);
                    }
                }
            }
        }, TIME_DELAY);
    }

    /**
     * Router for https links, with the same shape as handleDeepLink: home first, then the target
     * after a delay. It tests mainly the path and last segment rather than the host. skipDelay set
     * to true posts the runnable with no delay.
     */
    public static void handleUniversalLink(final Uri uri, final Context context, final SharePref_ mSharePref, boolean skipDelay) {
        if ((uri == null)
                || (uri.getPath() == null) || (uri.getLastPathSegment() == null)) {
            if (isDomainOrSubdomain(uri.getHost(), "fanclub-show.example")) {
                String url = uri.toString().replaceAll("tbox://", "https://");
                viewWebview(context, url);
                return;
            }
            if (uri.getHost().endsWith(".tixhub.example")) {
                if (!uri.getHost().contains("beta.tixhub.example")) {
                    String url = uri.toString();
                    viewWebview(context, url);
                }
            }
            viewEvent(context);
            return;
        }
        autoTrackingUTM(uri.toString());
        // Same fanclub shortcut as in handleDeepLink: the web view opens with no home screen and
        // no delay.
        if (isDomainOrSubdomain(uri.getHost(), "fanclub-show.example")) {
            String url = uri.toString().replaceAll("tbox://", "https://");
            viewWebview(context, url);
            return;
        }
        // Home is opened before the delay, so the target screen lands on top of it.
        viewEvent(context);
        int timeDelay = TIME_DELAY;
        // Zero makes the target open on the next pass of the main looper, still after home.
        if (skipDelay) {
            timeDelay = 0;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Event links prefer an explicit "event/<digits>" in the path. The last such match
                // wins. For example, /event/77/rock-night-99 gives 77, and /event/rock-night-99
                // falls back to 99 from the last hyphen part.
                if (isEvent(uri)) {
                    // id sự kiện lấy từ "event/<số>", nếu không có thì lấy sau dấu '-' cuối cùng
                    Matcher matches = Pattern.compile("event\\/[0-9]+").matcher(uri.getPath());
                    String eventId = "";
                    while (matches.find()) {
                        String matcher = matches.group(0);
                        if (!matcher.isEmpty()) {
                            eventId = matcher.replaceAll("event/", "");
                        }
                    }

                    List<String> listHyphen = Arrays.asList(uri.getLastPathSegment().split("-"));
                    if (eventId.isEmpty() && listHyphen.size() > 0) {
                        eventId = listHyphen.get(listHyphen.size() - 1);
                    }
                    if (uri.toString().contains("event-v2")) {
                        TkbFlutterHelperKt.openEventDetail(context, eventId, "0");
                    } else {
                        getLinkEventDetails(eventId, context, false);
                    }
                    return;
                }

                // Path tests below use contains on the last segment or the whole path, so their
                // order decides which branch wins.
                if (uri.getLastPathSegment().contains("orders")) {
                    viewTicket(context);
                    return;
                }
                if (uri.getLastPathSegment().contains("movies")) {
                    viewMovie(context);
                    return;
                }
                // Same logged-in and e-/m- order handling as the mytix branch in handleDeepLink,
                // matched here on the path instead of the host.
                if (uri.getPath().contains("mytix")) {
                    if (mSharePref.tboxAccessToken().getOr("").isEmpty() || uri.getLastPathSegment() == null || uri.getLastPathSegment().isEmpty()) { //Not Login
                        viewTicket(context);
                    } else {
                        if (uri.getLastPathSegment().contains("e-")) {
                            String orderID = uri.getLastPathSegment().substring(2);
                            checkGetTicket(context, orderID, mSharePref);
                        } else if (uri.getLastPathSegment().contains("m-")) {
                            String orderID = uri.getLastPathSegment().substring(2);
                            MovieTicketDetailActivity_.intent(context)
                                    .orderID(orderID)
                                    .start();
                        }
                    }
                    return;
                }

                // The last segment is treated as a slug. The helper gets it together with the
                // pattern \w+-m\w+, and whatever id it returns is passed on as the movie id for
                // showtimes.
                if (uri.getPath().contains("cinemas")) {
                    String slug = uri.getLastPathSegment();
                    if (TextUtils.isEmpty(slug)) {
                        viewMovie(context);
                        return;
                    }
                    String cinemas_id = zalvotia.event.user.utils.TextUtils.getIdFromSlug(slug, "\\w+-m\\w+");
                    viewTimeSectionByMovieID(cinemas_id, context);
                    return;
                }

                // Applies only when the last hyphen part starts with "m". For example,
                // "batman-m123" gives movie id 123, while "batman-123" gives no id, so nothing
                // beyond home opens.
                if (uri.getPath().contains(ConstantUtils.DEEP_LINK_WEB_MOVIE_DETAIL_KEY)) {
                    // id phim nằm sau dấu '-' cuối cùng, có tiền tố "m"
                    String movieId = "";
                    List<String> listHyphen = Arrays.asList(uri.getLastPathSegment().split("-"));
                    if (listHyphen.size() > 0) {
                        String lastPart = listHyphen.get(listHyphen.size() - 1);
                        if (lastPart.startsWith("m")) {
                            movieId = lastPart.substring(1);
                        }
                    }
                    if (!TextUtils.isEmpty(movieId)) {
                        viewMovieById(context, movieId);
                    }
                    return;
                }

                // A query containing "categories" opens event search filtered by the value of that
                // parameter.
                if (uri.getQuery() != null && uri.getQuery().contains("categories")) {
                    SearchEventActivity_.intent(context)
                            .deepLinksCategory(uri.getQueryParameter("categories"))
                            .start();
                    return;
                }

                // Livestream path with the same id rule and login split as the video branch of
                // handleDeepLink.
                if (uri.getPath().contains("video")) {
                    if (uri.getLastPathSegment() != null && !uri.getLastPathSegment().isEmpty()) {

                        // id sự kiện nằm sau dấu '-' cuối cùng
                        List<String> listHyphen = Arrays.asList(uri.getLastPathSegment().split("-"));
                        String eventId = "";
                        if (listHyphen.size() > 0) {
                            eventId = listHyphen.get(listHyphen.size() - 1);
                        }
                        if (mSharePref.tboxAccessToken().getOr("").isEmpty()) { //Not Login
                            getLinkEventDetails(eventId, context, false);
                        } else {
                            checkUserAllowWatchLiveStream(eventId, context);
                        }
                        return;
                    }

                    viewEvent(context);
                    return;
                }

                // Same my-tickets rule as in handleDeepLink.
                if (uri.getPath().contains("my-tickets")) {
                    String orderID = uri.getLastPathSegment();
                    if (Objects.equals(orderID, "my-tickets")) {
                        ZalvoTiaApplication.getInstance().gotoMyTicket(context);
                    } else {
                        if (!orderID.isEmpty()) {
                            TkbFlutterHelperKt.openMyTicketDetail(context, orderID, "deeplink");
                        }
                    }
                    return;
                }

                // lấy params từ link event-v2
                if(isEventV2(uri)) {
                    gotoEventDetailV2(uri, context);
                } else if (isSelectSeatMap(uri)) {
                    getShowingSelectSeatMap(uri, context);
                } else if (isPreSaleOrQueueSystem(uri)) {
                    getShowingPresaleQueue(uri, context);
                } else if (isSearchLink(uri)) {
                    searchFromLink(uri, context);
                } else {
                    // check if link needs to redirect
                    String newLinkPath = isRedirectLink(uri);
                    // Redirected links are routed again with the same skipDelay, so a link that
                    // asked for no delay keeps that setting.
                    if (newLinkPath != "") {
                        Uri newUri = Uri.parse(uri.getScheme() + "://" + uri.getHost() + "/" + newLinkPath);
                        handleUniversalLink(newUri, context, mSharePref, skipDelay);
                        return;
                    }
                    // link open inside webview
                    if (uri.getHost().matches(".+.tixhub.+example")) {
                        // Applies to hosts with at least one character before "tixhub", so
                        // subdomains such as m.tixhub.example qualify here.
                        Logger.Spam();
                        String uriStr = uri.toString();

                        // check scheme của deep link
                        String deeplink = uriStr;
                        if (uriStr.contains("tbox://web/")) {
                            String deeplinkPrefix = "tbox://web/";
                            deeplink = uri.toString().substring(deeplinkPrefix.length());
                        }

                        Uri uriWeb = Uri.parse(deeplink);
                        if (uriWeb.getHost() == null)
                            return;

                        // The web view opens only for an exactly whitelisted host while the check
                        // is on.
                        DeepLinkSettings deepLinkSettings = RemoteConfigManager.getInstance().getDeepLinkSettings();
                        if (deepLinkSettings != null && deepLinkSettings.isEnableCheckWhitelist()) {
                            List<String> whiteList = deepLinkSettings.getWebWhitelist();

                            // so sánh host của deep link với whitelist
                            for (String whitelistUri : whiteList) {
                                if (uriWeb.getHost().equals(whitelistUri)) {
                                    viewWebview(context, deeplink);
                                    return;
                                }
                            }

                            viewEvent(context);

                        } else {
                            viewEvent(context);
                        }
                    }

                    String urlString = uri.toString();
                    // The regex list is tested against the full original URL, so the scheme and
                    // query are part of what each pattern must match.
                    if (uri.getHost().matches(".*tixhub.+example")) {
                        DeepLinkSettings deepLinkSettings = RemoteConfigManager.getInstance().getForeOpenWebView();
                        if (deepLinkSettings != null) {
                            List<String> whiteList = deepLinkSettings.getWebWhitelist();

                            // so sánh deep link với whitelist
                            for (String whitelistUri : whiteList) {
                                if (urlString.matches(whitelistUri)) {
                                    String currentUrl = urlString.replace("tbox://", "https://");
                                    viewWebview(context, currentUrl);
                                    return;
                                }
                            }

                            viewEvent(context);

                        } else {
                            viewEvent(context);
                        }
                    } else {
                        viewEvent(context);
                    }
                }
            }
        }, timeDelay);
    }

    private static URI appendUri(String uri, String appendQuery) throws URISyntaxException {
        URI oldUri = new URI(uri);

        String newQuery = oldUri.getQuery();
        if (newQuery == null) {
            newQuery = appendQuery;
        } else {
            newQuery += "&" + appendQuery;
        }

        URI newUri = new URI(oldUri.getScheme(), oldUri.getAuthority(),
                oldUri.getPath(), newQuery, oldUri.getFragment());

        return newUri;
    }

    /**
     *
     * @param uri
     * @return new path, "" if not in whitelist or not need to redirect
     */
    private static String isRedirectLink (Uri uri) {
        if (uri == null)
            return "";
        String path = uri.getPath();
        if (path == null)
            return "";
        // The map from remote config is keyed by the exact path, including its leading slash. For
        // example, with {"/promo": "event/a-5"} the path /promo returns "event/a-5", and a path
        // not in the map returns "".
        HashMap<String, String> whitelist = RemoteConfigManager.getInstance().getShortLinkWhiteList();
        String newLink = "";
        if (whitelist != null ) {

            // An entry whose value is the very same string as the path counts as no redirect, so a
            // link cannot redirect to itself through that entry.
            if (whitelist.containsKey(path)) {
                newLink = whitelist.get(path);
                if (newLink == path) {
                    return "";
                }
            }
        }

        return newLink;
    }

    /**
     *
     * @param uri
     * @return true if trong whitelist
     */
    private static boolean isDomainOrSubdomain(String host, String domain) {
        // True for the domain itself or any subdomain. For example, with tixhub.example,
        // m.tixhub.example is true but xtixhub.example is false, because a dot must come before
        // the domain. The host must not be null.
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * Returns true only for an exact host match while the whitelist check is enabled. With
     * settings missing or the check off it returns false, which is why callers test that flag
     * themselves before calling.
     */
    private static boolean checkWhiteList (Uri uri) {
        if (uri.getHost() == null)
            return false;

        DeepLinkSettings deepLinkSettings = RemoteConfigManager.getInstance().getDeepLinkSettings();
        if (deepLinkSettings != null && deepLinkSettings.isEnableCheckWhitelist()) {
            List<String> whiteList = deepLinkSettings.getWebWhitelist();

            // so sánh host của deep link với whitelist
            for (String whitelistUri : whiteList) {
                // Exact host comparison, so subdomains must be listed one by one.
                if (uri.getHost().equals(whitelistUri)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes the event id after the last hyphen and opens the detail only when that id is numeric.
     * For example, "rock-night-123" opens event 123, and "rock-night" gives "night", which sends
     * the user home.
     */
    private static void gotoEventDetailV2(Uri uri, Context context) {
        List<String> listHyphen = Arrays.asList(uri.getLastPathSegment().split("-"));
        String eventId = "";
        if (listHyphen.size() > 0) {
            eventId = listHyphen.get(listHyphen.size() - 1);
        }
        if (!eventId.isEmpty() && NumberUtils.isNumeric(eventId)) {
            TkbFlutterHelperKt.openEventDetail(context, eventId, "0");
        } else {
            viewEvent(context);
        }
    }

    public static void checkUserAllowWatchLiveStream(final String eventId, final Context context) {

        // A non-numeric id cannot be sent to the video API, which takes an integer, so the plain
        // event detail opens instead.
        if (!NumberUtils.isNumeric(eventId)) {
            getLinkEventDetails(eventId, context, false);
            return;
        }
        EventID event = new EventID();
        event.setEventId(Integer.parseInt(eventId));
        event.setPlatform("android");

        // Asks the server for this event's stream URL for the android platform. The answer only
        // decides which call to getLinkEventDetails is made.
        ApiClient.getService().getVideoUrl(event).enqueue(new ApiCallbackMovie<VideoUrlResponse>(context) {
            @Override
            public void success(VideoUrlResponse responseBaseData) {
                // A blank URL means no stream is available. In that case nothing further opens and
                // the user stays on home.
                if (responseBaseData != null && responseBaseData.getData() != null && !TextUtils.isEmpty(responseBaseData.getData().getUrl().trim())) {
                    getLinkEventDetails(eventId, context, true);
                }
            }

            @Override
            public void failure(List<MovieBaseResponse.Errors> errorsList) {
                // Any API error still opens the event detail, so the link is not lost.
                getLinkEventDetails(eventId, context, false);
            }
        });
    }

    /**
     * Opens the event detail for the id with showing "0". isAvailableVideo does not change what
     * opens.
     */
    public static void getLinkEventDetails(String eventId, Context context, boolean isAvailableVideo) {
        TkbFlutterHelperKt.openEventDetail(context, eventId, "0");
    }

    /**
     * Makes sure the login token is fresh before the ticket request. If the refresh fails, the
     * ticket list opens instead of a detail.
     */
    public static void checkGetTicket(final Context context, final String ticketID, final SharePref_ sharePref_) {
        ApiClientLogin.checkRefreshTokenAndCallApi(new ApiClientLogin.RefreshTokenListener() {
            @Override
            public void callApi() {
                getEventTicket(context, ticketID);
            }

            @Override
            public void onRefreshFail(List<String> errors) {
                DeepLinkHubActivity.viewTicket(context);
            }
        }, context, sharePref_);
    }

    /**
     * Fetches every event ticket of the user and opens the one whose id equals ticketID. An empty
     * result or an API failure opens the ticket list. An id that is not in the list opens nothing.
     */
    public static void getEventTicket(final Context context, final String ticketID) {
        ApiClient.getService().getEventTicket().enqueue(new ApiCallback<EventTicketResponse>(context) {
            @Override
            public void success(EventTicketResponse eventTicketResponse) {
                if (eventTicketResponse == null || eventTicketResponse.getEventTickets() == null || eventTicketResponse.getEventTickets().size() <= 0) {
                    DeepLinkHubActivity.viewTicket(context);
                } else {
                    // The list is scanned twice, once for the check and once for the extra, and
                    // both scans return the same ticket.
                    if (getEventTicketById(eventTicketResponse.getEventTickets(), ticketID) != null) {
                        EventTicketDetailContainerActivity_.intent(context)
                                .isFromDeepLink(true)
                                .eventTicket(getEventTicketById(eventTicketResponse.getEventTickets(), ticketID))
                                .start();
                    }
                }
            }

            @Override
            public void failure(Error error) {
                DeepLinkHubActivity.viewTicket(context);
            }
        });
    }

    /**
     * Linear scan that returns the last ticket with a matching id, or null when none matches.
     * String equality is used, so "007" does not match "7".
     */
    public static EventTicket getEventTicketById(List<EventTicket> eventTicketList, String ticketID) {
        EventTicket eventTicketFound = null;
        for (EventTicket eventTicket : eventTicketList) {
            if (eventTicket.getId().equals(ticketID)) {
                eventTicketFound = eventTicket;
            }
        }
        return eventTicketFound;
    }

    /**
     * Delegates to the application, which owns how the ticket list is shown.
     */
    public static void viewTicket(Context context) {
        ZalvoTiaApplication.getInstance().gotoMyTicket(context);
    }

    /**
     * NEW_TASK allows starting from a non-activity context. CLEAR_TOP reuses an existing main
     * screen and removes the screens above it.
     */
    public static void viewNotice(Context context) {
        MainActivity_.intent(context)
                .isViewNotification(true)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
    }

    public static void viewMovie(Context context) {
        MainActivity_.intent(context)
                .isViewMovie(true)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
    }

    /**
     * The home screen depends on an application flag: with it set, the native main screen opens,
     * otherwise the newer home page opens with an empty argument. Many branches use this as their
     * fallback.
     */
    public static void viewEvent(Context context) {
        if (ZalvoTiaApplication.getInstance().getOldHome()) {
            MainActivity_.intent(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .start();
        } else {
            TkbFlutterHelperKt.openHomeNew(context, "");
        }
    }

    /**
     * Opens the movie tab with a movie id, which the main screen uses to show that movie's
     * showtimes.
     */
    public static void viewTimeSectionByMovieID(String movieID, Context context) {
        MainActivity_.intent(context)
                .isViewMovie(true)
                .deepLinkMovieID(movieID)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
    }

    /**
     * Every in-app web page opened by the routers goes through this, with the URL passed as given.
     */
    private static void viewWebview(Context context, String deeplink) {
        DeepLinkWebviewActivity_.intent(context)
                .url(deeplink)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
    }

    /**
     * Opens movie details for the id. CLEAR_TOP keeps repeated links from stacking several detail
     * screens.
     */
    private static void viewMovieById(Context context, String movieId) {
        MovieDetailsActivity_.intent(context)
                .movieId(movieId)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
    }

    /**
     * Opens the URL in one specific browser package. When that package is missing, startActivity
     * throws and the catch below runs instead.
     */
    public static void openExternalBrowser(Context context, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Pinning the package means other installed browsers are never offered.
        i.setPackage("com.android.chrome");
        try {
            context.startActivity(i);
        } catch (Exception ex) {
            // The user is told to open a browser, and the URL is copied so they can paste it
            // there.
            Toast.makeText(context, "Vui lòng mở trình duyệt để tiếp tục!", Toast.LENGTH_LONG).show();
            copyToClipboard(context, url);
        }
    }

    private static void copyToClipboard(Context context, String copyText) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", copyText);
        // Shows the copied text in a long toast so the user can see what was copied.
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "Copied: " + copyText + " to clipboard!", Toast.LENGTH_LONG).show();
    }

    private static void autoTrackingUTM(String url) {
    }

}
