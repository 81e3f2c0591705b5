package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * The GraphQL login setting; its value is the JSON text of a {@link LoginSettingValue}
 */
@Data
public class LoginSetting {
    @SerializedName("value")
    private String value;
}
