/*
 * Maps a token check reply: inherited base fields plus a data object whose success flag is false
 * when the key is absent.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ValidateTokenResponse extends LoginBaseResponse {
    @SerializedName("data")
    private ValidateTokenData data;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ValidateTokenData {
        @SerializedName("success")
        boolean success;
    }

}
