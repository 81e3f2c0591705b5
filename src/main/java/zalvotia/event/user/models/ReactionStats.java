/*
 * Holds one reaction with its numeric count, filled from JSON by Gson and made parcelable by
 * Parceler's @Parcel.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Parcel
public class ReactionStats {
    @SerializedName("reaction")
    private ReactionObject reaction;
    @SerializedName("count")
    private double count;
}
