/*
 * Carries an average score and review count together with id, objectId and objectType as
 * Gson-mapped fields with snake_case JSON names; Lombok supplies accessors and constructors, and
 * ReviewSummary$$Parcelable copies these fields by reflection.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Parcel
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ReviewSummary {
    @SerializedName("id")
    private String id;
    @SerializedName("object_id")
    private String objectId;
    @SerializedName("object_type")
    private String objectType;
    @SerializedName("average_score")
    private double averageScore;
    @SerializedName("review_count")
    private int reviewCount;

}
