/*
 * Holds an event's numeric id and platform name, which Gson maps to the JSON keys event_id and
 * platform.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Parcel
@AllArgsConstructor
@NoArgsConstructor
public class EventID {
    @SerializedName("event_id")
    private int eventId;
    @SerializedName("platform")
    private String platform;
}
