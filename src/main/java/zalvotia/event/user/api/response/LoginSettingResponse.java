/*
 * Gson wrapper that reads the "login_setting" object into a LoginSetting.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class LoginSettingResponse {
    @SerializedName("login_setting")
    private LoginSetting loginSetting;
}
