/*
 * One labelled row of a seat map; the JSON array seats fills movieSeats in the order Gson reads
 * it.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class MovieSeatRow {
    @SerializedName("label")
    private String label;
    @SerializedName("seats")
    private List<MovieSeat> movieSeats;
}
