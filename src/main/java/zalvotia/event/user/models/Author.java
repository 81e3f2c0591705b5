/*
 * A name and an image link, read by Gson from "name" and "image_url"; Lombok adds the accessors
 * and both constructors.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Author {
    @SerializedName("name")
    private String name;

    @SerializedName("image_url")
    private String imageUrl;
}
