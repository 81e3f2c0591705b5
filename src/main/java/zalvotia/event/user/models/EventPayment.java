/*
 * Plain data holder for one event order's payment details, filled from JSON by Gson and carried
 * between Android components through Parceler. Fields with a serialized name read that JSON key,
 * and the rest read a key spelled like the field. Lombok generates the accessors and both
 * constructors.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

/**
 * The all-args constructor takes fields in declaration order, so reordering or inserting fields
 * changes its parameter list for every caller.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Parcel
public class EventPayment {
    @SerializedName("payment_type") private int paymentType;
    @SerializedName("order_number") private String orderNumber;
    @SerializedName("order_date") private String orderDate;
    @SerializedName("total") private double total;
    @SerializedName("buyer_email")
    public String buyerEmail;
    @SerializedName("payment_items") private List<EventPaymentItems> eventPaymentItems;
    private String eventTitle;
    private int showingId;
    private float totalPrice;
    private float shippingFee;
    private String currency;
    @SerializedName("expired_date") private String expiredDate;
    @SerializedName("billing_code") private String billingCode;
    @SerializedName("deadline") private String deadline;
    @SerializedName("address") private String address;
    private String paymentName;
    private EventPaymentMethodViewModel paymentMethodViewModel;
    private String redirectUrl;
    private String refNo1;
    private String refNo2;
    @SerializedName("offices") private List<String> offices;
    @SerializedName("offices_en") private List<String> officesEn;
    /**
     * Lombok names this boolean's accessors isPhysical() and setPhysical(), dropping the extra
     * prefix.
     */
    private boolean isPhysical;
    @SerializedName("working_time") private String workingTime;
    @SerializedName("working_time_en") private String workingTimeEn;
    /**
     * Boxed, so it stays null when the key is absent, unlike the primitive flags below.
     */
    @SerializedName("isProcessOrder") public Boolean isProcessOrder;
    @SerializedName("name") public String name;
    /**
     * Gson uses the no-args constructor, so this stays false when the key is missing.
     */
    @SerializedName("isPhysicalTicket") public boolean isPhysicalTicket = false;
    @SerializedName("isUsePickupFreeTickets") public boolean isUsePickupFreeTickets = false;
    @SerializedName("total_discount") public long totalDiscount;
    @SerializedName("delivery_fee") public long deliveryFee;
    @SerializedName("order_status") public int orderStatus;
}
