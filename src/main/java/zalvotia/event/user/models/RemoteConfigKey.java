/*
 * Models a JSON config object whose keys entry holds an android block with an API key and secret,
 * each mapped by Gson through SerializedName.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RemoteConfigKey {
    /**
     * This inner class is non-static, so creating it with new needs an enclosing RemoteConfigKey
     * instance.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public class RemoteConfigAndroidKey {
        @SerializedName("api_key")
        private String apiKey;
        @SerializedName("api_secret")
        private String apiSecret;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public class RemoteConfigKeyData {
        @SerializedName("android")
        private RemoteConfigAndroidKey remoteConfigAndroidKey;
    }

    @SerializedName("keys")
    private RemoteConfigKeyData remoteConfigKeyData;
}
