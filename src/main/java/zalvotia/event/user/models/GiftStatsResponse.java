/*
 * Holds one gift entry from a JSON response, with Gson mapping "gift", "count" and "coin_count"
 * onto its fields and Lombok supplying accessors, constructors, equals and hashCode.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * The no-argument constructor is what the parcel read uses to build an instance before setting its
 * fields.
 */
@Getter @Setter @ToString
@AllArgsConstructor @NoArgsConstructor
@EqualsAndHashCode
@Parcel
public class GiftStatsResponse {

    @SerializedName("gift")
    private GiftResponse gift;

    @SerializedName("count")
    private double count;

    @SerializedName("coin_count")
    private double coinCount;
}
