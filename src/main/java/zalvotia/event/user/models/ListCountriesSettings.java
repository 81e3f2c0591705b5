/*
 * Reads a flag from JSON "enable" and a list of Country entries from "countries", with accessors,
 * equals, hashCode and toString from Lombok.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter @Setter @ToString @EqualsAndHashCode
public class ListCountriesSettings {
    @SerializedName("enable")
    private boolean enable;

    @SerializedName("countries")
    private List<Country> countryList;
}
