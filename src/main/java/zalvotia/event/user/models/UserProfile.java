/*
 * Holds a user's profile as mapped by Gson from JSON, where snake_case keys such as phone_region,
 * phone_v2 and dob fill the camelCase fields. Lombok supplies accessors and both constructors, and
 * UserProfile$$Parcelable copies the fields one by one for Parcels.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Parcel
@AllArgsConstructor
@NoArgsConstructor
public class UserProfile {
  @SerializedName("id")
  private long id;

  @SerializedName("name")
  private String name;

  @SerializedName("phone")
  private String phone;

  @SerializedName("phone_region")
  private String phoneRegion;

  @SerializedName("phone_v2")
  private String phoneV2;

  @SerializedName("email")
  private String email;

  /**
   * The JSON key is dob, but the wrapper reads and writes this field by its Java name, dayOfBirth.
   */
  @SerializedName("dob")
  private String dayOfBirth;

  @SerializedName("gender")
  private String gender;

  @SerializedName("image_url")
  private String imageUrl;

  @SerializedName("locale")
  private String locale;

  /**
   * When is_verify_email is missing from the JSON, this keeps its default of false.
   */
  @SerializedName("is_verify_email")
  private boolean isVerifyEmail;
}
