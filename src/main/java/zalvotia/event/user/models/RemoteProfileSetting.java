/*
 * Carries the force_update_profile flag from JSON via Gson; the Parcelable reader calls the
 * no-argument constructor before setting the field by name.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Parcel
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RemoteProfileSetting {

    @SerializedName("force_update_profile")
    private boolean forceUpdateProfile;
}
