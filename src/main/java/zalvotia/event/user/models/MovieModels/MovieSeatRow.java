/*
 * Holds one seat row, a label and its seats, which Gson maps from the JSON keys "row" and "seats";
 * Lombok @Data supplies the accessors.
 */
package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

import org.parceler.Parcel;

@Parcel
@Data
public class MovieSeatRow {
    @SerializedName("row")
    private String row;
    @SerializedName("seats")
    private List<MovieSeat> seats;

    public MovieSeatRow(String row, List<MovieSeat> seats) {
        this.row = row;
        this.seats = seats;
    }

    /**
     * MovieSeatRow$$Parcelable.read creates rows through this constructor before setting their
     * fields by name.
     */
    public MovieSeatRow() {
    }
}
