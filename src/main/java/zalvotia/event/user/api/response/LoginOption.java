/*
 * Four JSON booleans, one per login method; Gson leaves any missing key false.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class LoginOption {
    @SerializedName("login_apple")
    private boolean loginApple;
    @SerializedName("login_email")
    private boolean loginEmail;
    /**
     * The JSON key differs from the field name.
     */
    @SerializedName("login_tiki2")
    private boolean loginTiki;
    @SerializedName("login_fb")
    private boolean loginFB;
}
