/*
 * Holds one office location: name, address, phone list, opening hours, contact details and
 * coordinates. Lombok supplies setters, equality, toString and both constructors, and @Parcel lets
 * Office$$Parcelable copy the fields by name.
 */
package zalvotia.event.user.models;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.parceler.Parcel;

@EqualsAndHashCode
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Parcel
public class Office {
    private int siteId;
    private String culture;
    private String name;
    private String address;
    /**
     * May be null; the Parcelable wrapper keeps null and empty lists apart.
     */
    private List<String> phone;
    private String workingTime;
    private double latitude;
    private double longitude;
    private String email;
    private String website;
    private int postalCode;

    public int getSiteId() {
        return siteId;
    }
    public String getCulture(){
        return culture;
    }
    public String getName(){
        return name;
    }
    public String getAddress() {
        return address;
    }

    /**
     * Returns the stored list itself, so a caller's changes also change this Office.
     */
    public List<String> getPhone() {
        return phone;
    }

    public String getWorkingTime() {
        return workingTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public int getPostalCode() {
        return postalCode;
    }
}
