/*
 * City entry read from JSON under the keys id and name, plus an isChoose flag, carried through
 * Android parcels by Parceler.
 */
package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Parcel
public class MovieCity {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    private boolean isChoose;
}
