/*
 * Gson-mapped response for verifying a one-time code: the JSON "data" object binds to SendOTPData,
 * holding the phone token, remaining attempts, token and next step, and equality and hashing
 * ignore fields inherited from LoginBaseResponse.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(callSuper = false)
@AllArgsConstructor
@NoArgsConstructor
public class VerifyOPTResponse extends LoginBaseResponse {

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class SendOTPData {

        @Getter
        @SerializedName("phone_token")
        String phoneToken;
        @Getter
        @SerializedName("remaining_attempt")
        int remainingAttempt;
        @Getter
        @SerializedName("token")
        String token;
        @Getter
        @SerializedName("next_step")
        String nextStep;

        /**
         * True only when next_step is exactly "to_create_with_password"; any other value,
         * including a different case, gives false.
         */
        public boolean isCreatePassword() {
            return nextStep.equals("to_create_with_password");
        }

    }

    @Getter
    @SerializedName("data")
    private SendOTPData sendOTPData;

}
