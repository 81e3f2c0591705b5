/*
 * Runs the checkout step for three kinds of order: a voucher order (isVoucher with voucherOrder),
 * a top-up order (event with topUpOrder), and otherwise a movie order. Each branch in the class
 * tests these in that same order. onCreate unwraps the *NewOrder extras and starts a countdown
 * service, and afterViews fills the summary, loads payment methods and wires the listeners that
 * gate the checkout button. Checkout refreshes the token, calls makePayment, then hands off to
 * MoMo (SDK or deep link) or to a gateway web view started with request code 1005. Timer expiry
 * and a confirmed back press both end in checkCancelOrder, which cancels the order and leaves the
 * screen.
 */
package zalvotia.event.user.ui.moviebooking;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.api.corenewlogin.ApiClientLogin;
import zalvotia.event.user.api.response.CancelOrderResponse;
import zalvotia.event.user.api.response.MakeMoviePaymentResponse;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.api.response.PaymentMethodListResponse;
import zalvotia.event.user.api.response.PaymentMomoResponse;
import zalvotia.event.user.api.response.voucher.BaseGraphQLResponse;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.Event;
import zalvotia.event.user.models.MovieModels.Movie;
import zalvotia.event.user.models.MovieModels.MovieNewOrder;
import zalvotia.event.user.models.MovieModels.MovieOrder;
import zalvotia.event.user.models.MovieModels.MovieOrderDetail;
import zalvotia.event.user.models.MovieModels.MovieSeat;
import zalvotia.event.user.models.MovieModels.MovieShowing;
import zalvotia.event.user.models.MovieModels.PaymentMethod;
import zalvotia.event.user.models.OrderSummary;
import zalvotia.event.user.models.SeatBookedInfo;
import zalvotia.event.user.models.TopUpNewOrder;
import zalvotia.event.user.models.TopUpOrder;
import zalvotia.event.user.models.VoucherNewOrder;
import zalvotia.event.user.models.VoucherOrder;
import zalvotia.event.user.models.momo.MomoMakePaymentRequest;
import zalvotia.event.user.models.momo.MomoPaymentOrder;
import zalvotia.event.user.service.CountDownService;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.dialogs.adapter.ItemSeatDetailAdapter;
import zalvotia.event.user.ui.moviebooking.moviebookingadapter.PaymentMethodAdapter;
import zalvotia.event.user.ui.ticket.movies.MovieTicketDetailActivity_;
import zalvotia.event.user.ui.ticket.voucher.VoucherTicketSuccessActivity_;
import zalvotia.event.user.ui.topup.PocketSuccessActivity_;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.ISO8601;
import zalvotia.event.user.utils.KeyboardUtils;
import zalvotia.event.user.utils.MomoHelper;
import zalvotia.event.user.utils.NumberUtils;
import zalvotia.event.user.utils.TextLinkUtil;
import zalvotia.event.user.utils.TextUtils;
import zalvotia.event.user.utils.TimeUtil;
import zalvotia.event.user.utils.ToastUtils;
import zalvotia.event.user.utils.tracking.FacebookEvent;
import zalvotia.event.user.utils.tracking.FacebookEventFactory;
import zalvotia.event.user.views.KeyboardCheckLinearLayout;
import zalvotia.event.user.views.NonScrollListView;

@EActivity(R.layout.activity_movie_payment_method)
public class PaymentMethodActivity extends BaseActivity implements KeyboardCheckLinearLayout.OnSoftKeyShownListener {

    /**
     * getTimeCountDown falls back to this value whenever the order wrapper for the active flow
     * reports a countdown of 0.
     */
    private static final int TIME_COUNT_DOWN = 300; // Default countdown in seconds.

    /**
     * Raw list handed unchanged to every FireBaseManagement call and to the screens opened after
     * payment.
     */
    @Extra
    ArrayList movieOrderTracks;

    @Extra
    MovieOrder movieOrder;

    @Extra
    VoucherOrder voucherOrder;

    /**
     * Wrapper whose inner MovieOrder replaces movieOrder in onCreate and whose countdown feeds
     * getTimeCountDown.
     */
    @Extra
    MovieNewOrder movieNewOrder;

    @Extra
    VoucherNewOrder voucherNewOrder;

    @Extra
    TopUpOrder topUpOrder;

    /**
     * In the shown code this is only written, set to an empty string when the selected method has
     * no id.
     */
    @Extra
    String paymentURL;

    @Extra
    TopUpNewOrder topUpNewOrder;

    /**
     * A non-null event together with topUpOrder selects the top-up flow in every branch of this
     * class.
     */
    @Extra
    Event event;

    @ViewById(R.id.btnBack)
    ImageView btnBack;
    @ViewById(R.id.tvMovieName)
    TextView tvMovieName;
    @ViewById(R.id.tvMovieAge)
    TextView tvMovieAge;
    @ViewById(R.id.tvMovieFeature)
    TextView tvMovieFeature;
    @ViewById(R.id.tvSymbolFeature)
    TextView tvSymbolFeature;
    @ViewById(R.id.tvDateTime)
    TextView tvDateTime;
    @ViewById(R.id.tvRule)
    TextView tvRule;
    @ViewById(R.id.tvTimer)
    TextView tvTimer;
    @ViewById(R.id.tvCinemaInfo)
    TextView tvCinemaInfo;
    @ViewById(R.id.tvSeatID)
    TextView tvSeatID;
    @ViewById(R.id.lnCinemaDetail)
    LinearLayout lnCinemaDetail;
    @ViewById(R.id.editEmail)
    EditText editEmail;
    @ViewById(R.id.editPhoneNumber)
    EditText editPhoneNumber;
    @ViewById(R.id.checkboxRules)
    CheckBox checkboxRules;
    /**
     * Reports soft keyboard visibility to onSoftKeyShown, registered in afterViews.
     */
    @ViewById(R.id.llContainer)
    KeyboardCheckLinearLayout llContainer;
    @ViewById(R.id.lnCheckOutContainer)
    LinearLayout lnCheckOutContainer;
    @ViewById(R.id.btnCheckOut)
    TextView btnCheckOut;

    @ViewById(R.id.rvDetailSeat)
    RecyclerView rvDetailSeat;

    /**
     * Shows paymentMethodList through PaymentMethodAdapter; selection is stored on each
     * PaymentMethod via setSelected.
     */
    @ViewById(R.id.recyclerViewPaymentMethod)
    NonScrollListView recyclerViewPaymentMethod;
    @ViewById(R.id.lnlUserInfoMailPhone)
    LinearLayout lnlUserInfoMailPhone;

    private PaymentMethodAdapter paymentMethodAdapter;
    /**
     * The adapter is built over this same list instance, so it is only cleared and refilled in
     * place and followed by notifyDataSetChanged, never reassigned.
     */
    private List<PaymentMethod> paymentMethodList = new ArrayList<>();
    /**
     * Index into paymentMethodList of the last method tapped. It is reset to 0 when the list
     * loads, and checkout reads it to pick the method.
     */
    private int currentSelectedIndex;
    /**
     * Time onCreate ran, in milliseconds, since onResume divides the elapsed difference by 1000 to
     * get seconds.
     */
    private Long startTime;
    /**
     * Starts true and becomes false only when the user taps the already selected method to
     * deselect it; checkEnableButtonCheckOut requires it.
     */
    private boolean isPaymentMethodChoose = true;
    /**
     * Re-read from RemoteConfigManager both when the request is built and when its response
     * arrives.
     */
    private boolean useSdk;
    /**
     * Saved from the makePayment response on the MoMo SDK path and sent later by
     * confirmMomoPayment, so it must be set before the MoMo result returns.
     */
    private String transactionId;
    boolean isVoucher;

    /**
     * Registered in onResume and unregistered in onPause, so countdown ticks from the service
     * reach only a visible screen.
     */
    private final BroadcastReceiver timeBroadCaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateTimer(intent);
        }
    };
    /**
     * Filled by onNewIntent and shown once as a toast in the next onResume, which then clears it.
     */
    String paymentFailureError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For vouchers, the inner order from the wrapper takes priority over a voucherOrder extra;
        // if the wrapper or its order is null, the extra stays.
        if (isVoucher) {
            if (voucherNewOrder != null && voucherNewOrder.getVoucherOrder() != null) {
                voucherOrder = voucherNewOrder.getVoucherOrder();
            }
        }
        // The top-up order is unwrapped only when an event is present, matching the top-up test
        // used everywhere else.
        if (event != null) {
            if (topUpNewOrder != null && topUpNewOrder.getTopUpOrder() != null) {
                topUpOrder = topUpNewOrder.getTopUpOrder();
            }
        }
        // The movie order is unwrapped without a flow check, so a present movieNewOrder always
        // overrides movieOrder.
        if (movieNewOrder != null && movieNewOrder.getMovieOrder() != null) {
            movieOrder = movieNewOrder.getMovieOrder();
        }

        // The countdown starts before any view exists, so ticks can arrive as soon as the receiver
        // is registered in onResume.
        startTimerExecute(getTimeCountDown());
        // Baseline for onResume, which rebuilds the remaining time from it if the countdown
        // service is no longer running.
        startTime = ISO8601.convertStringToLongDateTime(ISO8601.getCurrentTimeISO8601UTC("yyyy-MM-dd'T'HH:mm:ssZ"));
    }

    /**
     * Passes the seconds to startTimerCountdownService; onDestroy stops the same service with
     * stopTimerCountdownService.
     */
    private void startTimerExecute(int countDownTimer) {
        startTimerCountdownService(countDownTimer);
    }

    /**
     * Picks the countdown from the wrapper of the active flow, checked in voucher, top-up, movie
     * order. A wrapper value of 0 means use the 300-second default, so a movie wrapper with 180
     * gives 180 and one with 0 gives 300. If the matching wrapper is null, the check falls through
     * to the next flow.
     */
    private int getTimeCountDown() {
        int countDownTimer = TIME_COUNT_DOWN;
        if (isVoucher) {
            if (voucherNewOrder != null) {
                countDownTimer = voucherNewOrder.getCountDownTimer() != 0 ? voucherNewOrder.getCountDownTimer() : TIME_COUNT_DOWN;
                return countDownTimer;
            }
        }
        if (event != null) {
            if (topUpNewOrder != null) {
                countDownTimer = topUpNewOrder.getCountDownTimer() != 0 ? topUpNewOrder.getCountDownTimer() : TIME_COUNT_DOWN;
                return countDownTimer;
            }
        }
        if (movieNewOrder != null) {
            countDownTimer = movieNewOrder.getCountDownTimer() != 0 ? movieNewOrder.getCountDownTimer() : TIME_COUNT_DOWN;
        }
        return countDownTimer;
    }

    /**
     * The order matters: initViewListPayment must create paymentMethodAdapter before
     * handelClickEvent registers its click listener. getPaymentMethodFromAPI runs last and fills
     * the list the adapter already holds.
     */
    @AfterViews
    @Override
    protected void afterViews() {
        llContainer.setOnSoftKeyShownListener(this);
        // Selecting the TextView is what lets an ellipsized marquee title scroll.
        tvMovieName.setSelected(true);
        initialView();
        initViewListPayment();
        handelClickEvent();
        handleEmailInputAction();
        getPaymentMethodFromAPI();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume runs after this, so the stored message is shown there rather than here.
        paymentFailureError = intent.getStringExtra("paymentFailureError");
    }

    @Click(R.id.llContainer)
    void hideKeyBoard() {
        KeyboardUtils.hideKeyboard(this);
    }

    @TextChange(R.id.editEmail)
    void onEmailTextChange() {
        // Any change re-styles the field red with a warning icon while the address is invalid,
        // then recomputes the checkout button.
        if (!GeneralMethods.isValidEmail(editEmail.getText().toString())) {
            editEmail.setBackgroundResource(R.drawable.bg_text_white_red_border);
            editEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_warning, 0);
            editEmail.setTextColor(ContextCompat.getColor(this, R.color.red_light));
        } else {
            editEmail.setBackgroundResource(R.drawable.bg_text_white_round_corners);
            editEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            editEmail.setTextColor(ContextCompat.getColor(this, R.color.textBlack));
        }
        checkEnableButtonCheckOut();
    }

    @TextChange(R.id.editPhoneNumber)
    void onPhoneNumberTextChange() {
        // Only the length is checked: any text of 10 or more characters passes, and shorter text
        // is styled as invalid.
        if (editPhoneNumber.getText().toString().length() < 10) {
            editPhoneNumber.setBackgroundResource(R.drawable.bg_text_white_red_border);
            editPhoneNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_warning, 0);
            editPhoneNumber.setTextColor(ContextCompat.getColor(this, R.color.red_light));

        } else {
            editPhoneNumber.setBackgroundResource(R.drawable.bg_text_white_round_corners);
            editPhoneNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            editPhoneNumber.setTextColor(ContextCompat.getColor(this, R.color.textBlack));

        }
        checkEnableButtonCheckOut();
    }

    private void initialView() {
        // Without any order there is nothing to show, so the summary, prefill and button text are
        // all skipped.
        if (movieOrder == null && voucherOrder == null && topUpOrder == null) {
            return;
        }
        String email = "";
        String phoneNumber = "";
        String amountStr = "";

        List<SeatBookedInfo> seatBookedInfoList = new ArrayList<>();
        // Voucher flow: the cinema block is hidden, the merchant name goes in the age slot, and a
        // begin_checkout event is logged.
        if (isVoucher && voucherOrder != null) {
            lnCinemaDetail.setVisibility(View.GONE);
            tvMovieName.setText(getString(R.string.voucher_title));
            tvMovieAge.setText(voucherOrder.getMerchant().getName());
            tvSymbolFeature.setVisibility(View.GONE);
            tvMovieFeature.setVisibility(View.GONE);
            email = voucherOrder.getEmail();
            phoneNumber = voucherOrder.getPhone();
            amountStr = getString(R.string.movie_total_price, NumberUtils.formatMoneyNotRound(voucherOrder.getGrandTotal().doubleValue(), 0));
            // Items of kind "voucher" get a quantity suffix: name "Combo" with quantity 2 becomes
            // "Combo (x2)". Other kinds show only the name.
            for (OrderSummary item : voucherOrder.getSummary()) {
                if (item.getKind().equals("voucher")) {
                    SeatBookedInfo seatBookedInfo = new SeatBookedInfo(String.format("%1$s (x%2$s)", item.getName(), item.getQuantity()), item.getSubTotal());
                    seatBookedInfoList.add(seatBookedInfo);
                } else {
                    SeatBookedInfo seatBookedInfo = new SeatBookedInfo(item.getName(), item.getSubTotal());
                    seatBookedInfoList.add(seatBookedInfo);
                }
            }

            FireBaseManagement.logEventCheckOut(this, "begin_checkout", "1", null, movieOrderTracks, voucherOrder);
        } else if (event != null && topUpOrder != null) {
            lnCinemaDetail.setVisibility(View.VISIBLE);
            tvCinemaInfo.setVisibility(View.VISIBLE);
            tvDateTime.setVisibility(View.GONE);
            tvSeatID.setVisibility(View.GONE);
            tvMovieName.setText(getString(R.string.topup_header_title));
            tvMovieAge.setVisibility(View.GONE);
            tvSymbolFeature.setVisibility(View.GONE);
            tvMovieFeature.setVisibility(View.GONE);
            lnlUserInfoMailPhone.setVisibility(View.GONE);
            email = topUpOrder.getEmail();
            phoneNumber = topUpOrder.getPhone();
            amountStr = getString(R.string.movie_total_price, NumberUtils.formatMoneyNotRound(topUpOrder.getGrandTotal().doubleValue(), 0));
            for (OrderSummary item : topUpOrder.getSummary()) {
                if (item.getKind().equals("pocket")) {
                    SeatBookedInfo seatBookedInfo = new SeatBookedInfo(String.format("%1$s (x%2$s)", item.getName(), item.getQuantity()), item.getSubTotal());
                    seatBookedInfoList.add(seatBookedInfo);
                    // With several "pocket" items, the last one processed sets this text.
                    tvCinemaInfo.setText(getString(R.string.topup_x_xu, item.getName()));
                } else {
                    SeatBookedInfo seatBookedInfo = new SeatBookedInfo(item.getName(), item.getSubTotal());
                    seatBookedInfoList.add(seatBookedInfo);
                }
            }
            FireBaseManagement.logEventCheckOut(this, "begin_checkout", "1", null, movieOrderTracks, topUpOrder);
        } else {
            if (movieOrder != null) {
                email = movieOrder.getEmail();
                phoneNumber = movieOrder.getPhone();
                amountStr = getString(R.string.movie_total_price, NumberUtils.formatMoneyNotRound(movieOrder.getGrandTotal().doubleValue(), 0));
                for (MovieOrderDetail item : movieOrder.getSummary()) {
                    if (item.getKind().equals("seat")) {
                        // A seat row's title is built from the item name and the number of seats
                        // selected in it.
                        SeatBookedInfo seatBookedInfo = new SeatBookedInfo(getString(R.string.dialog_movie_seat_item_title, item.getName(), item.getSelectedSeats().size()), item.getSubTotal());
                        seatBookedInfoList.add(seatBookedInfo);
                    } else {
                        SeatBookedInfo seatBookedInfo = new SeatBookedInfo(item.getName(), item.getSubTotal());
                        seatBookedInfoList.add(seatBookedInfo);
                    }

                }

                MovieShowing showing = movieOrder.getShowing();
                Movie movie = movieOrder.getMovie();
                if (movie != null) {
                    tvMovieName.setText(movie.getTitle());
                    tvMovieAge.setText(movie.getAgeRate());
                }
                if (showing != null) {
                    lnCinemaDetail.setVisibility(View.VISIBLE);
                    tvMovieFeature.setText(showing.getShowingType());
                    tvCinemaInfo.setText(showing.getCinema().getName() + " - " + getString(R.string.movie_cinema_room)
                            + " " + showing.getRoom());
                    tvDateTime.setText(showing.getStartTime() + " - " + showing.getEndTime() + ", "
                            + ISO8601.getDateFormat(showing.getShowingDate(), "dd/MM/yyyy", ISO8601.getTimeZoneBySiteId(mSharePref.typeCountry().getOr(Integer.valueOf(1)))));

                    List<MovieSeat> movieSeats = new ArrayList<>();
                    // Collects seats from every summary item, not only "seat" kinds, so every item
                    // must return a non-null seat list here.
                    for (MovieOrderDetail item : movieOrder.getSummary()) {
                        movieSeats.addAll(item.getSelectedSeats());
                    }

                    tvSeatID.setText(TextUtils.movieListSeatToString(movieSeats));
                }

                FireBaseManagement.logEventCheckOut(this, "begin_checkout", "1", null, movieOrderTracks, movieOrder);

                // The Facebook checkout event is logged only when the showing has a non-empty id.
                if (showing != null && !android.text.TextUtils.isEmpty(showing.getId())) {
                    FacebookEventFactory.makeEvent(FacebookEvent.TrackEvent.INITIATED_CHECKOUT, "movie ticket", showing.getId(), movieOrder).log(this);
                }
            }
        }


        // Setting the text fires the @TextChange handlers, so prefilled fields are styled and the
        // button is rechecked immediately.
        if (!android.text.TextUtils.isEmpty(email)) {
            editEmail.setText(email);
        }

        if (!android.text.TextUtils.isEmpty(phoneNumber)) {
            editPhoneNumber.setText(phoneNumber);
        }

        if (!android.text.TextUtils.isEmpty(amountStr)) {
            // The formatted grand total is embedded in the checkout button label.
            btnCheckOut.setText(getString(R.string.movie_text_btn_check_out, amountStr));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvDetailSeat.setLayoutManager(layoutManager);

        ItemSeatDetailAdapter itemSeatDetailAdapter = new ItemSeatDetailAdapter(this, seatBookedInfoList);
        rvDetailSeat.setHasFixedSize(true);
        rvDetailSeat.setAdapter(itemSeatDetailAdapter);

        // Recomputes the button after prefilling, since validity depends on the checkbox and both
        // fields together.
        checkEnableButtonCheckOut();
    }

    private void handleEmailInputAction() {
        // The Done key hides the keyboard and consumes the action; any other action returns false
        // so default handling continues.
        editEmail.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideKeyboard(this);
                return true;
            }
            return false;
        });
    }

    private void initViewListPayment() {
        paymentMethodAdapter = new PaymentMethodAdapter(paymentMethodList, this);
        recyclerViewPaymentMethod.setAdapter(paymentMethodAdapter);
    }

    private void checkEnableButtonCheckOut() {
        // The button is enabled only when all hold: rules accepted, a method selected, a valid
        // email, and a phone of at least 10 characters.
        if (checkboxRules.isChecked() && isPaymentMethodChoose && GeneralMethods.isValidEmail(editEmail.getText().toString()) && editPhoneNumber.getText() != null && editPhoneNumber.getText().toString().length() >= 10) {
            btnCheckOut.setBackgroundResource(R.drawable.button_green_corner_full);
            btnCheckOut.setEnabled(true);
        } else {
            btnCheckOut.setBackgroundResource(R.drawable.button_gray_corner_full);
            btnCheckOut.setEnabled(false);
        }
    }

    private void handelClickEvent() {
        // Toggling the checkbox, including through the label click handler, recomputes the button.
        checkboxRules.setOnCheckedChangeListener((buttonView, isChecked) -> checkEnableButtonCheckOut());

        // Tapping the selected item toggles it, so the user can end with no method chosen. Tapping
        // another item moves the selection. For example, from index 0, tapping 2 selects 2, clears
        // 0 and stores 2; tapping 2 again clears it and sets isPaymentMethodChoose to false.
        paymentMethodAdapter.clickItemListener(index -> {
            if (index == currentSelectedIndex) {
                paymentMethodList.get(index).setSelected(!paymentMethodList.get(index).isSelected());
                isPaymentMethodChoose = paymentMethodList.get(index).isSelected();
            } else {
                paymentMethodList.get(index).setSelected(true);
                paymentMethodList.get(currentSelectedIndex).setSelected(false);
                currentSelectedIndex = index;
                isPaymentMethodChoose = true;
            }
            paymentMethodAdapter.notifyDataSetChanged();
            checkEnableButtonCheckOut();
        });

        // The two pairs are per-language start and stop character offsets of the clickable span
        // inside the rules text.
        if (GeneralMethods.getLanguageCode(mSharePref).equals("vi")) {
            clickLink(15, 43);
        } else {
            clickLink(13, 56);
        }
    }

    private void clickLink(int start, int stop) {
        String textToLinkPartial = getString(R.string.movie_text_rules);
        // For top-ups, the top-up rules string is used and the span runs to its end; only the
        // start offset is kept.
        if (event != null && topUpOrder != null) {
            textToLinkPartial = getString(R.string.topup_text_rules);
            stop = textToLinkPartial.length();
        }

        TextLinkUtil.enableTextClick(tvRule, view -> {
            onRuleLinkClicked();
        }, textToLinkPartial, start, stop, false, true, false, R.color.green_light, false);
    }

    private void onRuleLinkClicked() {
        // The web view uses isTopUpXu to decide which policy it shows.
        boolean isTopUp = event != null && topUpOrder != null;
        MovieTermPolicyWebViewActivity_.intent(this).isTopUpXu(isTopUp).start();
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Click(R.id.btnBack)
    void onBackButtonPressed() {
        handleBackButton();
    }

    @Override
    public void onBackPressed() {
        handleBackButton();
    }

    private void handleBackButton() {
        // Only the OK button logs remove_from_cart and cancels the order; the No button leaves the
        // screen as it is.
        showDialog(getString(R.string.dialog_auth_title), getString(R.string.confirm_cancel_order), Gravity.CENTER,
                getString(R.string.dialog_btn_ok), view -> {
                    FireBaseManagement.logEventAddRemoveCard(this, "remove_from_cart", movieOrderTracks);
                    checkCancelOrder();
                }, getString(R.string.dialog_btn_no), view -> {
                });
    }

    @Click(R.id.tvRuleLabel)
    void onCheckboxRulePressed() {
        // setChecked fires the checked-change listener from handelClickEvent, so the button state
        // follows.
        checkboxRules.setChecked(!checkboxRules.isChecked());
    }

    @Click(R.id.btnCheckOut)
    void onCheckOutButtonPressed() {
        // Checkout does nothing until the payment list has loaded.
        if (paymentMethodList.isEmpty()) {
            return;
        }
        PaymentMethod paymentMethod = paymentMethodList.get(currentSelectedIndex);
        String orderId = "";
        // A method without an id does not start a payment. In the voucher flow no
        // checkout_progress event is logged. If no flow matches, orderId stays empty and is still
        // sent.
        if (paymentMethod != null && !android.text.TextUtils.isEmpty(paymentMethodList.get(currentSelectedIndex).getId())) {
            if (isVoucher && voucherOrder != null) {
                orderId = voucherOrder.getId();
            } else if (event != null && topUpOrder != null) {
                orderId = topUpOrder.getId();
                FireBaseManagement.logEventCheckOut(this, "checkout_progress", "2", paymentMethodList.get(currentSelectedIndex).getDisplayName(), movieOrderTracks, topUpOrder);
            } else {
                if (movieOrder != null) {
                    orderId = movieOrder.getId();
                    FireBaseManagement.logEventCheckOut(this, "checkout_progress", "2", paymentMethodList.get(currentSelectedIndex).getDisplayName(), movieOrderTracks, movieOrder);
                }

            }
            // The method and order id go through a token refresh before makePayment runs.
            checkMakePayment(paymentMethodList.get(currentSelectedIndex), orderId);
        } else {
            paymentURL = "";
        }
    }

    private void getPaymentMethodFromAPI() {
        // The loading dialog is dismissed in both callbacks.
        showLoadingDialog();
        QueryContainerBuilder queryContainerBuilder = new QueryContainerBuilder();
        ApiClientMovie.getServiceMovie().getPaymentMethodList(queryContainerBuilder).enqueue(new ApiCallbackMovie<PaymentMethodListResponse>(this) {
            @Override
            public void success(PaymentMethodListResponse response) {
                dismissLoadingDialog();
                // The list is replaced and the first method preselected only when the response has
                // at least one entry. A null or empty result leaves the list unchanged, so
                // checkout stays a no-op.
                if (response.getData() != null && response.getData().getPaymentMethodList() != null && response.getData().getPaymentMethodList().size() > 0) {
                    paymentMethodList.clear();
                    paymentMethodList.addAll(response.getData().getPaymentMethodList());
                    paymentMethodList.get(0).setSelected(true);
                    currentSelectedIndex = 0;
                    paymentMethodAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failure(List<MovieBaseResponse.Errors> errors) {
                dismissLoadingDialog();
                showDialogError(getString(R.string.dialog_auth_title), false,
                        GeneralMethods.getListErrorStringFromResponse(errors), view -> {
                        });
            }
        });
    }

    private void updateTimer(Intent intent) {
        // Intents without extras are ignored. A missing "timer_output" reads as 0 and is treated
        // as expiry, as is any value of 0 or below.
        if (intent.getExtras() != null) {
            int currentTime = intent.getIntExtra("timer_output", 0);
            if (currentTime > 0) {
                tvTimer.setText(TimeUtil.converSecondToMMss(currentTime));
            } else {
                onTimerExpired();
            }
        }
    }

    private void onTimerExpired() {
        // The timer is pinned at zero, and acknowledging the alert cancels the order and leaves
        // the screen.
        tvTimer.setText(TimeUtil.converSecondToMMss(0));
        showAlert(getString(R.string.movie_notification), getString(R.string.booking_time_out_message),
                getString(R.string.understand_button), view -> {
                    checkCancelOrder();
                });
    }

    /**
     * Navigate back to the seat map for movie orders; voucher and top-up orders just close this screen.
     */
    private void backToSeatMap() {
        if (voucherOrder == null && topUpOrder == null) {
            // CLEAR_TOP with SINGLE_TOP returns to an existing seat map instance and removes the
            // activities above it instead of creating a new one.
            SeatMapActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).start();
        }
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        FireBaseManagement.logFireBaseEvent(this, "pymt");
        // The receiver filter uses the same "timer_receiver" action that updateTimer expects the
        // countdown ticks on.
        registerReceiver(timeBroadCaster, new IntentFilter("timer_receiver"));

        // The service started in onCreate normally still runs here. If it does not, the remaining
        // seconds are derived from startTime: with a 300-second countdown and 120000 ms elapsed,
        // 300 - 120 = 180 restarts the service, while 310 s elapsed gives -10 and triggers expiry.
        if (!GeneralMethods.isMyServiceRunning(CountDownService.class, this)) {
            Long currentTime = ISO8601.convertStringToLongDateTime(ISO8601.getCurrentTimeISO8601UTC("yyyy-MM-dd'T'HH:mm:ssZ"));
            int resumeTime = (int) (getTimeCountDown() - ((currentTime - startTime) / 1000));
            if (resumeTime > 0) {
                startTimerExecute(resumeTime);
            } else {
                onTimerExpired();
            }
        }

        if (!android.text.TextUtils.isEmpty(paymentFailureError)) {
            ToastUtils.showToastError(PaymentMethodActivity.this, true, paymentFailureError);
            paymentFailureError = null;
        }
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume; unregistering a receiver that was never
        // registered would throw.
        unregisterReceiver(timeBroadCaster);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stopping the service here keeps the countdown from outliving the screen.
        stopTimerCountdownService();
        super.onDestroy();
    }

    private void makePayment(PaymentMethod paymentMethod, String ticketID) {
        QueryContainerBuilder queryContainerBuilder = new QueryContainerBuilder();
        // Every method sends the order id, method name and the contact fields as currently typed.
        queryContainerBuilder.putVariable("order_id", ticketID);
        queryContainerBuilder.putVariable("payment_method", paymentMethod.getMethod());
        queryContainerBuilder.putVariable("phone", editPhoneNumber.getText().toString());
        queryContainerBuilder.putVariable("email", editEmail.getText().toString());
        if (paymentMethod.getMethod().contains("momo")) {
            useSdk = RemoteConfigManager.getInstance().getUseSdk();
            if (useSdk) {
                queryContainerBuilder.putVariable("use_sdk", true);
            } else {
                queryContainerBuilder.putVariable("url_kind", "deep-link");
                if (isVoucher && voucherOrder != null) {
                    String title = voucherOrder.getMerchant().getName();
                    queryContainerBuilder.putVariable("success_redirect_url", "tbox://voucherpayment/success/" + ticketID + "-" + title);
                    queryContainerBuilder.putVariable("failure_redirect_url", "tbox://voucherpayment/failure/" + ticketID + "-" + title);
                    queryContainerBuilder.putVariable("cancel_redirect_url", "tbox://voucherpayment/cancel/" + ticketID + "-" + title);
                } else if (event != null && topUpOrder != null) {
                    queryContainerBuilder.putVariable("success_redirect_url", "tbox://pocketpayment/success/" + ticketID + "-" + event.getId());
                    queryContainerBuilder.putVariable("failure_redirect_url", "tbox://pocketpayment/failure/" + ticketID + "-" + event.getId());
                    queryContainerBuilder.putVariable("cancel_redirect_url", "tbox://pocketpayment/cancel/" + ticketID + "-" + event.getId());
                } else {
                    queryContainerBuilder.putVariable("success_redirect_url", "tbox://moviepayment/success/" + ticketID);
                    queryContainerBuilder.putVariable("failure_redirect_url", "tbox://moviepayment/failure/" + ticketID);
                    queryContainerBuilder.putVariable("cancel_redirect_url", "tbox://moviepayment/cancel/" + ticketID);
                }
            }
        }

        ApiClientMovie.getServiceMovie().makePayment(queryContainerBuilder).enqueue(new ApiCallbackMovie<MakeMoviePaymentResponse>(this) {
            @Override
            public void success(MakeMoviePaymentResponse response) {
                dismissLoadingDialog();
                if (response.getData() != null && response.getData().getMovieOrder() != null) {
                    MovieOrder newOrderResponse = response.getData().getMovieOrder();
                    // The MoMo SDK path needs payment metadata with a request body. If it is
                    // missing, the loading dialog is gone and nothing else happens.
                    if (paymentMethod.getMethod().contains("momo")) {
                        useSdk = RemoteConfigManager.getInstance().getUseSdk();
                        if (useSdk) {
                            if (newOrderResponse != null && newOrderResponse.getPaymentMetadata() != null && newOrderResponse.getPaymentMetadata().getRequestBody() != null) {
                                MomoPaymentOrder momoPaymentOrder = new MomoPaymentOrder();
                                // Stored for confirmMomoPayment, which runs when MomoHelper's
                                // result comes back to onActivityResult.
                                transactionId = newOrderResponse.getTransactionID();
                                momoPaymentOrder.setOrderSecret(transactionId);
                                momoPaymentOrder.setData(newOrderResponse.getPaymentMetadata().getRequestBody());
                                MomoHelper.requestPayment(PaymentMethodActivity.this, momoPaymentOrder);
                            }

                        } else {
                            if (newOrderResponse != null) {
                                // Without the SDK, the returned payment URL is opened as a deep
                                // link into the MoMo app.
                                openMomoApp(newOrderResponse.getPaymentUrl());
                            }
                        }
                    } else {
                        // Any non-MoMo method continues in the gateway web view.
                        moveToNextScreen(newOrderResponse);
                    }
                }
            }

            @Override
            public void failure(List<MovieBaseResponse.Errors> errors) {
                dismissLoadingDialog();
                showDialogError(getString(R.string.dialog_auth_title), false,
                        GeneralMethods.getListErrorStringFromResponse(errors), view -> {
                        });
            }
        });
    }

    private void cancelOrder(String orderId) {
        QueryContainerBuilder queryContainerBuilder = new QueryContainerBuilder();
        queryContainerBuilder.putVariable("order_id", orderId);
        // Success and failure both leave the screen, so the user exits even when the cancel
        // request fails.
        ApiClientMovie.getServiceMovie().cancelOrder(queryContainerBuilder).enqueue(new ApiCallbackMovie<CancelOrderResponse>(this) {
            @Override
            public void success(CancelOrderResponse response) {
                dismissLoadingDialog();
                backToSeatMap();
            }

            @Override
            public void failure(List<MovieBaseResponse.Errors> errors) {
                dismissLoadingDialog();
                backToSeatMap();
            }
        });
    }

    private void moveToNextScreen(MovieOrder newOrderResponse) {

        // The three variants differ only in the flow extras. Each passes the currently selected
        // method and uses request code 1005, which onActivityResult checks for a payment_failed
        // flag.
        if (isVoucher && voucherOrder != null && voucherOrder.getMerchant() != null) {
            MoviePaymentGatewayWebViewActivity_.intent(this)
                    .movieOrderTracks(movieOrderTracks)
                    .isVoucher(isVoucher)
                    .merchant(voucherOrder.getMerchant())
                    .movieOrder(newOrderResponse)
                    .paymentMethod(paymentMethodList.get(currentSelectedIndex))
                    .startForResult(1005);
        } else if (event != null && topUpOrder != null) {
            MoviePaymentGatewayWebViewActivity_.intent(this)
                    .movieOrderTracks(movieOrderTracks)
                    .eventLiveStream(event)
                    .movieOrder(newOrderResponse)
                    .paymentMethod(paymentMethodList.get(currentSelectedIndex))
                    .startForResult(1005);
        } else {
            MoviePaymentGatewayWebViewActivity_.intent(this)
                    .movieOrderTracks(movieOrderTracks)
                    .movieOrder(newOrderResponse)
                    .paymentMethod(paymentMethodList.get(currentSelectedIndex))
                    .startForResult(1005);
        }

        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    private void openMomoApp(String momoUrl) {
        Uri uri = Uri.parse(momoUrl);
        Intent momoIntent = new Intent(Intent.ACTION_VIEW, uri);

        // Checking that some activity can handle the URL avoids an ActivityNotFoundException and
        // shows a toast asking for the MoMo app instead.
        boolean momoAppExistFlag = getPackageManager().queryIntentActivities(momoIntent, 0).size() > 0;
        if (momoAppExistFlag) {
            startActivity(momoIntent);
        } else {
            ToastUtils.showToastError(this, true, getString(R.string.no_install_app_momo), getString(R.string.understand_button));
        }
    }

    private void showFailedPaymentDialog() {
        // The alert only informs the user; the screen stays so another method can be tried.
        showAlert(getString(R.string.movie_notification), getString(R.string.movie_failed_payment),
                getString(R.string.movie_try_again), view -> {
                    //do nothing
                });
    }

    @Override
    public void onSoftKeyShown(final boolean isSoftKeyShown, int keyboardHeight) {

        // While the keyboard is shown, the checkout bar shrinks to 1 px so it does not sit above
        // the keyboard; wrap_content restores it afterwards.
        if (isSoftKeyShown) {
            ViewGroup.LayoutParams params = lnCheckOutContainer.getLayoutParams();
            params.height = 1;
        } else {
            ViewGroup.LayoutParams params = lnCheckOutContainer.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Cancel the order once the token is refreshed; used on timeout or when leaving the screen.
     */
    private void checkCancelOrder() {
        // The loading dialog is dismissed by cancelOrder's callbacks, or by onRefreshFail if the
        // token refresh fails.
        showLoadingDialog();
        ApiClientLogin.checkRefreshTokenAndCallApi(new ApiClientLogin.RefreshTokenListener() {
            @Override
            public void callApi() {
                // The order to cancel is chosen with the same voucher, top-up, movie priority. The
                // movie fallback reads movieOrder directly, so that flow needs it to be non-null.
                String orderId = "";
                if (isVoucher && voucherOrder != null) {
                    orderId = voucherOrder.getId();
                } else if (event != null && topUpOrder != null) {
                    orderId = topUpOrder.getId();
                } else {
                    orderId = movieOrder.getId();
                }

                cancelOrder(orderId);
            }

            @Override
            public void onRefreshFail(List<String> messageError) {
                // On refresh failure, only the first message is shown and the screen stays open
                // with the order still pending.
                dismissLoadingDialog();
                showAlert(getString(R.string.movie_notification), messageError.get(0), getString(R.string.dialog_error_btn_ok),
                        view -> {
                        });
            }
        }, this, mSharePref);
    }

    /**
     * If refresh token ok. Make payment.
     */
    private void checkMakePayment(final PaymentMethod paymentMethod, final String ticketID) {
        // The loading dialog opened here is dismissed in makePayment's callbacks or in
        // onRefreshFail.
        showLoadingDialog();
        ApiClientLogin.checkRefreshTokenAndCallApi(new ApiClientLogin.RefreshTokenListener() {
            @Override
            public void callApi() {
                makePayment(paymentMethod, ticketID);
            }

            @Override
            public void onRefreshFail(List<String> messageError) {
                dismissLoadingDialog();
                showAlert(getString(R.string.movie_notification), messageError.get(0), getString(R.string.dialog_error_btn_ok),
                        view -> {
                        });
            }
        }, this, mSharePref);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1005: {
                // Code 1005 reacts only to an explicit payment_failed flag; a plain OK or a cancel
                // result does nothing here.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    boolean isPaymentFailed = data.getBooleanExtra("payment_failed", false);
                    if (isPaymentFailed) {
                        showFailedPaymentDialog();
                    }
                }
                break;
            }
            case MomoHelper.REQUEST_CODE_MOMO: {
                // MoMo success needs RESULT_OK and status 0. Anything else, including null data,
                // shows a failure toast with the returned message when there is one.
                if (data != null && resultCode == Activity.RESULT_OK && data.getIntExtra("status", -1) == 0) {
                    confirmMomoPayment(data.getStringExtra("phonenumber"), data.getStringExtra("data"));
                } else {
                    showMomoPaymentFailure(data == null ? null : data.getStringExtra("message"));
                }
                break;
            }

        }
    }

    /**
     * Confirms the payment that the MoMo app approved; once paid, goes on to the order's success screen.
     */
    private void confirmMomoPayment(String phoneNumber, String token) {
        // transactionId from the earlier makePayment response ties this confirmation to the order
        // the SDK paid.
        showSubichaLoadingDialog();
        MomoMakePaymentRequest request = new MomoMakePaymentRequest();
        request.setTransactionId(transactionId);
        request.setPhoneNumber(phoneNumber);
        request.setToken(token);
        ApiClientMovie.getServiceMovie().makePaymentMomo(request).enqueue(new ApiCallbackMovie<BaseGraphQLResponse<PaymentMomoResponse>>(this) {
            @Override
            public void success(BaseGraphQLResponse<PaymentMomoResponse> response) {
                // Only a "success" status moves on. Every other outcome goes through
                // showMomoPaymentFailure, which also dismisses the loading dialog.
                if (response.getData() != null && "success".equals(response.getData().getStatus())) {
                    dismissSubichaLoadingDialog();
                    showMomoPaymentSuccess();
                } else {
                    showMomoPaymentFailure(null);
                }
            }

            @Override
            public void failure(List<MovieBaseResponse.Errors> errors) {
                // Only the first error message is shown, so errors must hold at least one entry.
                showMomoPaymentFailure(errors.get(0).getMessage());
            }
        });
    }

    private void showMomoPaymentSuccess() {
        // The success screen is picked with the same flow priority, and finish removes this screen
        // so back does not return to a paid checkout.
        if (isVoucher && voucherOrder != null) {
            VoucherTicketSuccessActivity_.intent(this).orderID(voucherOrder.getId()).merchant(voucherOrder.getMerchant()).start();
        } else if (event != null && topUpOrder != null) {
            PocketSuccessActivity_.intent(this).orderID(topUpOrder.getId()).eventID(event.getId()).start();
        } else {
            MovieTicketDetailActivity_.intent(this).orderID(movieOrder.getId()).movieOrderTracks(movieOrderTracks).start();
        }
        finish();
    }

    private void showMomoPaymentFailure(String orderFakeId) {
        // The argument becomes the toast text when non-empty; otherwise the generic failed-payment
        // string is used. The toast is posted through runOnUiThread.
        dismissSubichaLoadingDialog();
        runOnUiThread(() -> {
            String errorMessage = android.text.TextUtils.isEmpty(orderFakeId) ? getString(R.string.movie_failed_payment) : orderFakeId;
            ToastUtils.showToastError(this, true, errorMessage);
        });
    }
}
