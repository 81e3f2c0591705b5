/*
 * Holds one ticket showing, with Gson filling each field from the JSON key of the same name.
 * Lombok supplies accessors, equals/hashCode and both constructors. The no-argument constructor is
 * the one the Parcelable wrapper uses before it sets fields by name.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

@Parcel
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ShowingEventTicket {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("startTime")
    private String startTime;

    @SerializedName("endTime")
    private String endTime;

    /**
     * Primitive flags default to false when their key is absent from the JSON.
     */
    @SerializedName("isEndUntilLate")
    private boolean isEndUntilLate;

    @SerializedName("hasDiscountCode")
    private boolean hasDiscountCode;

    @SerializedName("isAvailable")
    private boolean isAvailable;

    @SerializedName("isClosed")
    private boolean isClosed;

    @SerializedName("isSoldOut")
    private boolean isSoldOut;

    @SerializedName("officePickupDeadline")
    private String officePickupDeadline;

    @SerializedName("hasSeatMap")
    private boolean hasSeatMap;

    @SerializedName("ticketBookingUrl")
    private String ticketBookingUrl;

    @SerializedName("ticketBookingWidgetUrl")
    private String ticketBookingWidgetUrl;

    /**
     * May be null, which the parcel wrapper keeps distinct from an empty list.
     */
    @SerializedName("eventTicketTypes")
    private List<EventTicketTypes> eventTicketTypes;

}
