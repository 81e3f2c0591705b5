/*
 * Gson maps image_url to imageUrl; Parceler copies the three fields through Company$$Parcelable,
 * whose read builds each Company with Lombok's no-args constructor.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

/**
 * A studio or publisher of a movie.
 */
@Data
@Parcel
@NoArgsConstructor
@AllArgsConstructor
public class Company {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("image_url")
    private String imageUrl;
}
