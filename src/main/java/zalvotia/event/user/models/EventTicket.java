/*
 * Holds one ticket order: Gson maps each field by its @SerializedName, with the JSON key "status"
 * landing in orderStatus, Lombok supplies accessors, equality and both constructors, and @Parcel
 * lets EventTicket$$Parcelable copy it field by field.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Parcel
public class EventTicket {

    @SerializedName("id")
    private String id;

    @SerializedName("orderCode")
    private String orderCode;

    @SerializedName("createdDate")
    public String createdDate;

    @SerializedName("amount")
    private double amount;

    @SerializedName("paymentStatus")
    private int paymentStatus;

    @SerializedName("buyer")
    private Buyer buyer;

    @SerializedName("event")
    private Event event;

    @SerializedName("showing")
    private ShowingEventTicket showing;

    @SerializedName("orderDetails")
    private List<OrderDetails> orderDetails;

    @SerializedName("tickets")
    private List<EventTickets> tickets;

    @SerializedName("status")
    public int orderStatus;

    private boolean isUpComing;

    private boolean isOccurring;
}
