/*
 * Holds the follower count for one object, named by its id and type; Gson maps the snake_case JSON
 * keys, and Lombok generates accessors and both constructors.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

@Parcel
@Data
@AllArgsConstructor
@NoArgsConstructor
public class FollowSummary {
  @SerializedName("id") private String id;
  @SerializedName("object_id") private String objectId;
  @SerializedName("object_type") private String objectType;
  @SerializedName("follower_count") private int followerCount;
}
