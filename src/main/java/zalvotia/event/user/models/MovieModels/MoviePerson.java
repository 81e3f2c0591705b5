/*
 * Links a person to a movie with character and role names; Gson maps the JSON keys, Lombok adds
 * accessors and constructors, MoviePerson$$Parcelable copies fields by name.
 */
package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

@Data
@Parcel
@NoArgsConstructor
@AllArgsConstructor
public class MoviePerson{
    @SerializedName("character_name")
    private String characterName;

    @SerializedName("role_name")
    private String roleName;

    @SerializedName("person")
    private Person person;

    @SerializedName("movie")
    private Movie movie;
}
