package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

/**
 * A user's review (GraphQL {@code get_review}), and the input of {@code createRating}/{@code updateRating}:
 * a score from 1 to 10 and its text, for an object (a movie).
 */
@Data
@Parcel
@NoArgsConstructor
@AllArgsConstructor
public class RatingDetail {
    @SerializedName("id")
    private String id;

    @SerializedName("object_id")
    private String objectId;

    @SerializedName("object_type")
    private String objectType;

    @SerializedName("score")
    private int score;

    @SerializedName("content")
    private String content;
}
