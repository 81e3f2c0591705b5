/*
 * Holds the password, token, API key, request time and signature for a password reset action. The
 * SerializedName values set the Gson JSON keys, and Lombok adds accessors, equals, hashCode and
 * both constructors.
 */
package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * data class for Reset Password action
 */
@Data
@Parcel
@AllArgsConstructor
@NoArgsConstructor
public class ResetPasswordModel {
    @SerializedName("password")
    private String password;

    @SerializedName("token")
    private String token;

    @SerializedName("api_key")
    private String apiKey;

    @SerializedName("requested_at")
    private String requestedAt;

    @SerializedName("signature")
    private String signature;
}
