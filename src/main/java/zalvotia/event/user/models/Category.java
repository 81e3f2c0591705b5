/*
 * Category record that Gson fills from JSON and Parceler carries between Android components. The
 * JSON key image maps to imageCategory.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Parcel
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Category {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    @SerializedName("slug")
    private String slug;
    @SerializedName("image")
    private String imageCategory;
    /**
     * Parcels carry this as an int of 1 or 0.
     */
    private boolean isChoose;
}
