/*
 * Holds one ticket line of a payment, with the ticket type id, name and quantity all as strings,
 * mapped from snake_case JSON keys by Gson.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

/**
 * The no-argument constructor is required because the parcel wrapper's read creates an empty
 * instance before setting its fields.
 */
@Parcel
@NoArgsConstructor
@Data
public class EventPaymentItems {

    @SerializedName("ticket_type_id")
    private String ticketTypeId;

    @SerializedName("ticket_type_name")
    private String ticketTypeName;

    @SerializedName("quantity")
    private String quantity;

    public EventPaymentItems(String ticketTypeId, String ticketTypeName, String quantity) {
        this.ticketTypeId = ticketTypeId;
        this.ticketTypeName = ticketTypeName;
        this.quantity = quantity;
    }
}
