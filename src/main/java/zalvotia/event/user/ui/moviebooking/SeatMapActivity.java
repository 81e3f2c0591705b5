/*
 * Runs the seat-selection screen for one movie showing. On resume it fetches the seat map for
 * showingId and converts each row and seat into a SeatData with state, price, colour, grid point
 * and paired-seat position. It then hands that grid to SeatView. Choices come back through
 * OnChooseSeatListener, which keeps seatDataSelected and the total price current. Checkout goes
 * through an optional age confirmation, then login when no access token is stored, then a token
 * refresh check and order creation, and finally opens the payment screen. The flags isNoInterRup,
 * isShowAgeConfirm and isAuthInSeatMap carry this flow across the onResume calls that happen when
 * other screens return.
 */
package zalvotia.event.user.ui.moviebooking;

import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.internal.FlowLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.api.corenewlogin.ApiClientLogin;
import zalvotia.event.user.api.response.CreateOrderResponse;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.api.response.ShowingResponse;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.MovieModels.MovieNewOrder;
import zalvotia.event.user.models.MovieModels.MovieShowing;
import zalvotia.event.user.models.MovieModels.MovieTicketType;
import zalvotia.event.user.models.MovieModels.SeatID;
import zalvotia.event.user.models.SeatBookedInfo;
import zalvotia.event.user.models.tracking.MovieOrderTrack;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.dialogs.SeatBookingDetailDialog;
import zalvotia.event.user.ui.user.LoginByPhoneActivity_;
import zalvotia.event.user.utils.EventUtils;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.ISO8601;
import zalvotia.event.user.utils.Logger;
import zalvotia.event.user.utils.NumberUtils;
import zalvotia.event.user.utils.tracking.FacebookEvent;
import zalvotia.event.user.utils.tracking.FacebookEventFactory;
import zalvotia.event.user.views.IconSeatView;
import zalvotia.event.user.views.seatview.OnChooseSeatListener;
import zalvotia.event.user.views.seatview.SeatData;
import zalvotia.event.user.views.seatview.SeatThumbnailView;
import zalvotia.event.user.views.seatview.SeatView;

@EActivity(R.layout.activity_seat_map)
public class SeatMapActivity extends BaseActivity  implements OnChooseSeatListener {
    /**
     * Text written into the seat-count label each time the title area is filled from a loaded
     * showing.
     */
    private static final String DEFAULT_COUNT_SEAT = "1";

    @ViewById
    SeatView seatView;

    @ViewById
    LinearLayout lnTypeSeat;

    @ViewById
    RelativeLayout rlContainer;

    @ViewById
    Button btnCheckOut;

    @ViewById
    RelativeLayout rlShowingError;

    @ViewById
    SeatThumbnailView thumbnailView;

    @ViewById
    ShimmerFrameLayout skeleton;

    @ViewById
    TextView tvMovieName;

    @ViewById
    TextView tvMovieAge;

    @ViewById
    TextView tvFeature;

    @ViewById
    TextView tvCinemaName;

    @ViewById
    TextView tvDate;

    @ViewById
    TextView tvTimer;

    @ViewById
    TextView tvTime;

    @ViewById
    TextView tvTotalPrice;

    @ViewById
    TextView tvSeatMapBookingNumber;

    @ViewById
    TextView tvCoupon;

    @ViewById
    ImageView imgIconCoupon;

    @ViewById
    LinearLayout lnCouponContainer;

    @ViewById
    FlowLayout flSeat;

    /**
     * Showing to load, sent as the "showing_id" query variable in getApiSeatMap.
     */
    @Extra
    String showingId;

    /**
     * Null until the first successful seat-map response, so checkout and getListSeatInfo check it
     * before use.
     */
    private MovieShowing movieShowing;

    private double totalPrice;

    /**
     * Every seat of the current grid, rebuilt from scratch on each load and passed whole to
     * SeatView.
     */
    private List<SeatData> seatDataList = new ArrayList<>();
    /**
     * Copy of the latest selection reported by SeatView. onResume does not clear it, so it
     * survives a reload and reChooseSeat can restore or drop it.
     */
    private List<SeatData> seatDataSelected = new ArrayList<>();
    private List<MovieTicketType> movieTicketTypes = new ArrayList<>();
    /**
     * Reused buffer that getListSeatInfo clears and refills; showDialogSeatInfo reads it, so it is
     * only current right after a getListSeatInfo call.
     */
    private List<SeatBookedInfo> seatBookedInfos = new ArrayList<>();
    /**
     * Tracking bundles, one per booked ticket type, rebuilt by getListSeatInfo and passed on to
     * the payment screen.
     */
    private ArrayList movieOrderTracks = new ArrayList();

    /**
     * True means the next onResume reloads the seat map. It starts true for the first load, is
     * cleared after each load and set again when moving to payment, so coming back from payment
     * shows fresh seat states.
     */
    private boolean isNoInterRup = true;

    /**
     * Whether checkout must still ask for the showing's age confirmation. It is cleared once the
     * user accepts and set again on every reload.
     */
    private boolean isShowAgeConfirm = true;

    /**
     * Set when checkout sends the user to login, so the next onResume with a stored token resumes
     * order creation instead of needing another tap.
     */
    private boolean isAuthInSeatMap;

    @AfterViews
    @Override
    protected void afterViews() {
        // A selected TextView is what lets a marquee-ellipsized title scroll.
        tvMovieName.setSelected(true);
        // The thumbnail has to be attached before seat data arrives, so it mirrors the grid the
        // view draws.
        seatView.attachThumbnailView(thumbnailView);
        seatView.setOnChooseSeatListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FireBaseManagement.logFireBaseEvent(this, "seatmap");

        // Reload only when flagged, so returning from the login screen keeps the current map and
        // selection.
        if (isNoInterRup) {
            if(seatView != null) {
                // Drops the old grid while the new request is pending; seatDataSelected is kept
                // for reChooseSeat.
                seatView.clearSeatData();
            }
            getApiSeatMap();
            isNoInterRup = false;
            isShowAgeConfirm = true;
        }

        // Login has finished only when a token is now stored; if it is still empty the flag stays
        // set and a later resume tries again.
        if(isAuthInSeatMap) {
            if (!mSharePref.tboxAccessToken().getOr("").isEmpty()) {
                checkCreateOrder();
                isAuthInSeatMap = false;
            }
        }
    }

    /**
     * Shows the coupon row only when remote config has coupon info with Vietnamese content, at
     * least one showing date and the enabled flag, and when this showing's date string exactly
     * equals one of those dates. Any other case hides the row.
     */
    private void setupCoupon(MovieShowing movieShowing) {
        if(RemoteConfigManager.getInstance().getCouponInformation() != null &&
        RemoteConfigManager.getInstance().getCouponInformation().getVi() != null &&
        RemoteConfigManager.getInstance().getCouponInformation().getShowingDates() != null &&
        RemoteConfigManager.getInstance().getCouponInformation().getShowingDates().size() > 0
        && RemoteConfigManager.getInstance().getCouponInformation().isEnable()) {

            boolean isDayCoupon = false;

            // Plain string equality, so a configured date must match the showing date's format
            // character for character.
            for(String day : RemoteConfigManager.getInstance().getCouponInformation().getShowingDates()) {
                if(movieShowing.getShowingDate().equals(day)) {
                    isDayCoupon = true;
                }
            }

            if (isDayCoupon) {

                lnCouponContainer.setVisibility(View.VISIBLE);

                Logger.Spam();

                // The language code "vi" picks the Vietnamese text and image; every other code
                // uses the English entry.
                if (GeneralMethods.getLanguageCode(mSharePref).equals("vi")) {
                    tvCoupon.setText(RemoteConfigManager.getInstance().getCouponInformation().getVi().getText());

                    // The icon is loaded only for a non-empty image URL; otherwise the view keeps
                    // whatever it showed before.
                    if (!TextUtils.isEmpty(RemoteConfigManager.getInstance().getCouponInformation().getVi().getImage())) {
                        Glide.with(getApplicationContext())
                                .load(RemoteConfigManager.getInstance().getCouponInformation().getVi().getImage())
                                .into(imgIconCoupon);
                    }

                } else {
                    tvCoupon.setText(RemoteConfigManager.getInstance().getCouponInformation().getEn().getText());

                    if (!TextUtils.isEmpty(RemoteConfigManager.getInstance().getCouponInformation().getEn().getImage())) {
                        Glide.with(getApplicationContext())
                                .load(RemoteConfigManager.getInstance().getCouponInformation().getEn().getImage())
                                .into(imgIconCoupon);
                    }
                }
            } else {
                Logger.Spam();
                lnCouponContainer.setVisibility(View.GONE);
            }

        } else {
            Logger.Spam();
            lnCouponContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the price legend with one inflated item per ticket type, showing its colour and its
     * name with the price formatted without decimals. Nothing is drawn unless both container views
     * are bound.
     */
    private void drawTypeSeat(List<MovieTicketType> movieTicketTypes) {
        if(flSeat != null && lnTypeSeat != null) {
            flSeat.removeAllViews();
            for(MovieTicketType ticketType : movieTicketTypes) {
                // Inflated against lnTypeSeat only for layout parameters (attach is false); the
                // item is added to the flow layout below.
                LinearLayout linearView = (LinearLayout) getLayoutInflater().inflate(R.layout.item_seat_ticket_type, lnTypeSeat, false);
                IconSeatView viewTypeSeat =  linearView.findViewById(R.id.viewTypeSeat);
                TextView tvTypeSeat =  linearView.findViewById(R.id.tvTypeSeatMap);

                viewTypeSeat.setColorSeat(ticketType.getColor());
                tvTypeSeat.setText(getString(R.string.movie_seat_price_and_type, ticketType.getName(), NumberUtils.formatMoneyNotRound(ticketType.getPricing(), 0)));

                flSeat.addView(linearView);
            }
        }
    }

    /**
     * Fills the header from the showing. The date is formatted dd/MM/yyyy in the time zone of the
     * stored site id, which defaults to 1. The price label shows the current totalPrice, and the
     * error banner appears when the showing is not available.
     */
    private void initDataTitleView(MovieShowing movieShowing) {

        if(tvMovieName != null && tvMovieAge != null && tvFeature != null
                && tvCinemaName != null &&  tvDate != null && tvTime != null) {
            tvMovieName.setText(movieShowing.getMovie().getTitle());
            tvMovieAge.setText(movieShowing.getMovie().getAgeRate());
            tvFeature.setText(movieShowing.getShowingType());
            tvCinemaName.setText(movieShowing.getCinema().getName());
            tvDate.setText(ISO8601.getDateFormat(movieShowing.getShowingDate(), "dd/MM/yyyy", ISO8601.getTimeZoneBySiteId(mSharePref.typeCountry().getOr(1))));
            tvTotalPrice.setText(getString(R.string.movie_total_price, NumberUtils.formatMoneyNotRound(totalPrice, 0)));
            tvSeatMapBookingNumber.setText(DEFAULT_COUNT_SEAT);

            String timeStart = movieShowing.getStartTime();
            String timeEnd = movieShowing.getEndTime();
            tvTime.setText(getString(R.string.movie_time_watching, timeStart, timeEnd));

            // An unavailable showing also turns every available seat into unavailable when the
            // grid is built.
            if(movieShowing.isAvailable()) {
                rlShowingError.setVisibility(View.GONE);
            }else {
                rlShowingError.setVisibility(View.VISIBLE);
            }
        }
    }

    @Click
    void back() {
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    /**
     * Opens the breakdown only with a non-empty selection; the getListSeatInfo call also refills
     * seatBookedInfos, which the dialog reads.
     */
    @Click
    void viewInfoSeatBooked() {
        if(seatDataSelected.size() > 0 && getListSeatInfo().size() > 0) {
            showDialogSeatInfo();
        }
    }

    /**
     * Loads the showing and builds the grid. The skeleton stays up until either callback runs.
     */
    private void getApiSeatMap() {
        shownHideSkeleton(true);
        QueryContainerBuilder queryContainerBuilder = new QueryContainerBuilder();
        queryContainerBuilder.putVariable("showing_id", showingId);
        ApiClientMovie.getServiceMovie().getSeatMap(queryContainerBuilder).enqueue(new ApiCallbackMovie<ShowingResponse>(this) {
            @Override
            public void success(ShowingResponse response) {

                shownHideSkeleton(false);

                if(response.getData() != null && response.getData().getMovieShowing() != null) {
                    movieShowing = response.getData().getMovieShowing();
                    initDataTitleView(movieShowing);
                    FireBaseManagement.logEventViewContent(SeatMapActivity.this, movieShowing);
                    setupCoupon(movieShowing);
                    // The legend is redrawn only when ticket types exist; an empty list leaves the
                    // previous legend in place.
                    if(movieShowing.getTicketTypes() != null && movieShowing.getTicketTypes().size() > 0) {
                        movieTicketTypes.clear();
                        movieTicketTypes.addAll(movieShowing.getTicketTypes());
                        drawTypeSeat(movieTicketTypes);
                    }

                    // Seat conversion runs only when rows are present. seatNoData collects one row
                    // label per row, in server order, for the row header.
                    if(movieShowing.getSeatRows() != null) {
                        seatDataList.clear();
                        List<String> seatNoData = new ArrayList<>();
                        for(int row = 0; row < movieShowing.getSeatRows().size(); row++) {
                            seatNoData.add(movieShowing.getSeatRows().get(row).getRow());
                            for(int column = 0; column < movieShowing.getSeatRows().get(row).getSeats().size(); column++) {
                                    SeatData seatData = new SeatData();
                                    // State mapping: "available" stays available only if the whole
                                    // showing is available, "unavailable" is kept, and any other
                                    // status becomes "none", which receives no price, type or
                                    // colour below.
                                    if (movieShowing.getSeatRows().get(row).getSeats().get(column).getStatus().equals("available")) {
                                        if(movieShowing.isAvailable()) {
                                            seatData.setState("available");
                                        }else {
                                            seatData.setState("unavailable");
                                        }
                                    } else if (movieShowing.getSeatRows().get(row).getSeats().get(column).getStatus().equals("unavailable")) {
                                        seatData.setState("unavailable");
                                    } else {
                                        seatData.setState("none");
                                    }

                                    seatData.setId(movieShowing.getSeatRows().get(row).getSeats().get(column).getId());
                                    // Grid position is 1-based: the first seat of the first row is
                                    // Point(1, 1), the third seat of the second row is Point(2,
                                    // 3).
                                    seatData.setPoint(new Point(row+1, column+1));
                                    // seatNo takes the row label and seatRow takes the seat's own
                                    // name, matching how the setters are used here.
                                    seatData.setSeatNo(movieShowing.getSeatRows().get(row).getRow());
                                    seatData.setSeatRow(movieShowing.getSeatRows().get(row).getSeats().get(column).getName());
                                    // Price, type name and colour are copied only for real seats
                                    // with a ticket type; seats without them keep the SeatData
                                    // defaults.
                                    if (!seatData.getState().equals("none") &&
                                            movieShowing.getSeatRows().get(row).getSeats().get(column).getTicketType() != null) {
                                        seatData.setPriceNo(movieShowing.getSeatRows().get(row).getSeats().get(column).getTicketType().getPricing());
                                        seatData.setTypeTicket(movieShowing.getSeatRows().get(row).getSeats().get(column).getTicketType().getName());
                                        seatData.setSeatColor(movieShowing.getSeatRows().get(row).getSeats().get(column).getTicketType().getColor());
                                    }
                                    // A group of two or more partner ids marks the seat as one
                                    // part of a joined seat.
                                    if(movieShowing.getSeatRows().get(row).getSeats().get(column).getPartnerIdsInGroup() != null &&
                                      movieShowing.getSeatRows().get(row).getSeats().get(column).getPartnerIdsInGroup().size() >= 2) {
                                        seatData.setMultiSeat(true);
                                        seatData.setPartnerId(movieShowing.getSeatRows().get(row).getSeats().get(column).getPartnerID());
                                        seatData.setPartnerIdGroup(movieShowing.getSeatRows().get(row).getSeats().get(column).getPartnerIdsInGroup());

                                        List<String> orderPartnerIds = new ArrayList<>();
                                        orderPartnerIds.clear();
                                        orderPartnerIds.addAll(movieShowing.getSeatRows().get(row).getSeats().get(column).getPartnerIdsInGroup());
                                        // Sorted lexicographically, so the seat's place in the
                                        // group is found by its partner id's rank. Example: group
                                        // ["B2","B1"] becomes ["B1","B2"]; the seat with partner
                                        // id "B1" gets "right" and "B2" gets "left". Only groups
                                        // of three or more yield "center". A partner id not in the
                                        // group leaves the type unset.
                                        Collections.sort(orderPartnerIds, new Comparator<String>() {
                                            public int compare(String obj1, String obj2) {
                                                return obj1.compareTo(obj2);
                                            }
                                        });

                                        for(int multiSeat = 0; multiSeat < orderPartnerIds.size(); multiSeat++) {
                                            if(multiSeat == 0 && movieShowing.getSeatRows().get(row).getSeats().get(column).getPartnerID().equals(orderPartnerIds.get(multiSeat))) {
                                                seatData.setTypeMultiSeat("right");
                                                break;
                                            }else if(multiSeat == orderPartnerIds.size() - 1 && movieShowing.getSeatRows().get(row).getSeats().get(column).getPartnerID().equals(orderPartnerIds.get(multiSeat))) {
                                                seatData.setTypeMultiSeat("left");
                                                break;
                                            }else if(multiSeat != 0 && multiSeat != orderPartnerIds.size() - 1 && movieShowing.getSeatRows().get(row).getSeats().get(column).getPartnerID().equals(orderPartnerIds.get(multiSeat))) {
                                                seatData.setTypeMultiSeat("center");
                                                break;
                                            }
                                        }
                                    }
                                    seatDataList.add(seatData);
                            }
                        }
                        // The grid is set before reChooseSeat, since that method compares the
                        // fresh states against the kept selection.
                        seatView.setSeatData(seatDataList);
                        seatView.setSeatNoData(seatNoData);
                        reChooseSeat();
                    }
                }
            }

            @Override
            public void failure(List<MovieBaseResponse.Errors> errors) {
                shownHideSkeleton(false);
                showDialogError(getString(R.string.dialog_auth_title), false, GeneralMethods.getListErrorStringFromResponse(errors),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
            }
        });
    }

    /**
     * The container is made INVISIBLE rather than GONE while loading, so it keeps its layout space
     * behind the skeleton.
     */
    private void shownHideSkeleton(boolean isShow) {
        if(skeleton != null && rlContainer != null) {
            if (isShow) {
                skeleton.setVisibility(View.VISIBLE);
                rlContainer.setVisibility(View.INVISIBLE);
            } else {
                skeleton.setVisibility(View.GONE);
                rlContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Re-applies the kept selection to a freshly loaded grid. If any selected seat, matched by
     * seatKey, is now unavailable, an error is shown and the whole selection is cleared and the
     * price reset. Otherwise the selection is pushed back into the view with a recomputed total.
     * Nothing happens when nothing was selected.
     */
    private void reChooseSeat() {

        if(seatView != null && seatDataSelected.size() > 0) {
            for(int i = 0; i < seatDataList.size(); i++) {

                boolean isReSeatMap = false;

                for(int j = 0; j < seatDataSelected.size(); j++) {
                    if(seatDataList.get(i).getState().equals("unavailable") && seatDataList.get(i).seatKey().equals(seatDataSelected.get(j).seatKey())) {
                        isReSeatMap = true;
                        break;
                    }
                }

                if(isReSeatMap) {
                    List<String> messages = new ArrayList<>();
                    messages.add(getString(R.string.your_selected_seats_are_booked));

                    showDialogError(getString(R.string.dialog_auth_title), true, messages,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });

                    // Clearing, repricing and updating the view all happen before returning, so
                    // view, list and total stay consistent; the error is shown at most once per
                    // reload.
                    seatDataSelected.clear();
                    getTotalPrice(seatDataSelected);
                    seatView.setSelectedData(seatDataSelected);
                    return;
                }
            }

            getTotalPrice(seatDataSelected);
            seatView.setSelectedData(seatDataSelected);
        }
    }

    @Click
    void onCheckOutButtonClicked() {
        // Requires a loaded showing and at least one selected seat that matches a ticket type.
        // getListSeatInfo also rebuilds movieOrderTracks, which the add-to-cart log right after it
        // sends.
        if(movieShowing != null && getListSeatInfo().size() > 0) {
            FireBaseManagement.logEventAddRemoveCard(SeatMapActivity.this, "add_to_cart", movieOrderTracks);
            FacebookEventFactory.makeEvent(FacebookEvent.TrackEvent.ADDED_TO_CART, "movie ticket", showingId, seatDataSelected).log(this);
            // While confirmation is pending and the showing has a message, checkout stops at the
            // dialog and continues only from its OK button; without a message it goes straight on.
            if(isShowAgeConfirm) {
                if(!checkShowErrorAge()) {
                    checkAuthApp();
                }
            }else {
                checkAuthApp();
            }
        }
    }

    /**
     * SeatView reports an attempt to pick more than maxCount seats; the limit is shown in the
     * message.
     */
    @Override
    public void onSelectedSeatOverMaxCount(int maxCount) {
        List<String> messages = new ArrayList<>();
        messages.add(getString(R.string.message_max_count_seat, maxCount));
        showDialogError(getString(R.string.dialog_auth_title), true, messages,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
    }

    @Override
    public void onSelectSeatNotMatchRegular() {

    }


    /**
     * Checkout is enabled only for a non-empty selection. The list is copied into
     * seatDataSelected, which later steps read.
     */
    @Override
    public void onSelectedSeatChanged(List<SeatData> seatList) {
        btnCheckOut.setEnabled(seatList.size() > 0);

        seatDataSelected.clear();
        seatDataSelected.addAll(seatList);
        getTotalPrice(seatList);
    }

    /**
     * Stores the sum from EventUtils.calculatePrice and shows it with no decimal places; every
     * selection change and restore goes through here.
     */
    private void getTotalPrice(List<SeatData> seatList) {
        totalPrice = EventUtils.calculatePrice(seatList);

        tvTotalPrice.setText(getString(R.string.movie_total_price, NumberUtils.formatMoneyNotRound(totalPrice, 0)));
    }

    /**
     * Groups the selection by ticket type name. It resets each type's selectedCount, counts
     * matching seats, and for each type with a count above zero adds a summary line priced count
     * times pricing (two seats at 80000 give 160000) plus one tracking bundle. The bundle's
     * quantity is the final count and its item id is the last matching seat's id. The result is
     * the shared seatBookedInfos list.
     */
    private List<SeatBookedInfo> getListSeatInfo() {
        seatBookedInfos.clear();
        movieOrderTracks.clear();
        if(movieShowing != null && movieShowing.getTicketTypes() != null) {
            List<MovieTicketType> ticketTypeBooked = new ArrayList<>();
            for(MovieTicketType ticketType : movieShowing.getTicketTypes()) {
                MovieOrderTrack movieOrderTrack = new MovieOrderTrack();
                // Resetting first matters because the same ticket type objects are reused across
                // calls; without it counts would accumulate.
                ticketType.setSelectedCount(0);
                for (SeatData seat : seatDataSelected) {
                    if (seat.getTypeTicket().equals(ticketType.getName())) {
                        ticketType.setSelectedCount(ticketType.getSelectedCount() + 1);

                        movieOrderTrack.setItem_name(movieShowing.getMovie().getTitle());
                        movieOrderTrack.setPrice(String.valueOf(ticketType.getPricing()));
                        movieOrderTrack.setItem_category("movie ticket");
                        movieOrderTrack.setQuantity(String.valueOf(ticketType.getSelectedCount()));
                        movieOrderTrack.setVariant(ticketType.getName());
                        movieOrderTrack.setBrand(movieShowing.getMerchant().getId());
                        movieOrderTrack.setItemId(seat.id);

                    }
                }

                if (ticketType.getSelectedCount() > 0) {
                    ticketTypeBooked.add(ticketType);
                    movieOrderTracks.add(movieOrderTrack.convertToBundle());
                }
            }

            for (MovieTicketType ticketType : ticketTypeBooked) {
                seatBookedInfos.add(new SeatBookedInfo(getString(R.string.dialog_movie_seat_item_title, ticketType.getName(), ticketType.getSelectedCount()), ticketType.getSelectedCount() * ticketType.getPricing()));
            }
        }

        return seatBookedInfos;
    }

    /**
     * Returns true when a confirmation message was shown, which tells the caller to stop and leave
     * checkout to the dialog.
     */
    private boolean checkShowErrorAge() {
        if (!TextUtils.isEmpty(movieShowing.getConfirmationMessage())) {
            showDialogConfirmAge(movieShowing.getConfirmationMessage());
            return true;
        }
        return false;
    }

    private void showDialogSeatInfo() {
        // A dialog already present under this tag means an earlier tap opened it, so a second one
        // is not stacked on top.
        if (getSupportFragmentManager().findFragmentByTag(SeatBookingDetailDialog.class.getSimpleName()) != null) {
            return;
        }

        SeatBookingDetailDialog seatBookingDetailDialog = new SeatBookingDetailDialog();
        seatBookingDetailDialog.totalPriceSeat(getString(R.string.movie_total_price, NumberUtils.formatMoneyNotRound(totalPrice, 0)));
        seatBookingDetailDialog.listDataSeatBook(seatBookedInfos);
        seatBookingDetailDialog.show(getSupportFragmentManager().beginTransaction(), SeatBookingDetailDialog.class.getSimpleName());
    }

    /**
     * The back button only closes the dialog. OK records the confirmation, so later checkouts skip
     * it until the next reload, and continues to the auth step.
     */
    private void showDialogConfirmAge(String message) {
        showDialog(getString(R.string.dialog_auth_title), message, Gravity.CENTER, getString(R.string.dialog_btn_back_to_app),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { }
                }, getString(R.string.dialog_btn_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowAgeConfirm = false;
                checkAuthApp();

            }
        });
    }

    /**
     * With no stored token it marks the pending checkout and starts the login screen in a new
     * task; onResume then picks up the order once a token exists. With a token it goes straight to
     * order creation.
     */
    private void checkAuthApp() {
        if(mSharePref.tboxAccessToken().getOr("").isEmpty()) {
            isAuthInSeatMap = true;
            ZalvoTiaApplication.setAuthentication(true);
            LoginByPhoneActivity_.intent(this)
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .isFromAuthScreen(true)
                    .isVerifyPhoneAfterLogin(false)
                    .start();
        } else {
            checkCreateOrder();
        }
    }

    /**
     * Maps selected seats to SeatID objects by id, keeping selection order, for the "seats" order
     * variable.
     */
    private List<SeatID> getListSeatID(List<SeatData> seats) {
        List<SeatID> seatIDS = new ArrayList<>();
        String id;
        for(SeatData seat : seats) {
            id = seat.id;
            seatIDS.add(new SeatID(id));
        }

        return seatIDS;
    }

    /**
     * Creates the order for the current selection. Both callbacks dismiss the loading dialog
     * opened in checkCreateOrder. A success without order data leaves the user on this screen with
     * no message.
     */
    private void createNewOrder() {
        QueryContainerBuilder queryContainerBuilder = new QueryContainerBuilder();
        queryContainerBuilder.putVariable("seats", getListSeatID(seatDataSelected));
        ApiClientMovie.getServiceMovie().createOrder(queryContainerBuilder).enqueue(new ApiCallbackMovie<CreateOrderResponse>(this) {
            @Override
            public void success(CreateOrderResponse response) {
                dismissSubichaLoadingDialog();
                if(response.getData() != null && response.getData().getMovieNewOrder() != null) {
                    moveToPaymentScreen(response.getData().getMovieNewOrder());
                }
            }

            @Override
            public void failure(List<MovieBaseResponse.Errors> errors) {
                dismissSubichaLoadingDialog();
                showDialogError(getString(R.string.dialog_auth_title), true, GeneralMethods.getListErrorStringFromResponse(errors),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
            }
        });
    }

    /**
     * Flags a reload, so coming back from payment shows seats updated by the new order. The tracks
     * passed on are the ones built by the last getListSeatInfo call at checkout.
     */
    private void moveToPaymentScreen(MovieNewOrder movieNewOrder) {
        isNoInterRup = true;
        FireBaseManagement.logEventScreenTransition(this, "pymt", getString(R.string.opm_buybox_seatmap_value, "go"));
        PaymentMethodActivity_.intent(this)
                .movieNewOrder(movieNewOrder)
                .movieOrderTracks(movieOrderTracks)
                .start();
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    /**
     * The loading dialog opens here and closes in whichever callback ends the flow: the refresh
     * failure below or either result of createNewOrder.
     */
    private void checkCreateOrder() {
        showSubichaLoadingDialog();
        ApiClientLogin.checkRefreshTokenAndCallApi(new ApiClientLogin.RefreshTokenListener() {
            @Override
            public void callApi() {
                createNewOrder();
            }

            @Override
            public void onRefreshFail(List<String> messages) {
                dismissSubichaLoadingDialog();
                // Only the first message from the refresh failure is shown.
                showAlert(getString(R.string.movie_notification), messages.get(0), getString(R.string.dialog_error_btn_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }, this, mSharePref);
    }
}
