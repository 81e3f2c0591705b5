/*
 * Holds seven strings for a post: id, type, image and link addresses, link site, title,
 * description. Gson maps the JSON keys; MoviePost$$Parcelable copies fields by their Java names.
 */
package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

@Data
@Parcel
@NoArgsConstructor
@AllArgsConstructor
public class MoviePost {
    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private String type;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("link_site")
    private String linkSite;

    @SerializedName("link_url")
    private String linkUrl;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;
}
