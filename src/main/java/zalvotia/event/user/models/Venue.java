/*
 * Holds a venue's id, name, address, city and coordinates, filled from JSON by Gson and carried
 * between Android components by Venue$$Parcelable. Lombok's @Data supplies accessors, equals,
 * hashCode and toString.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
public class Venue {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("city")
    private String city;

    /**
     * The JSON keys "lat" and "long" map to latLocation and longLocation. Renaming these fields
     * also breaks the by-name access in Venue$$Parcelable.
     */
    @SerializedName("lat")
    private double latLocation;

    @SerializedName("long")
    private double longLocation;

    /**
     * Venue$$Parcelable.read needs this empty constructor to create the instance before it sets
     * the fields.
     */
    public Venue() {

    }

    public Venue(final String id, final String name, final String address, final String city, final double latLocation,
                 final double longLocation) {
        super();
        this.id = id;
        this.name = name;
        this.address = address;
        this.city = city;
        this.latLocation = latLocation;
        this.longLocation = longLocation;
    }
}
