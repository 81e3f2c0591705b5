/*
 * Holds an event id, client id, a count and an interval mapped by Gson from snake_case JSON keys.
 * It is marked for Parceler so its wrapper can carry it through Android parcels.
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
 * The no-argument constructor lets the parcel read create an empty instance before setting fields.
 */
@Getter @Setter @AllArgsConstructor @NoArgsConstructor @ToString
@EqualsAndHashCode
@Parcel
public class LiveStateObject {
    @SerializedName("event_id")
    private int eventId;

    @SerializedName("client_id")
    private String clientId;

    @SerializedName("count")
    private double count;

    @SerializedName("interval")
    private int interval;
}
