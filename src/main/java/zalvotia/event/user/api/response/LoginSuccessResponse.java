/*
 * Gson-mapped model of a successful login reply, holding the inherited base fields plus a data
 * object with grants, next step, profile and tokens. Lombok generates accessors, equals, hashCode
 * and both constructors for each class.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.UserProfile;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class LoginSuccessResponse extends LoginBaseResponse {

    @SerializedName("data")
    private LoginSuccessData data;

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class LoginSuccessData {
        @SerializedName("grants")
        LoginSuccessGrants verifyOTPGrants;

        @SerializedName("next_step")
        String nextStep;

        @SerializedName("profile")
        UserProfile profile;

        @SerializedName("success")
        boolean success;

        @SerializedName("type")
        String type;

        @SerializedName("social_id")
        String socialId;

        @SerializedName("phone_token")
        String phoneToken;

        @SerializedName("remaining_attempt")
        private int remainingAttempt = -1;

        @SerializedName("token")
        String token;

        /**
         * Comparing from the literal side makes a null nextStep return false instead of throwing.
         */
        public boolean isCreatePassword() {
            return "to_create_with_password".equals(nextStep);
        }

    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class LoginSuccessGrants {
        @SerializedName("access_token")
        String accessToken;

        @SerializedName("refresh_token")
        String refreshToken;

        @SerializedName("expired_at")
        long expiredAt;

    }

}
