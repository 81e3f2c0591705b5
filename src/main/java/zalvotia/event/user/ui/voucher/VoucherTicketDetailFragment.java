/*
 * Shows one voucher's order on screen: merchant, price, payment method, expiry, order note, code,
 * password and barcode, all drawn by initialView. The order comes from the fragment argument or,
 * if that is absent, from the offline Realm cache or a GraphQL query made after a token refresh.
 * updateUIFollowStatus picks one of three layouts from the order's external status. It runs again
 * after the mark-used or mark-unused calls copy the server's status fields into the voucher. The
 * copy buttons lock for five seconds through Handlers, and onDestroy clears those Handlers.
 */
package zalvotia.event.user.ui.voucher;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.realm.Realm;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.api.corenewlogin.ApiClientLogin;
import zalvotia.event.user.api.response.ListVoucherOrderResponse;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.api.response.VoucherOrderResponse;
import zalvotia.event.user.api.response.voucher.Voucher;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.OrderSummary;
import zalvotia.event.user.models.SeatBookedInfo;
import zalvotia.event.user.models.TicketOffline;
import zalvotia.event.user.models.VoucherOrder;
import zalvotia.event.user.ui.about.HelpWebViewActivity_;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.base.BaseFragment;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.dialogs.SeatBookingDetailDialog;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.ISO8601;
import zalvotia.event.user.utils.NetworkUtils;
import zalvotia.event.user.utils.NumberUtils;
import zalvotia.event.user.utils.SharePref_;
import zalvotia.event.user.utils.ToastUtils;

public class VoucherTicketDetailFragment extends BaseFragment {
    /**
     * Passed to ApiClientLogin when the token is checked before a network fetch in
     * checkGetTicketDetail.
     */
    protected SharePref_ mSharePref;
    /**
     * Captured in onCreateView and used for analytics, colors and barcode drawing. It is also cast
     * to BaseActivity for navigation, dialogs and loading indicators.
     */
    private Context mContext;
    /**
     * Each copy button has its own Handler, so the five-second resets of the code and password
     * buttons do not affect each other.
     */
    private Handler mHandlerCode;
    private Handler mHandlerPassword;
    /**
     * The order being shown, set from the argument, the offline cache or the network response. The
     * mark-used and mark-unused callbacks read its external status, so it must be set before those
     * run.
     */
    private VoucherOrder mVoucherOrder;
    /**
     * Opened in onCreate and read only on the offline path of checkGetTicketDetail.
     */
    private Realm realm;

    @FragmentArg
    VoucherOrder voucherOrder;

    @FragmentArg
    Voucher voucher;

    @ViewById
    ImageView ivVoucherTicketScanCode;

    @ViewById
    TextView tvCodeCopy;
    @ViewById
    TextView tvPasswordCopy;

    @ViewById
    RelativeLayout layVoucherCode;

    @ViewById
    RelativeLayout layVoucherPass;

    @ViewById
    LinearLayout layMerchantInfo;

    @ViewById
    View lineVoucherPass;

    @ViewById
    LinearLayout lnTicketNoteContainer;

    @ViewById
    CardView cardTicketDetail;

    /**
     * A placeholder shown in place of the ticket card and note while the network fetch is in
     * flight.
     */
    @ViewById
    ShimmerFrameLayout ticketDetailSkeleton;

    @ViewById
    FrameLayout layUsedUnusedVoucher;

    @ViewById
    LinearLayout layVoucherTicketError;

    @ViewById
    LinearLayout layVoucherTicketInfo;
    @ViewById
    ImageView ivVoucherTicketStatus;

    @ViewById
    TextView tvVoucherTicketStatus;

    @ViewById
    WebView webViewVoucherTicket;

    @ViewById
    TextView tvVoucherName;
    @ViewById
    TextView tvTotalPrice;
    @ViewById
    TextView tvVoucherExpireDate;
    @ViewById
    TextView tvVoucherUsed;
    @ViewById
    LinearLayout layVoucherUnused;
    @ViewById
    TextView tvOrdersCode;

    @ViewById
    TextView tvVoucherPassword;
    @ViewById
    TextView tvVoucherCode;

    @ViewById
    TextView howToUseVoucher;

    @ViewById
    TextView tvPaymentMethod;

    @ViewById
    TextView tvVoucherMerchantName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the container's context for later use. Every other member reaches the activity
        // through this field.
        mContext = container.getContext();
        return null;
    }

    @AfterViews
    @Override
    protected void afterViews() {
        // Logs the detail-screen analytics event once per view binding.
        FireBaseManagement.logFireBaseEvent(mContext, "voucherdp");
        // Selecting the name view lets a marquee ellipsize scroll, if the layout enables one.
        tvVoucherName.setSelected(true);
        if (voucher != null && voucher.getMerchant() != null) {
            tvVoucherName.setText(voucher.getMerchant().getName());
            if (voucherOrder != null) {
                mVoucherOrder = voucherOrder;
                initialView(mVoucherOrder);
            } else {
                // The voucher's id is the lookup key, both for the cached orders and for the query
                // variable.
                checkGetTicketDetail(voucher.getId());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        // Pending copy-button resets are dropped so they cannot touch the views after the fragment
        // is destroyed.
        if (mHandlerCode != null) {
            mHandlerCode.removeCallbacksAndMessages(null);
        }
        if (mHandlerPassword != null) {
            mHandlerPassword.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void initialView(VoucherOrder voucherOrder) {
        // Returns silently unless the activity, the view, the order and the voucher are all
        // present. A call made while the fragment is detached draws nothing.
        if (getActivity() == null || voucherOrder == null || getView() == null || voucher == null) return;
        // Assumes the grand total is non-null. It is formatted with zero decimal places into the
        // total-price string.
        tvTotalPrice.setText(getString(R.string.movie_total_price, NumberUtils.formatMoneyNotRound(voucherOrder.getGrandTotal().doubleValue(), 0)));
        if (voucherOrder.getPaymentMethod() != null && !TextUtils.isEmpty(voucherOrder.getPaymentMethod().getDisplayName())) {
            tvPaymentMethod.setText(voucherOrder.getPaymentMethod().getDisplayName());
        }
        // The first summary line's name serves as the merchant label. Without a named first line,
        // the label keeps its layout text.
        if (voucherOrder.getSummary() != null && voucherOrder.getSummary().size() > 0
                && voucherOrder.getSummary().get(0) != null
                && !TextUtils.isEmpty(voucherOrder.getSummary().get(0).getName())) {
            tvVoucherMerchantName.setText(voucherOrder.getSummary().get(0).getName());
        }

        try {
            // The expiry is parsed as a UTC instant, so the day count below compares absolute
            // times and ignores the display zone.
            SimpleDateFormat iSO8601Format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
            iSO8601Format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date dateStarNew = iSO8601Format.parse(voucher.getExpiredAt());
            Date currDate = new Date();
            long limitTime = 7;
            // toDays truncates toward zero. An expiry 2.5 days ahead gives 2, 7.9 days gives 7,
            // and an expiry already passed gives a negative count.
            Long different = TimeUnit.MILLISECONDS.toDays(dateStarNew.getTime() - currDate.getTime());
            // The site id from preferences, default 1, picks the time zone, so the shown date
            // follows the selected country.
            String timeZoneId = ISO8601.getTimeZoneBySiteId(ZalvoTiaApplication.getInstance().getSharePref().typeCountry().getOr(1));
            String dayStringNew = ISO8601.getDateFormat(voucher.getExpiredAt(), "dd/MM/yyyy", timeZoneId);
            // Example: a count of 2 is below 7, so the text becomes "dd/MM/yyyy (remaining)" with
            // the remaining part bold in the svip color. A count of 7 shows the date alone.
            if (different < limitTime) {
                String voucherTimeLimit = ISO8601.voucherExpiresAt(voucher.getExpiredAt(), getActivity()).toString();
                String timeExpireStringNew = dayStringNew + " (" + voucherTimeLimit + ")";

                tvVoucherExpireDate.setText(zalvotia.event.user.utils.TextUtils.setTextWithBoldColor(getActivity(), timeExpireStringNew, voucherTimeLimit, R.color.svip, true));
            } else {
                tvVoucherExpireDate.setText(dayStringNew);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvOrdersCode.setText(getString(R.string.movie_order_ID, voucherOrder.getTransactionID()));
        tvVoucherCode.setText(voucher.getCode());

        if (!TextUtils.isEmpty(voucherOrder.getOrderNote())) {
            // The note is wrapped in a minimal page. The asset base URL below lets the relative
            // stylesheet path resolve inside the app's assets folder.
            String htmlString = "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"fonts/tboxFont.css\"</head><body>" +
                    voucherOrder.getOrderNote() + "</body></html>";
            webViewVoucherTicket.loadDataWithBaseURL("file:///android_asset/", htmlString, "text/html", "UTF-8", null);
            webViewVoucherTicket.setBackgroundColor(0x00000000);
        }

        // Runs last, so the status decides visibility after all text fields are filled.
        updateUIFollowStatus(voucherOrder.getExternalStatus());
    }

    /**
     * Called from the success branch after that branch has made the password row visible. With no
     * password, the row and its divider become INVISIBLE, which keeps their space in the layout.
     */
    private void checkUIPassword() {
        if (!TextUtils.isEmpty(voucher.getPassword())) {
            tvVoucherPassword.setText(voucher.getPassword());
        } else {
            lineVoucherPass.setVisibility(View.INVISIBLE);
            layVoucherPass.setVisibility(View.INVISIBLE);
        }
    }

    private void updateUIFollowStatus(String status) {
        // A null or empty status leaves every view as it was, with no layout applied.
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "success":
                    // The barcode is drawn from the voucher code and appears only when the order
                    // succeeded.
                    ivVoucherTicketScanCode.setImageBitmap(GeneralMethods.getBarCode("BAR", voucher.getCode(), mContext));
                    ivVoucherTicketScanCode.setVisibility(View.VISIBLE);
                    layVoucherCode.setVisibility(View.VISIBLE);
                    layVoucherPass.setVisibility(View.VISIBLE);
                    checkUIPassword();
                    layVoucherTicketInfo.setVisibility(View.VISIBLE);
                    layUsedUnusedVoucher.setVisibility(View.VISIBLE);
                    howToUseVoucher.setVisibility(View.VISIBLE);
                    ivVoucherTicketStatus.setVisibility(View.GONE);
                    tvVoucherTicketStatus.setVisibility(View.GONE);
                    layVoucherTicketError.setVisibility(View.GONE);

                    // A valid, unused voucher shows tvVoucherUsed and the copy buttons at full
                    // opacity. Any other voucher shows layVoucherUnused, hides copying and dims
                    // the info block to 30%.
                    if (voucher.isValid() && !voucher.isUsed()) {
                        tvVoucherUsed.setVisibility(View.VISIBLE);
                        layVoucherUnused.setVisibility(View.GONE);
                        tvCodeCopy.setVisibility(View.VISIBLE);
                        tvPasswordCopy.setVisibility(View.VISIBLE);
                        layVoucherTicketInfo.setAlpha(1);
                    } else {
                        tvVoucherUsed.setVisibility(View.GONE);
                        layVoucherUnused.setVisibility(View.VISIBLE);
                        tvCodeCopy.setVisibility(View.GONE);
                        tvPasswordCopy.setVisibility(View.GONE);
                        layVoucherTicketInfo.setAlpha((float) 0.3);
                    }
                    break;
                case "error":
                    Glide.with(this)
                            .load(R.drawable.movie_ticket_status_error)
                            .into(ivVoucherTicketStatus);

                    // Sums the quantities of all summary lines for the error message. Lines with
                    // quantities 2 and 1 give 3. With no summary, the message keeps its layout
                    // text.
                    if (mVoucherOrder.getSummary() != null && mVoucherOrder.getSummary().size() > 0) {
                        int number = 0;
                        for (int index = 0; index < mVoucherOrder.getSummary().size(); index++) {
                            number = number + mVoucherOrder.getSummary().get(index).getQuantity();
                        }
                        tvVoucherTicketStatus.setText(String.format(getString(R.string.voucher_release_ticket_error), number));
                    }
                    tvVoucherTicketStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red_light));
                    ivVoucherTicketScanCode.setVisibility(View.GONE);
                    layVoucherCode.setVisibility(View.GONE);
                    layVoucherPass.setVisibility(View.GONE);
                    layUsedUnusedVoucher.setVisibility(View.GONE);
                    howToUseVoucher.setVisibility(View.INVISIBLE);
                    ivVoucherTicketStatus.setVisibility(View.VISIBLE);
                    layVoucherTicketError.setVisibility(View.VISIBLE);
                    layVoucherTicketInfo.setVisibility(View.GONE);
                    layMerchantInfo.setVisibility(View.GONE);
                    break;
                // Any status other than success or error is treated as still processing, with an
                // animated GIF and the processing message.
                default:
                    Glide.with(this)
                            .asGif()
                            .load(R.drawable.movie_ticket_loading)
                            .into(ivVoucherTicketStatus);
                    tvVoucherTicketStatus.setText(getString(R.string.voucher_code_processing));
                    tvVoucherTicketStatus.setTextColor(ContextCompat.getColor(mContext, R.color.textBlack));
                    ivVoucherTicketScanCode.setVisibility(View.GONE);
                    layVoucherCode.setVisibility(View.GONE);
                    layVoucherPass.setVisibility(View.GONE);
                    layUsedUnusedVoucher.setVisibility(View.GONE);
                    howToUseVoucher.setVisibility(View.VISIBLE);
                    ivVoucherTicketStatus.setVisibility(View.VISIBLE);
                    layVoucherTicketError.setVisibility(View.GONE);
                    layVoucherTicketInfo.setVisibility(View.GONE);
                    layMerchantInfo.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Click
    void onBackButtonPressed() {
        ((BaseActivity) mContext).onBackPressed();
    }

    @Click
    void onInfoButtonClick() {
        // Uses the field rather than an argument, so the dialog reflects whichever order was
        // loaded last.
        showDialogSeatInfo(mVoucherOrder);
    }

    @Click({R.id.layInstruction})
    void onShowInstruction() {
        // Needs the merchant, because its code goes into the instruction page query.
        if (getActivity() == null || voucher == null || voucher.getMerchant() == null) return;
        FireBaseManagement.logEventScreenTransition(mContext, "voucherinstruction", getActivity().getString(R.string.opm_voucher_detail_value));

        // Uses Vietnamese only when the device locale's language is vi. Every other locale falls
        // back to en.
        String language = "en";
        if (mContext.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("vi")) {
            language = "vi";
        }

        // The query carries the language in its first slot and the merchant code in its second.
        String appendUrl = String.format("voucher-instruction-mobile?lang=%1$s&cinema=%2$s", language, voucher.getMerchant().getCode());
        String url = "https://zalvotia.example/" + appendUrl;
        HelpWebViewActivity_.intent(getActivity())
                .title(getActivity().getString(R.string.voucher_instruction_title))
                .url(url)
                .trackingScreenName("voucherinstruction")
                .start();
        // Applied right after start so the new activity slides in from the right.
        getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

    }

    @Click
    void onCopyVoucherCode() {
        if (getActivity() == null) return;
        FireBaseManagement.logEventScreenTransition(mContext, "",
                getActivity().getString(R.string.opm_copy_voucher_code_click));

        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the code as displayed, trimmed, rather than reading the voucher object.
        ClipData clip = ClipData.newPlainText("Voucher Code", tvVoucherCode.getText().toString().trim());
        clipboard.setPrimaryClip(clip);
        clipboard.setPrimaryClip(clip);
        // The button shows the copied state and is disabled. A second tap cannot happen within the
        // five seconds, so only one reset is pending per button.
        enableTextViewCopy(tvCodeCopy, false);
        mHandlerCode = new Handler();
        // Restores the copy label and color after 5000 ms.
        mHandlerCode.postDelayed(() -> {
            enableTextViewCopy(tvCodeCopy, true);
        }, 5000);
    }

    @Click
    void onCopyVoucherPassword() {
        if (getActivity() == null) return;
        FireBaseManagement.logEventScreenTransition(mContext, "",
                mContext.getString(R.string.opm_copy_password_click));

        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the password text as displayed, trimmed, which is empty when the voucher has no
        // password.
        ClipData clip = ClipData.newPlainText("Voucher Password",
                tvVoucherPassword.getText().toString().trim());
        clipboard.setPrimaryClip(clip);
        enableTextViewCopy(tvPasswordCopy, false);
        mHandlerPassword = new Handler();
        mHandlerPassword.postDelayed(() -> {
            enableTextViewCopy(tvPasswordCopy, true);
        }, 5000);
    }

    @Click
    void onMakeUsedVoucher() {
        // Has no null guards, so the voucher argument must be set whenever this view can be
        // tapped.
        FireBaseManagement.logEventScreenTransition(mContext, "",
                mContext.getString(R.string.opm_voucher_used_click));
        makeVoucherUsed(voucher.getId());
    }

    @Click
    void onMakeUnusedVoucher() {
        FireBaseManagement.logEventScreenTransition(mContext, "",
                mContext.getString(R.string.opm_voucher_un_used_click));

        makeVoucherUnused(voucher.getId());
    }

    /**
     * The parameter shadows a field name, but the method styles whichever view it is given, code
     * or password.
     */
    private void enableTextViewCopy(TextView tvCodeCopy, boolean isEnable) {
        if (getActivity() == null || tvCodeCopy == null) return;
        tvCodeCopy.setEnabled(isEnable);
        if (isEnable) {
            tvCodeCopy.setText(getString(R.string.voucher_code_copy));
            // Enabled buttons show the copy label in green. Disabled buttons show the copied label
            // in medium gray.
            tvCodeCopy.setTextColor(getResources().getColor(R.color.green_light));
        } else {
            tvCodeCopy.setText(getString(R.string.voucher_code_copied));
            tvCodeCopy.setTextColor(getResources().getColor(R.color.gray_medium));
        }
    }

    private void getTicketByOrderID(String orderID) {
        // Builds a GraphQL variables container whose voucher_id variable carries the id.
        QueryContainerBuilder queryContainerBuilder = new QueryContainerBuilder();
        queryContainerBuilder.putVariable("voucher_id", orderID);
        ApiClientMovie.getServiceMovie().getOrderByVoucher(queryContainerBuilder).enqueue(new ApiCallbackMovie<VoucherOrderResponse>(mContext) {

            @Override
            public void success(VoucherOrderResponse response) {
                // The skeleton is hidden on success even when the response has no order. In that
                // case the card appears with its layout defaults.
                shownHideSkeleton(false);
                if (response.getData() != null && response.getData().getVoucherOrder() != null) {
                    mVoucherOrder = response.getData().getVoucherOrder();
                    initialView(mVoucherOrder);
                }
            }

            @Override
            public void failure(List<MovieBaseResponse.Errors> errors) {
                // Failure only reveals the card and shows no message here. Any error reporting is
                // left to ApiCallbackMovie.
                shownHideSkeleton(false);
            }
        });
    }

    private void shownHideSkeleton(boolean isShow) {
        // Skips the change when the fragment is detached or its views are unbound, for example
        // when a callback arrives late.
        if (getActivity() == null) return;
        if (cardTicketDetail == null || ticketDetailSkeleton == null || lnTicketNoteContainer == null)
            return;
        // Posted to the UI thread because callers include network callbacks.
        getActivity().runOnUiThread(() -> {
            if (isShow) {
                ticketDetailSkeleton.setVisibility(View.VISIBLE);
                cardTicketDetail.setVisibility(View.GONE);
                lnTicketNoteContainer.setVisibility(View.GONE);
            } else {
                ticketDetailSkeleton.setVisibility(View.GONE);
                cardTicketDetail.setVisibility(View.VISIBLE);
                lnTicketNoteContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showDialogSeatInfo(VoucherOrder voucherOrder) {
        // Returns if a dialog with this tag is already attached, so quick repeated taps open only
        // one.
        if (((BaseActivity) mContext).getSupportFragmentManager().findFragmentByTag(SeatBookingDetailDialog.class.getSimpleName()) != null)
            return;
        if (voucherOrder.getSummary() != null && voucherOrder.getSummary().size() > 0) {
            List<SeatBookedInfo> listSeatBooks = new ArrayList<>();
            for (OrderSummary item : voucherOrder.getSummary()) {
                // Voucher lines get a quantity suffix, so "Combo" with quantity 2 becomes "Combo
                // (x2)". Other kinds show the name alone.
                if (item.getKind().equals("voucher")) {
                    listSeatBooks.add(new SeatBookedInfo(String.format("%1$s (x%2$s)", item.getName(), item.getQuantity()), item.getSubTotal()));
                } else {
                    listSeatBooks.add(new SeatBookedInfo(item.getName(), item.getSubTotal()));
                }
            }
            SeatBookingDetailDialog dialogFragment = new SeatBookingDetailDialog();
            // The dialog's total uses the same zero-decimal formatting as the card's total.
            dialogFragment.totalPriceSeat(getString(R.string.movie_total_price, NumberUtils.formatMoneyNotRound(voucherOrder.getGrandTotal().doubleValue(), 0)));
            dialogFragment.listDataSeatBook(listSeatBooks);
            dialogFragment.show(((BaseActivity) mContext).getSupportFragmentManager().beginTransaction(), SeatBookingDetailDialog.class.getSimpleName());
        }
    }


    private void checkGetTicketDetail(final String orderID) {
        // Offline, the order comes from the JSON cached in the TicketOffline row with id 1, and no
        // skeleton is shown.
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            TicketOffline ticketOffline = realm.where(TicketOffline.class).equalTo("id", 1).findFirst();
            // With no cache row, nothing is drawn and the views keep their layout state.
            if (ticketOffline == null) return;
            ListVoucherOrderResponse ticketOfflineResponse = GeneralMethods.transformJsonStringToObject(ticketOffline.getMovieTickets(), ListVoucherOrderResponse.class);
            if (ticketOfflineResponse != null && ticketOfflineResponse.getData() != null) {
                for (VoucherOrder voucherOrder : ticketOfflineResponse.getData().getVoucherOrders()) {
                    // The first order whose id equals the given id wins. Later matches are
                    // ignored.
                    if (voucherOrder.getId().equals(orderID)) {
                        mVoucherOrder = voucherOrder; //Get data from local
                        break;
                    }
                }
            }
            // If nothing matched, mVoucherOrder is still null and initialView returns without
            // drawing.
            initialView(mVoucherOrder);//init view from local
        } else {
            // Online, the skeleton hides the card until the query finishes or the token refresh
            // fails.
            shownHideSkeleton(true);
            ApiClientLogin.checkRefreshTokenAndCallApi(new ApiClientLogin.RefreshTokenListener() {
                @Override
                public void callApi() {
                    // The query runs only after the token check allows it.
                    getTicketByOrderID(orderID);
                }

                @Override
                public void onRefreshFail(List<String> errors) {
                    shownHideSkeleton(false);
                    // Toasts only the first non-empty error from a failed refresh.
                    if (getActivity() != null && errors != null && errors.size() > 0 && !TextUtils.isEmpty(errors.get(0))) {
                        ToastUtils.showToastError(getActivity(), true, errors.get(0));
                    }
                }
            }, mContext, mSharePref);
        }
    }

    private void makeVoucherUsed(String voucherId) {
        // Without a connection, the activity's network notice is shown and no request is made.
        if (!GeneralMethods.isNetworkConnected(mContext)) {
            ((BaseActivity) mContext).networkUnavailable();
            return;
        }
        ((BaseActivity) mContext).showSubichaLoadingDialog();
        // The loading dialog is dismissed in both callbacks, so it never outlives the request.
        QueryContainerBuilder queryContainerBuilder = new QueryContainerBuilder();
        queryContainerBuilder.putVariable("voucher_id", voucherId);
        ApiClientMovie.getServiceMovie().markVoucherUsed(queryContainerBuilder).enqueue(new ApiCallbackMovie<VoucherOrderResponse>(mContext) {
            @Override
            public void success(VoucherOrderResponse response) {
                ((BaseActivity) mContext).dismissSubichaLoadingDialog();
                if (response.getData() != null && response.getData().getUsedVoucher() != null) {
                    Voucher voucherUsed = response.getData().getUsedVoucher();
                    // Only the status and used flag are copied into the voucher argument object.
                    // Its other fields stay as they were.
                    voucher.setStatus(voucherUsed.getStatus());
                    voucher.setUsed(voucherUsed.isUsed());
                    // Re-rendering re-evaluates the valid and used check, which swaps the used and
                    // unused controls and the dimming.
                    updateUIFollowStatus(mVoucherOrder.getExternalStatus());
                }
            }

            @Override
            public void failure(List<MovieBaseResponse.Errors> errors) {
                ((BaseActivity) mContext).dismissSubichaLoadingDialog();
                if (errors != null && errors.size() > 0 && errors.get(0) != null) {
                    // Shows the first error's message when the server rejects the change.
                    ToastUtils.showToastError(mContext, true, errors.get(0).getMessage());
                }
            }
        });
    }

    private void makeVoucherUnused(String voucherId) {
        // Mirrors makeVoucherUsed but calls the unused mutation and reads the unused voucher from
        // the response.
        if (!GeneralMethods.isNetworkConnected(mContext)) {
            ((BaseActivity) mContext).networkUnavailable();
            return;
        }
        ((BaseActivity) mContext).showSubichaLoadingDialog();
        QueryContainerBuilder queryContainerBuilder = new QueryContainerBuilder();
        queryContainerBuilder.putVariable("voucher_id", voucherId);
        ApiClientMovie.getServiceMovie().markVoucherUnused(queryContainerBuilder).enqueue(new ApiCallbackMovie<VoucherOrderResponse>(mContext) {
            @Override
            public void success(VoucherOrderResponse response) {
                ((BaseActivity) mContext).dismissSubichaLoadingDialog();
                if (response.getData() != null && response.getData().getUnusedVoucher() != null) {
                    Voucher voucherUsed = response.getData().getUnusedVoucher();
                    // Copies the server's status and used flag, so a successful call brings the
                    // voucher back to full opacity if it is valid.
                    voucher.setStatus(voucherUsed.getStatus());
                    voucher.setUsed(voucherUsed.isUsed());
                    updateUIFollowStatus(mVoucherOrder.getExternalStatus());
                }
            }

            @Override
            public void failure(List<MovieBaseResponse.Errors> errors) {
                ((BaseActivity) mContext).dismissSubichaLoadingDialog();
                if (errors != null && errors.size() > 0 && errors.get(0) != null) {
                    ToastUtils.showToastError(mContext, true, errors.get(0).getMessage());
                }
            }
        });
    }

}
