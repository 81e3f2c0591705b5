/*
 * Carries the data for sending a gift: which gift, how many, and the numeric id and type of the
 * object it targets, with snake_case JSON keys.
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
public class GiftEventCreateInput {
  @SerializedName("object_id") private int objectId;
  @SerializedName("object_type") private String objectType;
  @SerializedName("gift_id") private int giftId;
  @SerializedName("count") private int count;
}
