/*
 * Forgot-password request data with email or phone plus api_key, requested_at and signature,
 * mapped to JSON by Gson. Lombok supplies accessors and constructors, and @Parcel lets Parceler
 * carry it in a parcel.
 */
package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Parcel
public class ForgotPasswordModel {
    @SerializedName("email")
    private String email;

    @SerializedName("api_key")
    private String apiKey;

    @SerializedName("requested_at")
    private String requestedAt;

    @SerializedName("signature")
    private String signature;

    @SerializedName("phone")
    private String phone;
}
