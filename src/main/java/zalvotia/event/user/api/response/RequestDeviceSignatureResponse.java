/*
 * Wraps a login-style reply whose data object holds a single device_token string, which Gson reads
 * into the nested class.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RequestDeviceSignatureResponse extends LoginBaseResponse {

    @SerializedName("data")
    private RequestDeviceTokenData requestDeviceTokenData;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class RequestDeviceTokenData {
        /**
         * Stays null if the key is missing.
         */
        @SerializedName("device_token")
        String deviceToken;
    }
}
