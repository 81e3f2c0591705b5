package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

/**
 * A kind of showing (2D, 3D, IMAX ...) at a cinema, with its showings of the day.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Parcel
public class MovieShowingType {

    @SerializedName("name")
    private String name;

    @SerializedName("showings")
    private List<MovieShowing> showings;
}
