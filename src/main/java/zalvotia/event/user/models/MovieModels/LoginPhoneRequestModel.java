/*
 * Login payload holding a phone token and a Facebook token under snake_case JSON keys, with Lombok
 * accessors and constructors.
 */
package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class LoginPhoneRequestModel {
    @SerializedName("phone_token")
    private String phoneToken;

    @SerializedName("facebook_token")
    private String facebookToken;
}
