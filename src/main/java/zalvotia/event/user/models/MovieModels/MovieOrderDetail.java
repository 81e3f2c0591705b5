/*
 * Holds one order line: Gson fills it from the JSON keys named by @SerializedName, Lombok supplies
 * accessors and constructors, and MovieOrderDetail$$Parcelable copies its fields.
 */
package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

@Data
@Parcel
@NoArgsConstructor
@AllArgsConstructor
public class MovieOrderDetail{
    /**
     * The Parcelable class reaches these fields by their Java names, so renaming one needs the
     * same change there.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("order_id")
    private String orderID;

    @SerializedName("kind")
    private String kind;

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("item_price")
    private int itemPrice;

    @SerializedName("sub_total")
    private int subTotal;

    @SerializedName("selected_seats")
    private List<MovieSeat> selectedSeats;

}
