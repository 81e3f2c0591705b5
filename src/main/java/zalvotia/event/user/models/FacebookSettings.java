/*
 * Holds the Facebook fan page settings that Gson decodes from JSON, and can be parceled through
 * FacebookSettings$$Parcelable.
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
public class FacebookSettings {
    /**
     * The JSON key fanpage_scheme, which has no platform suffix, fills the iOS field.
     */
    @SerializedName("fanpage_scheme")
    private String fanpageSchemeIos;
    @SerializedName("fanpage_scheme_android")
    private String fanpageSchemeAndroid;
    @SerializedName("fanpage_url")
    private String fanpageUrl;
}
