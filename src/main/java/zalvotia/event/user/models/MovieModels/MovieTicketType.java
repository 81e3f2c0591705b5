package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

/**
 * A ticket type of a showing (standard, VIP, couple ...): its price and the colour of its seats on the seat map.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Parcel
public class MovieTicketType {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("pricing")
    private double pricing;

    @SerializedName("color")
    private String color;

    // seats of this type the user has picked
    private int selectedCount;
}
