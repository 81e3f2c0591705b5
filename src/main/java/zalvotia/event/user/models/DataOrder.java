/*
 * Holds one order record, built by Gson from JSON keys and made parcelable by Parceler, with
 * Lombok generating the constructors and accessors. Its one hand-written method combines the three
 * raw status strings into one of the FinishStatus codes used for display. PaymentMetadata nests
 * the payment method name and a MoMo request body.
 */
package zalvotia.event.user.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.MovieModels.Movie;
import zalvotia.event.user.models.MovieModels.MovieShowing;
import zalvotia.event.user.models.MovieModels.PaymentMethod;
import zalvotia.event.user.models.momo.MomoPaymentOrder;

@Parcel
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DataOrder {
	@SerializedName("id")
	protected String id;
	@SerializedName("check_in_code")
	protected String checkInCode;
	@SerializedName("scan_code")
	protected String scanCode;
	@SerializedName("transaction_id")
	protected String transactionID;
	@SerializedName("scan_type")
	protected String scanType;
	@SerializedName("external_booking_id")
	protected String externalBookingId;
	@SerializedName("showing")
	protected MovieShowing showing;
	@SerializedName("payment_url")
	protected String paymentUrl;
	@SerializedName("success_url")
	protected String successUrl;
	@SerializedName("fail_url")
	protected String failUrl;
	@SerializedName("status")
	protected String status;
	@SerializedName("payment_method")
	protected PaymentMethod paymentMethod;
	@SerializedName("booking_status")
	protected String bookingStatus;
	@SerializedName("payment_status")
	protected String paymentStatus;
	/**
	 * Unlike the other fields this is private, so subclasses can reach it only through the
	 * generated accessor.
	 */
	@SerializedName("external_status")
	private String externalStatus;
	@SerializedName("description")
	protected String description;
	@SerializedName("admin_note")
	protected String adminNote;
	@SerializedName("user_note")
	protected String userNote;
	/**
	 * Boxed, so it stays null when the JSON has no grand_total key, and unboxing it then throws.
	 */
	@SerializedName("grand_total")
	protected Double grandTotal;
	@SerializedName("order_note")
	protected String orderNote;
	@SerializedName("code")
	protected String orderCode;
	@SerializedName("phone")
	protected String phone;
	@SerializedName("email")
	protected String email;
	@SerializedName("movie")
	protected Movie movie;
	@SerializedName("payment_metadata")
	protected PaymentMetadata paymentMetadata;

	/**
	 * Trạng thái "cuối cùng" của Order sau khi kết hợp các trường và tobe display "cuối"
	 *
	 * @see FinishStatus
	 */
	public String getResultStatus() {
		// A null or empty value in any of the three fields gives OTHER at once, so the
		// equalsIgnoreCase calls below never run on null.
		if (TextUtils.isEmpty(status) || TextUtils.isEmpty(paymentStatus) || TextUtils.isEmpty(externalStatus)) {
			return FinishStatus.OTHER;
		} else if ((status.equalsIgnoreCase("online_waiting_for_payment")
				&& paymentStatus.equalsIgnoreCase("online_waiting_for_payment")
				&& externalStatus.equalsIgnoreCase("hold"))
				|| (externalStatus.equalsIgnoreCase("processing")
				&& paymentStatus.equalsIgnoreCase("online_paid")
				&& (status.equalsIgnoreCase("online_paid") || status.equalsIgnoreCase("online_pending_cinema")))) {
			// Two routes lead here: waiting for payment with an external hold, or paid with the
			// external side processing. Case is ignored, so status "ONLINE_PAID", payment
			// "online_paid" and external "Processing" give processing.
			return FinishStatus.PROCESSING;
		} else if (status.equalsIgnoreCase("online_under_refund") && paymentStatus.equalsIgnoreCase("online_under_refund") && externalStatus.equalsIgnoreCase("error")) {
			// Only a refund in progress with an external error counts; "refunded" with "error"
			// falls through to REFUND.
			return FinishStatus.ERROR;
		} else if (status.equalsIgnoreCase("refunded") && paymentStatus.equalsIgnoreCase("refunded") && (externalStatus.equalsIgnoreCase("error") || externalStatus.equalsIgnoreCase("success"))) {
			return FinishStatus.REFUND;
		} else if (externalStatus.equalsIgnoreCase("success") && paymentStatus.equalsIgnoreCase("online_paid") && (status.equalsIgnoreCase("online_finished") || status.equalsIgnoreCase("completed"))) {
			// Branch order matters: status "refunded" with external "success" has already returned
			// REFUND above.
			return FinishStatus.SUCCESS;
		} else {
			// Covers any unlisted mix, for example "completed" with payment still
			// "online_waiting_for_payment".
			return FinishStatus.OTHER;
		}
	}


	@Parcel
	@Data
	@NoArgsConstructor
	@AllArgsConstructor
	public static class PaymentMetadata {
		@SerializedName("payment_method")
		private String paymentMethod;
		@SerializedName("request_body")
		private MomoPaymentOrder.MomoPaymentOrderData requestBody;
	}

	/**
	 * The five values getResultStatus can return.
	 */
	public interface FinishStatus {
		String PROCESSING = "processing";
		String SUCCESS = "success";
		String ERROR = "error";
		String REFUND = "refund";
		String OTHER = "other";
	}
}
