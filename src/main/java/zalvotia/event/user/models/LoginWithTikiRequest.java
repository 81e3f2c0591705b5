/*
 * Request body carrying one token, which Gson writes and reads under the JSON key tiki_token.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class LoginWithTikiRequest {
    @SerializedName("tiki_token")
    private String tikiToken;

    public LoginWithTikiRequest(String tikiToken) {
        this.tikiToken = tikiToken;
    }
}
