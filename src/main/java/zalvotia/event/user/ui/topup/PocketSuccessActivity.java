/*
 * Shows the details of a pocket top-up order and decides where the user goes next. After the views
 * are bound, the order is fetched by its numeric orderID from the GraphQL movie service. Its
 * fields fill the screen and each summary line is logged as an analytics purchase item. Tapping
 * the complete button fetches the order again and branches on its external status: success loads
 * the event and opens the live stream with a top-up message, error opens the error screen, and any
 * other status is polled once more after five seconds. mTopOrder carries the latest fetched order
 * between these steps, and isRecall limits the polling.
 */
package zalvotia.event.user.ui.topup;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;

import zalvotia.event.user.R;
import zalvotia.event.user.api.core.ApiCallback;
import zalvotia.event.user.api.core.ApiClient;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.api.response.PocketOrderResponse;
import zalvotia.event.user.api.response.voucher.BaseGraphQLResponse;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.Event;
import zalvotia.event.user.models.OrderSummary;
import zalvotia.event.user.models.TopUpOrder;
import zalvotia.event.user.models.tracking.MovieOrderTrack;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.livestream.LiveStreamActivity_;
import zalvotia.event.user.ui.main.MainActivity_;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.ISO8601;
import zalvotia.event.user.utils.NumberUtils;
import zalvotia.event.user.utils.ToastUtils;

@EActivity(R.layout.activity_pocket_success)
public class PocketSuccessActivity extends BaseActivity {
    @ViewById
    TextView tvPocketName;
    @ViewById
    TextView tvPocketTransactionId;
    @ViewById
    TextView tvPocketTotalAmount;
    @ViewById
    TextView tvPocketPaymentMethod;
    @ViewById
    TextView tvPocketPaymentTime;
    @Extra
    String orderID;
    @Extra
    String eventID;
    /**
     * Latest fetched order. Each fetch overwrites it, and the live-stream message and the error
     * screen both read it.
     */
    private TopUpOrder mTopOrder;
    /**
     * Holds one analytics Bundle per summary line of the order, and updateUI clears and refills it
     * on every call.
     */
    private ArrayList topUpOrderTracks = new ArrayList();

    /**
     * Starts true and is set false by the first pending-status retry, and nothing sets it back.
     * After one retry, later taps that still see a pending status only dismiss the dialog.
     */
    private boolean isRecall = true;

    /**
     * Back does not return to the payment flow. It reopens the main screen with isViewTicket set
     * and the activity stack cleared above it, then closes this screen.
     */
    @Override
    public void onBackPressed() {
        MainActivity_.intent(PocketSuccessActivity.this)
                .isViewTicket(true)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
        finish();
    }

    @Override
    protected void afterViews() {
        getPocketByOrderId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FireBaseManagement.logFireBaseEvent(this, "successorder");
    }

    /**
     * Handler for the complete button. It logs the screen transition, then asks the server for the
     * order's current status.
     */
    @Click(R.id.tvCompleteTopUp)
    public void checkVoucherIsCreate() {
        FireBaseManagement.logEventScreenTransition(this, "video", getString(R.string.opm_top_up_complete_go));
        checkTopUpStatus();
    }

    private void getPocketByOrderId() {
        // With no orderID nothing is requested, so the text views keep whatever the layout shows.
        if (TextUtils.isEmpty(orderID))
            return;

        if (GeneralMethods.isNetworkConnected(PocketSuccessActivity.this)) {
            showSubichaLoadingDialog();
            QueryContainerBuilder queryContainerBuilder = new QueryContainerBuilder();
            // The GraphQL variable must be an integer, so a non-numeric orderID throws
            // NumberFormatException here, and this method does not catch it.
            queryContainerBuilder.putVariable("id", Integer.parseInt(orderID));

            ApiClientMovie.getServiceMovie().getOrderTopUp(queryContainerBuilder).enqueue(new ApiCallbackMovie<BaseGraphQLResponse<PocketOrderResponse>>(PocketSuccessActivity.this) {
                @Override
                public void success(BaseGraphQLResponse<PocketOrderResponse> pocketOrderResponseBaseGraphQLResponse) {
                    dismissSubichaLoadingDialog();
                    // The dialog is already dismissed, so a null at any level simply leaves the
                    // screen unfilled.
                    if (pocketOrderResponseBaseGraphQLResponse == null ||
                            pocketOrderResponseBaseGraphQLResponse.getData() == null ||
                            pocketOrderResponseBaseGraphQLResponse.getData().getOrderTopUp() == null)
                        return;
                    mTopOrder = pocketOrderResponseBaseGraphQLResponse.getData().getOrderTopUp();
                    updateUI(mTopOrder);
                }

                @Override
                public void failure(List<MovieBaseResponse.Errors> baseErrors) {
                    dismissSubichaLoadingDialog();
                    // Only the first server error is shown to the user.
                    if (baseErrors != null && baseErrors.size() > 0) {
                        if (baseErrors.get(0) != null)
                            ToastUtils.showToastError(PocketSuccessActivity.this, true, baseErrors.get(0).getMessage());
                    }

                }
            });
        } else {
            // Offline, no request is sent and no loading dialog was shown.
            networkUnavailable();
        }
    }

    private void updateUI(TopUpOrder topOrder) {
        if (topOrder != null && topOrder.getSummary() != null) {
            // The title comes from the first summary line only. An empty summary leaves the name
            // unset but still fills the other fields.
            if (topOrder.getSummary().size() > 0) {
                tvPocketName.setText(topOrder.getSummary().get(0).getName());
            }
            tvPocketTransactionId.setText(topOrder.getTransactionID());
            tvPocketTotalAmount.setText(getString(R.string.movie_total_price, NumberUtils.formatMoneyNotRound(topOrder.getGrandTotal().doubleValue(), 0)));
            if (topOrder.getPaymentMethod() != null && !TextUtils.isEmpty(topOrder.getPaymentMethod().getDisplayName())) {
                tvPocketPaymentMethod.setText(topOrder.getPaymentMethod().getDisplayName());
            }

            // The creation time is rendered at the +07:00 offset. For example, an order created at
            // 03:30 UTC shows as "10:30, dd/MM/yyyy" for that day.
            tvPocketPaymentTime.setText(ISO8601.getDateFormatFromGMT(topOrder.getCreatedAt(), "HH:mm, dd/MM/yyyy", "+07:00"));

            if (topUpOrderTracks == null)
                return;

            topUpOrderTracks.clear();
            // One track object is refilled for every summary line and converted straight away, so
            // the list gets one Bundle per line. Two lines give two entries.
            MovieOrderTrack movieOrderTrack = new MovieOrderTrack();
            // mTopOrder is the same object that getPocketByOrderId passed in as topOrder.
            for (OrderSummary orderSummary : mTopOrder.getSummary()) {
                movieOrderTrack.setItem_name(orderSummary.getName());
                movieOrderTrack.setPrice(String.valueOf(orderSummary.getItemPrice()));
                movieOrderTrack.setItem_category("pocket");
                movieOrderTrack.setQuantity(String.valueOf(orderSummary.getQuantity()));
                movieOrderTrack.setBrand("tbox_coin");
                movieOrderTrack.setItemId(orderSummary.getSku());
                topUpOrderTracks.add(movieOrderTrack.convertToBundle());
            }

            if (topUpOrderTracks != null && topUpOrderTracks.size() > 0) {
                // The purchase event is only logged when there is at least one item. A missing
                // payment method sends a null method.
                FireBaseManagement.logEventCompletePurchase(PocketSuccessActivity.this, "ecommerce_purchase", mTopOrder.getPaymentMethod() != null ? mTopOrder.getPaymentMethod().getMethod() : null, mTopOrder.getOrderCode(), mTopOrder.getTransactionID(), topUpOrderTracks, mTopOrder);
             }
        }
    }

    private void openLiveStreamActivity() {
        // Without an event id the user stays on this screen.
        if (TextUtils.isEmpty(eventID))
            return;
        final String id = eventID;
        Call<Event> eventDetailCall = ApiClient.getService().getEventDetail(id);
        // When the id matches the big event id from remote config, the big-event endpoint replaces
        // the normal detail call before anything is sent.
        if (Objects.equals(RemoteConfigManager.getInstance().getBigEventId(), id)) {
            eventDetailCall = ApiClient.getService().getBigEventDetail(id);
        }
        eventDetailCall.enqueue(new ApiCallback<Event>(PocketSuccessActivity.this) {
            @Override
            public void success(Event event) {
                dismissSubichaLoadingDialog();
                // The live stream needs a full URL, and the message needs at least one summary
                // line. If either is missing, nothing opens.
                if (event == null || TextUtils.isEmpty(event.getFullUrl()) || mTopOrder == null || mTopOrder.getSummary() == null || mTopOrder.getSummary().size() <= 0)
                    return;

                // For example, a first summary line named "100" is inserted into the
                // topup_complete_x_xu message.
                String topUpMessage = getString(R.string.topup_complete_x_xu, mTopOrder.getSummary().get(0).getName());

                LiveStreamActivity_.intent(PocketSuccessActivity.this)
                        .event(event)
                        .url(event.getFullUrl())
                        .topUpSuccess(topUpMessage)
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .start();
            }

            // A failed event load only closes the dialog, leaving the user here.
            @Override
            public void failure(Error error) {
                dismissSubichaLoadingDialog();
            }
        });
    }

    private void openTopUpErrorDetail() {
        PocketErrorActivity_.intent(PocketSuccessActivity.this)
                .topUpOrder(mTopOrder)
                .start();
    }

    /**
     * Fetches the order again, because the payment result can arrive after this screen opened.
     */
    private void checkTopUpStatus() {
        if (GeneralMethods.isNetworkConnected(PocketSuccessActivity.this)) {
            showSubichaLoadingDialog();
            QueryContainerBuilder queryContainerBuilder = new QueryContainerBuilder();
            queryContainerBuilder.putVariable("id", Integer.parseInt(orderID));
            ApiClientMovie.getServiceMovie().getOrderTopUp(queryContainerBuilder).enqueue(new ApiCallbackMovie<BaseGraphQLResponse<PocketOrderResponse>>(PocketSuccessActivity.this) {

                @Override
                public void success(BaseGraphQLResponse<PocketOrderResponse> pocketOrderResponseBaseGraphQLResponse) {
                    // A null response or null data falls through to the dismiss at the end.
                    if (pocketOrderResponseBaseGraphQLResponse != null &&
                            pocketOrderResponseBaseGraphQLResponse.getData() != null) {
                        mTopOrder = pocketOrderResponseBaseGraphQLResponse.getData().getOrderTopUp();
                        // An order with no external status also just dismisses the dialog.
                        if (mTopOrder != null && !TextUtils.isEmpty(mTopOrder.getExternalStatus())) {
                            switch (mTopOrder.getExternalStatus()) {
                                case "success":
                                    openLiveStreamActivity();
                                    break;
                                case "error":
                                    dismissSubichaLoadingDialog();
                                    openTopUpErrorDetail();
                                    break;
                                // Example: the first tap sees "pending" while isRecall is true, so
                                // it schedules one more check and returns before the dismiss. If
                                // the second check is still pending, isRecall is false, the break
                                // is taken and the dialog closes.
                                default:
                                    if (!isRecall)
                                        break;
                                    // Still pending: check once more after a delay, keeping the loading dialog up
                                    isRecall = false;
                                    // The check is posted to the current thread's looper, so the
                                    // retry runs on the same thread after 5000 ms.
                                    new Handler().postDelayed(() -> checkTopUpStatus(), 5000);
                                    return;
                            }
                        }
                    }
                    dismissSubichaLoadingDialog();
                }

                @Override
                public void failure(List<MovieBaseResponse.Errors> baseErrors) {
                    dismissSubichaLoadingDialog();
                    if (baseErrors != null && baseErrors.size() > 0) {
                        if (baseErrors.get(0) != null)
                            ToastUtils.showToastError(PocketSuccessActivity.this, true, baseErrors.get(0).getMessage());
                    }
                }
            });
        } else {
            // Closes any dialog left open by a delayed retry before the network notice is shown.
            dismissSubichaLoadingDialog();
            networkUnavailable();
        }
    }
}
