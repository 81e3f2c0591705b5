/*
 * Links a user to an object by id and object type. Gson maps the snake_case JSON keys, and
 * Parceler's @Parcel makes it parcelable.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Parcel
public class Relationship {
    @SerializedName("id")
    private String id;
    @SerializedName("object_id")
    private String objectId;
    @SerializedName("object_type")
    private String objectType;
    @SerializedName("user_id")
    private String userId;
}
