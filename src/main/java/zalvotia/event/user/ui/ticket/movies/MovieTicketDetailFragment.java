/*
 * Shows one movie order as a ticket and keeps it current. After views are ready, it loads the
 * order by ID and fills the header, price, cinema, seats, time, note and a status panel, then
 * polls on a timer. checkGetTicketDetail picks the source: with no network it searches the order
 * list cached in Realm; otherwise it refreshes the login token if needed and queries the movie
 * API. Timer ticks re-enter checkGetTicketDetail on the main thread. initialView stops the timer
 * for completed, finished, refunded, closed or under-refund orders. The last loaded order stays in
 * movieOrder for the seat dialog.
 */
package zalvotia.event.user.ui.ticket.movies;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.realm.Realm;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import zalvotia.event.user.R;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.api.corenewlogin.ApiClientLogin;
import zalvotia.event.user.api.response.ListMovieOrderResponse;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.api.response.MovieOrderResponse;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.MovieModels.Movie;
import zalvotia.event.user.models.MovieModels.MovieOrder;
import zalvotia.event.user.models.MovieModels.MovieOrderDetail;
import zalvotia.event.user.models.MovieModels.MovieSeat;
import zalvotia.event.user.models.SeatBookedInfo;
import zalvotia.event.user.models.TicketOffline;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.base.BaseFragment;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.dialogs.SeatBookingDetailDialog;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.ISO8601;
import zalvotia.event.user.utils.NetworkUtils;
import zalvotia.event.user.utils.NumberUtils;
import zalvotia.event.user.utils.SharePref_;
import zalvotia.event.user.utils.TextUtils;
import zalvotia.event.user.utils.tracking.FacebookEvent;
import zalvotia.event.user.utils.tracking.FacebookEventFactory;

@EFragment(R.layout.fragment_movie_ticket_detail)
public class MovieTicketDetailFragment extends BaseFragment {

    private static final int FIRST_POS = 0;

    @ViewById(R.id.ticketDetailSkeleton)
    ShimmerFrameLayout ticketDetailSkeleton;

    @ViewById(R.id.imgHeaderBackground)
    ImageView imgHeaderBackground;

    @ViewById(R.id.tvMovieName)
    TextView tvMovieName;

    @ViewById(R.id.tvMovieAge)
    TextView tvMovieAge;

    @ViewById(R.id.tvFeature)
    TextView tvFeature;

    @ViewById(R.id.tvTotalPrice)
    TextView tvTotalPrice;

    @ViewById(R.id.tvCinemaName)
    TextView tvCinemaName;

    @ViewById(R.id.tvCinemaRoom)
    TextView tvCinemaRoom;

    @ViewById(R.id.tvPaymentMethod)
    TextView tvPaymentMethod;

    @ViewById(R.id.tvTicketID)
    TextView tvTicketID;

    @ViewById(R.id.tvShowingTime)
    TextView tvShowingTime;

    @ViewById(R.id.tvShowingDate)
    TextView tvShowingDate;

    @ViewById(R.id.tvOrdersCode)
    TextView tvOrdersCode;

    @ViewById(R.id.webViewMovieTicket)
    WebView webViewMovieTicket;

    @ViewById(R.id.tvBarCodeNumber)
    TextView tvBarCodeNumber;

    @ViewById(R.id.imgMovieTicketScanCode)
    ImageView imgMovieTicketScanCode;

    @ViewById(R.id.imgMovieTicketStatus)
    ImageView imgMovieTicketStatus;

    @ViewById(R.id.tvOrderDescription)
    TextView tvOrderDescription;

    @ViewById(R.id.cardTicketDetail)
    CardView cardTicketDetail;

    @ViewById(R.id.lnTicketNoteContainer)
    LinearLayout lnTicketNoteContainer;

    /**
     * Looked up in both the cache and the API on every load and every timer tick.
     */
    @FragmentArg
    String orderID;

    /**
     * A non-null list marks a view straight after purchase; purchase events are then logged on
     * every initialView call, timer refreshes included.
     */
    @FragmentArg
    ArrayList movieOrderTracks;

    private Context mContext;
    /**
     * Stays null until a load finds the order; the info button and the offline fallback both read
     * it.
     */
    private MovieOrder movieOrder;
    protected SharePref_ mSharePref;
    /**
     * Null whenever no polling is scheduled; stopTimerTask resets it.
     */
    private Timer timer;

    /**
     * Opened in onCreate and closed in onDestroy; the offline lookup needs it open and on the main
     * thread.
     */
    private Realm realm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the container's context is captured, which throws if container is null; returning
        // null means this method supplies no view itself.
        mContext = container.getContext();
        return null;
    }

    @AfterViews
    @Override
    protected void afterViews() {
        FireBaseManagement.logFireBaseEvent(mContext, "tixdp");
        tvMovieName.setSelected(true);
        // Only this first load asks for the skeleton; timer refreshes pass false so the loaded
        // card does not flash.
        checkGetTicketDetail(orderID, true);
        // Polling starts whether or not the network is up, so offline screens also reread the
        // cache each tick.
        startTimerTask();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
    }

    private void initialView(MovieOrder acupayMovieOrder) {
        // A null order, or a fragment whose view is gone when a late callback arrives, leaves the
        // screen unchanged.
        if (acupayMovieOrder != null && getView() != null) {
            // is view after purchase
            if (movieOrderTracks != null) {
                FireBaseManagement.logEventCompletePurchase(mContext, "ecommerce_purchase",
                        acupayMovieOrder.getPaymentMethod().getMethod(),
                        acupayMovieOrder.getOrderCode(),
                        acupayMovieOrder.getTransactionID(),
                        movieOrderTracks,
                        acupayMovieOrder);

                FacebookEventFactory.makeEvent(FacebookEvent.TrackEvent.PURCHASED, "movie ticket", acupayMovieOrder.getShowing().getId(), acupayMovieOrder).log(getActivity());
            }

            // Prefers the showing's movie and falls back to the order's own movie; if both are
            // null the header keeps its previous content.
            Movie movie = acupayMovieOrder.getShowing().getMovie();
            if (movie == null) {
                movie = acupayMovieOrder.getMovie();
            }
            if (movie != null) {
                Glide.with(this).load(movie.getImageUrl()).into(imgHeaderBackground);
                tvMovieName.setText(movie.getTitle());
                tvMovieAge.setText(movie.getAgeRate());
            }

            tvFeature.setText(acupayMovieOrder.getShowing().getShowingType());
            tvTotalPrice.setText(getString(R.string.movie_total_price, NumberUtils.formatMoneyNotRound(acupayMovieOrder.getGrandTotal().doubleValue(),0)));

            //room name display
            tvCinemaName.setText(acupayMovieOrder.getShowing().getCinema().getName());
            tvCinemaRoom.setText(acupayMovieOrder.getShowing().getRoom());
            if (acupayMovieOrder.getPaymentMethod() != null) {
                tvPaymentMethod.setText(acupayMovieOrder.getPaymentMethod().getDisplayName());
            }

            // Only summary entries of kind "seat" add seats. For example, entries holding A1, A2
            // and B5 give a three-seat list, and a null summary gives an empty one.
            List<MovieSeat> movieSeats = new ArrayList<>();
            //init seat book
            if (acupayMovieOrder.getSummary() != null) {
                for (MovieOrderDetail movieOrderDetail : acupayMovieOrder.getSummary()) {
                    if (movieOrderDetail.getKind().equals("seat")) {
                        //seat list
                        movieSeats.addAll(movieOrderDetail.getSelectedSeats());
                    }
                }
            }

            tvTicketID.setText(TextUtils.movieListSeatToString(movieSeats));

            tvShowingTime.setText(acupayMovieOrder.getShowing().getStartTime() + " - " + acupayMovieOrder.getShowing().getEndTime());
            // The date is formatted in the time zone of the stored country site, which defaults to
            // 1 when unset.
            tvShowingDate.setText(ISO8601.getDateFormat(acupayMovieOrder.getShowing().getShowingDate(),"dd/MM/yyyy",ISO8601.getTimeZoneBySiteId(mSharePref.typeCountry().getOr(1))));

            tvOrdersCode.setText(getString(R.string.movie_order_ID, acupayMovieOrder.getTransactionID()));

            // The order note is wrapped in a minimal page whose stylesheet link is relative,
            // resolved against the asset base URL below.
            String style = "<html><head>" +
                    "<link rel=\"stylesheet\" type=\"text/css\" href=\"fonts/tboxFont.css\"</head><body>";
            String closingTags = "</body></html>";
            String html = style + acupayMovieOrder.getOrderNote() + closingTags;
            webViewMovieTicket.loadDataWithBaseURL("file:///android_asset/", html, "text/html",
                    "UTF-8", null);
            webViewMovieTicket.setBackgroundColor(Color.TRANSPARENT);

            // A null or empty status, or one not listed below, leaves the status panel as it was
            // and keeps the timer running.
            if (!android.text.TextUtils.isEmpty(acupayMovieOrder.getStatus())) {
                switch (acupayMovieOrder.getStatus()) {
                    // Final success: shows the check-in code, then either a placeholder with a
                    // note when there is no scan code, or a bar or QR image chosen by scan type. A
                    // scan type that is neither leaves the image as it was but still visible.
                    case "completed":
                    case "online_finished":
                        tvBarCodeNumber.setText(getString(R.string.movie_ticket_ID, acupayMovieOrder.getCheckInCode()));
                        tvBarCodeNumber.setTextColor(ContextCompat.getColor(mContext, R.color.textBlack));
                        if (android.text.TextUtils.isEmpty(acupayMovieOrder.getScanCode())) {
                            Glide.with(this).load(R.drawable.subicha_star_eyes).into(imgMovieTicketStatus);
                            imgMovieTicketScanCode.setVisibility(View.GONE);
                            imgMovieTicketStatus.setVisibility(View.VISIBLE);
                            tvOrderDescription.setText(getString(R.string.can_not_gen_qr_code_note));
                            tvOrderDescription.setVisibility(View.VISIBLE);
                        } else {
                            tvOrderDescription.setVisibility(View.GONE);
                            if (acupayMovieOrder.getScanType().equals("BAR")) {
                                imgMovieTicketScanCode.setImageBitmap(GeneralMethods.getBarCode("BAR", acupayMovieOrder.getScanCode(), mContext));
                            } else if (acupayMovieOrder.getScanType().equals("QR")) {
                                imgMovieTicketScanCode.setImageBitmap(GeneralMethods.getBarCode("QR", acupayMovieOrder.getScanCode(), mContext));
                            }

                            imgMovieTicketScanCode.setVisibility(View.VISIBLE);
                            imgMovieTicketStatus.setVisibility(View.GONE);
                        }
                        stopTimerTask();
                        break;

                    // Still in progress: shows an animated loader and the waiting text, and does
                    // not stop the timer, so polling continues.
                    case "online_pending_cinema":
                    case "online_waiting_for_payment":
                    case "online_paid":
                        Glide.with(this).asGif().load(R.drawable.movie_ticket_loading).into(imgMovieTicketStatus);
                        tvBarCodeNumber.setText(getString(R.string.movie_ticket_waiting_for_payment));
                        tvBarCodeNumber.setTextColor(ContextCompat.getColor(mContext, R.color.textBlack));
                        tvOrderDescription.setVisibility(View.GONE);
                        imgMovieTicketScanCode.setVisibility(View.GONE);
                        imgMovieTicketStatus.setVisibility(View.VISIBLE);
                        break;

                    // The refund-day count depends on the payment method: it is compared with the
                    // remote ATM string, then the credit-card string, and falls back to 7 days.
                    case "refunded":
                        Glide.with(this).load(R.drawable.movie_ticket_status_refunded).into(imgMovieTicketStatus);
                        tvBarCodeNumber.setText(getString(R.string.movie_refunded));
                        tvBarCodeNumber.setTextColor(ContextCompat.getColor(mContext, R.color.textBlack));
                        if(acupayMovieOrder.getPaymentMethod().getMethod().equals(RemoteConfigManager.getInstance().getAtmString())){
                            tvOrderDescription.setText(getString(R.string.movie_ticket_error_refund_in_x_day, String.valueOf(RemoteConfigManager.getInstance().getDayForRefundATM())));
                        }else if(acupayMovieOrder.getPaymentMethod().getMethod().equals(RemoteConfigManager.getInstance().getCreditCardString())){
                            tvOrderDescription.setText(getString(R.string.movie_ticket_error_refund_in_x_day, String.valueOf(RemoteConfigManager.getInstance().getDayForRefundCreditCard())));
                        }else {
                            tvOrderDescription.setText(getString(R.string.movie_ticket_error_refund_in_x_day,"7"));
                        }

                        tvOrderDescription.setVisibility(View.VISIBLE);
                        imgMovieTicketScanCode.setVisibility(View.GONE);
                        imgMovieTicketStatus.setVisibility(View.VISIBLE);
                        stopTimerTask();
                        break;

                    // Failed orders show the error image and red text; polling stops because these
                    // states are final.
                    case "closed":
                    case "online_under_refund":
                        Glide.with(this).load(R.drawable.movie_ticket_status_error).into(imgMovieTicketStatus);
                        tvBarCodeNumber.setText(getString(R.string.movie_release_ticket_error));
                        tvBarCodeNumber.setTextColor(ContextCompat.getColor(mContext, R.color.red_light));
                        tvOrderDescription.setText(getString(R.string.movie_ticket_error));
                        tvOrderDescription.setVisibility(View.VISIBLE);
                        imgMovieTicketScanCode.setVisibility(View.GONE);
                        imgMovieTicketStatus.setVisibility(View.VISIBLE);
                        stopTimerTask();
                        break;
                }
            }
        }
    }

    /**
     * Defers to the host activity's back handling, which here reopens the main ticket view.
     */
    @Click(R.id.ivGoBack)
    void onBackButtonPressed() {
        ((BaseActivity) mContext).onBackPressed();
    }

    @Click(R.id.ivInfo)
    void onInfoButtonClick() {
        // Uses the last loaded order; before any load succeeds it is null and no dialog appears.
        showDialogSeatInfo(movieOrder);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first so no further ticks schedule loads, then the Realm instance
        // from onCreate is closed.
        stopTimerTask();
        realm.close();
        super.onDestroy();
    }

    private void getTicketByOrderID(String orderID) {
        QueryContainerBuilder orderContainer = new QueryContainerBuilder();
        // The query needs one variable, "order_id", set to the requested ID.
        orderContainer.putVariable("order_id", orderID);
        ApiClientMovie.getServiceMovie().getOrder(orderContainer).enqueue(new ApiCallbackMovie<MovieOrderResponse>(mContext) {
            @Override
            public void success(MovieOrderResponse movieOrderResponse) {
                // The skeleton is hidden whether or not the response holds an order; an empty
                // response keeps whatever was shown before.
                shownHideSkeleton(false);
                if (movieOrderResponse.getData() != null && movieOrderResponse.getData().getMovieOrder() != null) {
                    movieOrder = movieOrderResponse.getData().getMovieOrder();
                    initialView(movieOrderResponse.getData().getMovieOrder());

                }
            }

            @Override
            public void failure(List<MovieBaseResponse.Errors> errors) {

                // On an API error the skeleton is hidden and the previous content, if any, stays
                // visible.
                shownHideSkeleton(false);

            }
        });
    }


    private void shownHideSkeleton(boolean isShow) {
        // Does nothing until all three views are bound. It posts to the UI thread because network
        // callbacks may arrive off it.
        if (cardTicketDetail != null && ticketDetailSkeleton != null && lnTicketNoteContainer != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The skeleton and the real content are always shown opposite to each other.
                    if (isShow) {
                        ticketDetailSkeleton.setVisibility(View.VISIBLE);
                        cardTicketDetail.setVisibility(View.GONE);
                        lnTicketNoteContainer.setVisibility(View.GONE);
                    } else {
                        ticketDetailSkeleton.setVisibility(View.GONE);
                        cardTicketDetail.setVisibility(View.VISIBLE);
                        lnTicketNoteContainer.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    private void startTimerTask() {

        // A new Timer is made on each call; the single call in afterViews keeps one timer per
        // screen.
        timer = new Timer();

        //initialize the TimerTask's job
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The timer thread hands each tick to the main looper because the views and this
                // fragment's Realm instance belong to the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        checkGetTicketDetail(orderID, false);
                    }
                });

            }
        };
        // The remote interval is in seconds and is used as both first delay and period. For
        // example, 2.5 gives 2500 ms; a value that rounds to 0 ms or less makes schedule throw
        // IllegalArgumentException.
        timer.schedule(timerTask,
                (int) Math.round(RemoteConfigManager.getInstance().getIntervalReloadOrder() * 1000.0),
                (int) Math.round(RemoteConfigManager.getInstance().getIntervalReloadOrder() * 1000.0));
    }

    private void stopTimerTask() {
        //stop the timer, if it's not already null
        if (timer != null) {
            // After the first call the field is null, so later calls do nothing.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * show dialog list seat booking
     *
     * @param movieOrder movie order
     */
    private void showDialogSeatInfo(MovieOrder movieOrder) {
        //dont show dialog seat if showed before
        if (((BaseActivity) mContext).getSupportFragmentManager().findFragmentByTag(SeatBookingDetailDialog.class.getSimpleName()) != null) {
            return;
        }
        // A dialog needs a loaded order with at least one summary entry.
        if (movieOrder != null && movieOrder.getSummary() != null && movieOrder.getSummary().size() > 0) {
            List<SeatBookedInfo> list = new ArrayList<>();
            //init seat book
            for (MovieOrderDetail movieOrderDetail : movieOrder.getSummary()) {
                // Entries without selected seats are skipped. Seat entries get a title built from
                // the entry name and the seat count, for example "Adult" with 2 seats; other kinds
                // use the name alone.
                if (movieOrderDetail.getSelectedSeats() != null && movieOrderDetail.getSelectedSeats().size() > 0) {
                    if (movieOrderDetail.getKind().equals("seat"))
                        list.add(new SeatBookedInfo(getString(R.string.dialog_movie_seat_item_title,
                                movieOrderDetail.getName(), movieOrderDetail.getSelectedSeats().size()),
                                movieOrderDetail.getSubTotal()));
                    else {
                        list.add(new SeatBookedInfo(movieOrderDetail.getName(), movieOrderDetail.getSubTotal()));
                    }
                }
            }
            SeatBookingDetailDialog seatBookingDetailDialog = new SeatBookingDetailDialog();
            seatBookingDetailDialog.totalPriceSeat(getString(R.string.movie_total_price, NumberUtils.formatMoneyNotRound(movieOrder.getGrandTotal().doubleValue(),0)));
            seatBookingDetailDialog.listDataSeatBook(list);
            // The tag is the simple class name, which is what the check at the top of this method
            // searches for to avoid a second dialog.
            seatBookingDetailDialog.show(((BaseActivity) mContext).getSupportFragmentManager().beginTransaction(), SeatBookingDetailDialog.class.getSimpleName());

        }
    }

    //offline: read the ticket from the local cache
    //online: check refresh token valid, refresh if needed, then call api

    private void checkGetTicketDetail(String orderID, boolean isShowSkeleton) {
        // Offline, the order comes from the cached list; online, it comes from the API after the
        // token check.
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            // The cache keeps all movie tickets as one JSON string in the row with id 1; without
            // that row nothing is rendered.
            TicketOffline ticketOffline = realm.where(TicketOffline.class).equalTo("id", 1).findFirst();
            if (ticketOffline == null) return;
            ListMovieOrderResponse response = GeneralMethods.transformJsonStringToObject(ticketOffline.getMovieTickets(), ListMovieOrderResponse.class);
            if (response != null && response.getData() != null) {
                for (MovieOrder movieOrder : response.getData().getMovieOrders()) {
                    // If no cached order matches, movieOrder keeps its last value, and initialView
                    // then renders that or returns on null.
                    if (movieOrder.getId().equals(orderID)) {
                        this.movieOrder = movieOrder;
                        break;
                    }
                }
            }
            initialView(this.movieOrder);
        } else {
            // The skeleton is shown only when the caller asks; a failed token refresh below hides
            // it again.
            shownHideSkeleton(isShowSkeleton);
            ApiClientLogin.checkRefreshTokenAndCallApi(new ApiClientLogin.RefreshTokenListener() {
                @Override
                public void callApi() {
                    getTicketByOrderID(orderID);
                }

                @Override
                public void onRefreshFail(List<String> errors) {
                    shownHideSkeleton(false);
                }
            }, mContext, mSharePref);
        }
    }
}
