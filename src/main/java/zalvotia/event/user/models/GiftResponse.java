/*
 * Describes one gift as returned in JSON: its numeric id, name, icon and icon type, category,
 * price, a list of integer quantity options, an active flag, and creation and update times kept as
 * raw strings; Lombok supplies accessors and constructors.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

@Parcel
@Data
@AllArgsConstructor
@NoArgsConstructor
public class GiftResponse {
  @SerializedName("id") private int id;
  @SerializedName("name") private String name;
  @SerializedName("icon_type") private String iconType;
  @SerializedName("icon") private String icon;
  @SerializedName("category") private String category;
  @SerializedName("price") private int price;
  @SerializedName("quantity_option") private List<Integer> quantityOption;
  @SerializedName("is_active") private boolean isActive;
  @SerializedName("created_at") private String createdAt;
  @SerializedName("updated_at") private String updatedAt;
}
