/*
 * Four strings that Gson writes under snake_case keys. Lombok generates the accessors and an
 * all-fields constructor in declaration order: apiKey, requestedAt, refreshToken, signature.
 */
package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * data container class for the refresh of the access token
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class RefreshTokenModel {
    @SerializedName("api_key")
    private String apiKey;

    @SerializedName("requested_at")
    private String requestedAt;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("signature")
    private String signature;
}
