/*
 * Holds one ticket as decoded from JSON by Gson, plus its optional seat details in the nested
 * EventSeats. Lombok generates accessors, equals, hashCode and both constructors, and the Parceler
 * annotation pairs each class with its $$Parcelable wrapper. Those wrappers reach the fields by
 * their Java names as strings, so renaming a field here also requires renaming it in the wrappers.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Parcel
public class EventTickets {
    @SerializedName("id")
    private String id;
    @SerializedName("ticketTypeId")
    private String ticketTypeId;
    @SerializedName("ticketType")
    private String ticketType;
    @SerializedName("color")
    private String color;
    @SerializedName("barcode")
    private String barcode;
    @SerializedName("isCheckedIn")
    private boolean isCheckedIn;
    @SerializedName("checkedInTime")
    private String checkedInTime;
    /**
     * The JSON key seatObj fills the seatObject field, while the plain seat string is read from a
     * separate key.
     */
    @SerializedName("seatObj")
    private EventSeats seatObject;
    @SerializedName("seat")
    private String seat;
    /**
     * The JSON key serialNumber fills queueNumber, so the field and wire names differ.
     */
    @SerializedName("serialNumber")
    private String queueNumber;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @Parcel
    public static class EventSeats {
        @SerializedName("id")
        private String id;
        @SerializedName("number")
        private String number;
        @SerializedName("row")
        private String row;
        @SerializedName("section")
        private String section;
    }
}
