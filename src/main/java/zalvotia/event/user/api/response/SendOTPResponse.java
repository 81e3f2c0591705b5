/*
 * Decodes a reply to an OTP request: the data object gives the token, the resend wait, the
 * remaining attempts and a next_step string that the two helpers compare against fixed values.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SendOTPResponse extends LoginBaseResponse{

    @SerializedName("data")
    private SendOTPData sendOTPData;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class SendOTPData {

        @SerializedName("otp_token")
        String otpToken;

        @SerializedName("resend_allowed_in")
        int timeToResendOTP;

        @SerializedName("remaining_attempt")
        int remainingAttempt;

        @SerializedName("next_step")
        String nextStep;

        /**
         * Exact, case-sensitive match; nextStep must be non-null or this throws, and any other
         * value makes both helpers return false.
         */
        public boolean isVerifyOtp() {
            return nextStep.equals("to_otp_verify");
        }

        public boolean isLogin() {
            return nextStep.equals("to_login_with_password");
        }
    }
}
