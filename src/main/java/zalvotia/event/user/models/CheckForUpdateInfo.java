/*
 * Update-check result that Gson parses from JSON and Parceler carries through Parcels. It holds a
 * force flag and the popup details.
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
public class CheckForUpdateInfo {

    /**
     * This is a Boolean, so when the key is absent the field stays null, and the parcel wrapper
     * keeps it null.
     */
    @SerializedName("force_update")
    private Boolean forceUpdate;

    @SerializedName("update_popup")
    private UpdatePopupInfo updatePopupInfo;

}
