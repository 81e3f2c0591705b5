/*
 * Holds the token reply of a login call, mapped from JSON by Gson, with Lombok accessors and both
 * constructors; the fields are package-private.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class UserResponse {
    @SerializedName("access_token")
    String accessToken;

    @SerializedName("token_type")
    String tokenType;

    /**
     * A primitive, so it reads 0 when the key is missing; userId behaves the same way.
     */
    @SerializedName("expires_in")
    long expiresIn;

    @SerializedName("refresh_token")
    String refreshToken;

    @SerializedName("client_id")
    String clientId;

    @SerializedName("email")
    String email;

    @SerializedName("userId")
    long userId;

    @SerializedName(".issued")
    String issued;

    @SerializedName(".expires")
    String expires;
}
