/*
 * Gson model of one seat in a seat map, with its number, id, status, area code, ticket type code
 * and price.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class MovieSeat {
    @SerializedName("number")
    private String number;
    @SerializedName("ticket_type_code")
    private String ticketTypeCode;
    @SerializedName("status")
    private String status;
    /**
     * Primitive double, so a price missing from the JSON reads as 0.0.
     */
    @SerializedName("price")
    private double price;
    @SerializedName("areacode")
    private String areaCode;
    @SerializedName("id")
    private String id;
}
