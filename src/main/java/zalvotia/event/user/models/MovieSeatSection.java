/*
 * Top-level seat map model: the showing's details, the available ticket types, and the rows of
 * seats, each row carrying its own list of MovieSeat.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.MovieModels.MovieTicketType;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class MovieSeatSection {
    @SerializedName("showing")
    private ShowingSeat showingSeat;
    @SerializedName("tickets_type")
    private List<MovieTicketType> movieTicketTypes;
    @SerializedName("seat_rows")
    private List<MovieSeatRow> movieSeatRows;
}
