/*
 * Decodes a reply whose data key Gson maps onto a single MovieSeatSection object, with Lombok
 * generating accessors and both constructors.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.MovieSeatSection;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SeatResponse {

    @SerializedName("data")
    private MovieSeatSection movieSeatSections;
}
