/*
 * Holds a popup's title, message and button label, filled by Gson from JSON keys and copied
 * through Parcels by UpdatePopupInfo$$Parcelable.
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
public class UpdatePopupInfo {

  @SerializedName("title")
  private String title;

  @SerializedName("message")
  private String message;

  /**
   * The JSON key is button_title, while the wrapper reads and writes this field by its Java name,
   * buttonTitle.
   */
  @SerializedName("button_title")
  private String buttonTitle;

}
