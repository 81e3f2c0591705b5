/*
 * Shows the result screen after a voucher purchase. On load it fetches the voucher order named by
 * the orderID extra and fills the text views with the merchant and quantity, transaction id,
 * total, payment method and payment time. When the user asks to open the voucher, it fetches the
 * same order again and routes on its external status: "success" opens the main screen's voucher
 * tab, "error" opens the voucher detail screen, and any other status is checked once more after
 * five seconds. orderID, merchant and the text views must be set before afterViews runs, which
 * VoucherTicketSuccessActivity_ arranges.
 */
package zalvotia.event.user.ui.ticket.voucher;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.api.response.VoucherOrderResponse;
import zalvotia.event.user.api.response.voucher.Voucher;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.MovieModels.Merchant;
import zalvotia.event.user.models.OrderSummary;
import zalvotia.event.user.models.VoucherOrder;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.main.MainActivity_;
import zalvotia.event.user.ui.voucher.VoucherDetailActivity_;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.ISO8601;
import zalvotia.event.user.utils.NumberUtils;
import zalvotia.event.user.utils.ToastUtils;

public class VoucherTicketSuccessActivity extends BaseActivity {
    /**
     * Numeric string sent as the "id" query variable through Integer.parseInt; when null or empty,
     * getVoucherByOrderId sends no request.
     */
    String orderID;
    /**
     * Supplies the name in the header line and the merchant of the Voucher handed to the detail
     * screen.
     */
    Merchant merchant;
    TextView tvVoucherMerchantName;
    TextView tvVoucherTransactionId;
    TextView tvVoucherTotalAmount;
    TextView tvVoucherPaymentMethod;
    TextView tvVoucherPaymentTime;
    /**
     * Last order returned by either query; each successful response overwrites it, and it is
     * passed on to the detail screen.
     */
    private VoucherOrder mVoucherOrder;
    /**
     * Allows only one delayed re-check per activity instance; once false, a later pending status
     * just closes the loading dialog.
     */
    private boolean isRecall = true;

    @Override
    public void onBackPressed() {
        FireBaseManagement.logEventScreenTransition(
                this,
                "successorder",
                getString(R.string.opm_voucher_success_back_value)
        );
        // FLAG_ACTIVITY_CLEAR_TOP with NEW_TASK closes activities above an existing main screen,
        // so back does not return through this flow.
        MainActivity_
                .intent(this)
                .isViewMovie(true)
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
        finish();
    }

    @Override
    protected void afterViews() {
        // Runs once the text views are bound, so updateUI can write into them.
        getVoucherByOrderId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FireBaseManagement.logFireBaseEvent(this, "successorder");
    }

    /**
     * Click handler for tvOpenVoucherList; logs the transition, then starts the status check.
     */
    public void checkVoucherIsCreate() {
        FireBaseManagement.logEventScreenTransition(
                this,
                "mytix",
                getString(R.string.opm_voucher_success_voucher_value)
        );
        checkVoucherStatus();
    }

    private void getVoucherByOrderId() {
        // Without an order id nothing is fetched and the views keep their layout text.
        if (TextUtils.isEmpty(orderID))
            return;

        if (GeneralMethods.isNetworkConnected(this)) {
            // The dialog is dismissed in both success and failure.
            showSubichaLoadingDialog();
            QueryContainerBuilder requestBody = new QueryContainerBuilder();
            requestBody.putVariable("id", Integer.parseInt(orderID));
            ApiClientMovie
                    .getServiceMovie()
                    .getOrderVoucher(requestBody)
                    .enqueue(new ApiCallbackMovie<VoucherOrderResponse>(this) {
                        @Override
                        public void success(VoucherOrderResponse response) {
                            dismissSubichaLoadingDialog();
                            // A null response or data leaves the views unfilled.
                            if (response == null || response.getData() == null)
                                return;
                            mVoucherOrder = response.getData().getOrderVoucher();
                            updateUI(mVoucherOrder);
                        }

                        @Override
                        public void failure(List<MovieBaseResponse.Errors> errors) {
                            dismissSubichaLoadingDialog();

                            // Only the first error message is shown; a null or empty list, or a
                            // null first entry, shows nothing.
                            if (errors == null || errors.size() <= 0 || errors.get(0) == null)
                                return;

                            ToastUtils.showToastError(VoucherTicketSuccessActivity.this, true, errors.get(0).getMessage());
                        }
                    });
        } else {
            networkUnavailable();
        }
    }

    private void updateUI(VoucherOrder voucherOrder) {
        if (voucherOrder == null)
            return;

        if (voucherOrder.getSummary() != null && voucherOrder.getSummary().size() > 0) {
            // Quantities are summed over all summary entries: entries with 2 and 3 give "Name
            // label (x5)". With no summary the header keeps its layout text.
            int quantity = 0;
            for (int i = 0; i < voucherOrder.getSummary().size(); i++) {
                quantity = quantity + ((OrderSummary) voucherOrder.getSummary().get(i)).getQuantity();
            }
            tvVoucherMerchantName.setText(String.format("%1$s %2$s (x%3$s)", merchant.getName(), getString(R.string.voucher_label), quantity));
        }

        tvVoucherTransactionId.setText(voucherOrder.getTransactionID());
        // The grand total is formatted with 0 as the second argument of formatMoneyNotRound and
        // inserted into the movie_total_price string.
        tvVoucherTotalAmount.setText(getString(R.string.movie_total_price,
                NumberUtils.formatMoneyNotRound(
                        voucherOrder.getGrandTotal().doubleValue(), 0
                )));

        // The payment method is set only when a display name exists; otherwise the layout text
        // remains.
        if (voucherOrder.getPaymentMethod() != null && !TextUtils.isEmpty(voucherOrder.getPaymentMethod().getDisplayName())) {
            tvVoucherPaymentMethod.setText(voucherOrder.getPaymentMethod().getDisplayName());
        }

        // createdAt is rendered at a "+07:00" offset as "HH:mm, dd/MM/yyyy".
        tvVoucherPaymentTime.setText(ISO8601.getDateFormatFromGMT(voucherOrder.getCreatedAt(), "HH:mm, dd/MM/yyyy", "+07:00"));
    }

    private void openVouchersListTab() {
        // Opens the main screen with both the ticket and voucher flags set, then finishes this
        // screen.
        MainActivity_
                .intent(this)
                .isViewTicket(true)
                .isViewVoucher(true)
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
        finish();
    }

    private void openVoucherErrorDetail() {
        // The Voucher carries only the merchant; the full order travels separately. This screen
        // stays open, so back returns here.
        Voucher voucher = new Voucher();
        voucher.setMerchant(merchant);
        VoucherDetailActivity_
                .intent(this)
                .voucher(voucher)
                .voucherOrder(mVoucherOrder)
                .start();
    }

    /**
     * Sends the same query as getVoucherByOrderId but only reads the status; the views are not
     * updated.
     */
    private void checkVoucherStatus() {
        if (GeneralMethods.isNetworkConnected(this)) {
            showSubichaLoadingDialog();
            QueryContainerBuilder requestBody = new QueryContainerBuilder();
            requestBody.putVariable("id", Integer.parseInt(orderID));
            ApiClientMovie
                    .getServiceMovie()
                    .getOrderVoucher(requestBody)
                    .enqueue(new ApiCallbackMovie<VoucherOrderResponse>(this) {
                        @Override
                        public void success(VoucherOrderResponse response) {
                            // Dismissed here because the return skips the dismiss call at the end.
                            if (response == null || response.getData() == null) {
                                dismissSubichaLoadingDialog();
                                return;
                            }

                            mVoucherOrder = response.getData().getOrderVoucher();

                            // A null order or an empty status falls through to the final dismiss
                            // without navigating.
                            if (mVoucherOrder != null && !TextUtils.isEmpty(mVoucherOrder.getExternalStatus())) {
                                switch (mVoucherOrder.getExternalStatus()) {
                                    case "success":
                                        dismissSubichaLoadingDialog();
                                        openVouchersListTab();
                                        break;
                                    case "error":
                                        dismissSubichaLoadingDialog();
                                        openVoucherErrorDetail();
                                        break;
                                    default:
                                        // Status still pending: check once more after a delay
                                        if (isRecall) {
                                            isRecall = false;
                                            // The return skips the final dismiss, so the dialog
                                            // stays up during the 5000 ms wait. The repeated call
                                            // shows it again and, if still pending, falls to break
                                            // and dismisses.
                                            new Handler().postDelayed(() -> checkVoucherStatus(), 5000);
                                            return;
                                        }
                                        break;
                                }
                            }
                            dismissSubichaLoadingDialog();
                        }

                        @Override
                        public void failure(List<MovieBaseResponse.Errors> errors) {
                            dismissSubichaLoadingDialog();

                            if (errors == null || errors.size() <= 0 || errors.get(0) == null)
                                return;

                            ToastUtils.showToastError(VoucherTicketSuccessActivity.this, true, errors.get(0).getMessage());
                        }
                    });
        } else {
            // Needed when this is the delayed re-check, since the dialog from the first call may
            // still be showing.
            dismissSubichaLoadingDialog();
            networkUnavailable();
        }
    }
}
