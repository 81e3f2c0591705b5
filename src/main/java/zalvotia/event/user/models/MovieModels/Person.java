package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

/**
 * A celebrity (GraphQL {@code get_person}, a movie's {@code directors}, a cast member's {@code person}), with the
 * movies the person directed and the roles the person played.
 */
@Data
@Parcel
@NoArgsConstructor
@AllArgsConstructor
public class Person {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    @SerializedName("description")
    private String description;

    @SerializedName("occupations")
    private List<String> occupations;

    @SerializedName("directors")
    private List<Movie> directors;

    @SerializedName("actors")
    private List<MoviePerson> actors;
}
