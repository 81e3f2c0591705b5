/*
 * Holds separate LoginOption flag sets read from the "ios" and "android" JSON keys.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class LoginSettingValue {
    @SerializedName("ios")
    private LoginOption ios;
    @SerializedName("android")
    private LoginOption android;
}
