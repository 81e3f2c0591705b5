/*
 * Gson model for an email login reply: "data" carries the next step, a grants object with access
 * and refresh tokens plus an expiry, and the user profile, while errors come from
 * LoginBaseResponse.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.UserProfile;

/**
 * Without callSuper, Lombok's equals and hashCode compare only the data field, not the inherited
 * errors.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LoginByEmailResponse extends LoginBaseResponse{
    @SerializedName("data")
    private LoginByEmailData loginByEmailData;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class LoginByEmailData {
        @SerializedName("next_step")
        String nextStep;
        @SerializedName("grants")
        LoginByEmailGrantsData loginByEmailGrantsData;
        @SerializedName("profile")
        UserProfile profile;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class LoginByEmailGrantsData {
        @SerializedName("access_token")
        String accessToken;
        @SerializedName("refresh_token")
        String refreshToken;
        @SerializedName("expires")
        int expires;
    }
}
