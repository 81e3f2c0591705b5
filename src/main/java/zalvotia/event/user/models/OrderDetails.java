/*
 * Holds one line of an order: ticket type, quantity, unit price and discount per ticket. Gson
 * fills it by the listed JSON keys, and @Parcel lets OrderDetails$$Parcelable copy it by field
 * name.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.parceler.Parcel;

@Parcel
@AllArgsConstructor
@NoArgsConstructor
@Setter
@EqualsAndHashCode
@ToString
public class OrderDetails {
    /**
     * Each JSON key equals its field name, but the Parcelable wrapper finds fields by name
     * strings, so renaming a field also means changing that wrapper.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("ticketTypeId")
    private String ticketTypeId;
    @SerializedName("ticketType")
    private String ticketType;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("unitPrice")
    private double unitPrice;
    @SerializedName("discountPerTicket")
    private double discountPerTicket;

    public String getId() {
        return id;
    }

    public String getTicketTypeId() {
        return ticketTypeId;
    }

    public String getTicketType() {
        return ticketType;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getDiscountPerTicket() {
        return discountPerTicket;
    }
}
