/*
 * Holds the OTP verification fields, serialised by Gson under snake_case names and parceled by
 * reflection, so renaming a field also breaks the string names in the Parcelable wrapper.
 */
package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Parcel
public class VerifyOTPModel {
    @SerializedName("otp_token")
    private String otpToken;
    @SerializedName("otp_value")
    private String otpValue;
    @SerializedName("otp_type")
    private String otpType;
    @SerializedName("social_id")
    private String socialId;
}
