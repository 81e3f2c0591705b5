/*
 * Maps a location list response, where the JSON key "summary" goes to summaryLocation and "data"
 * goes to lstLocation.
 */
package zalvotia.event.user.modelWebserviceResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import zalvotia.event.user.model.Location;
import zalvotia.event.user.models.Summary;

public class LocationResponse {
    @SerializedName("summary")
    public Summary summaryLocation;
    @SerializedName("data")
    public List<Location> lstLocation;
}
