package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The wrapper reads and writes the id and name fields by name, so renaming them here breaks
 * parceling.
 */
@Parcel
@Data
@AllArgsConstructor
@NoArgsConstructor
public class MovieGenres {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
}
