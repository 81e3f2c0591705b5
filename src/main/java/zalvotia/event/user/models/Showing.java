/*
 * Describes one showing whose Gson JSON keys equal the field names, with start and end times kept
 * as text and a late-end flag. Lombok supplies accessors, equality and both constructors, and the
 * Parcel annotation makes it parcelable.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Parcel
public class Showing {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("isEndUntilLate")
    private boolean isEndUntilLate;
    @SerializedName("ticketBookingUrl")
    private String ticketBookingUrl;
}
