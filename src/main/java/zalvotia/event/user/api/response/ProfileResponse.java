/*
 * Carries a user profile decoded by Gson, each field bound to the JSON key in its @SerializedName;
 * Lombok adds accessors, equality and both constructors.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ProfileResponse  {

    @SerializedName("id")
    private String id;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("email")
    private String email;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("culture")
    private String culture;

    /**
     * Primitive booleans become false when their key is absent, so a missing flag cannot be told
     * from an explicit false.
     */
    @SerializedName("emailVerified")
    private boolean emailVerified;

    @SerializedName("connectedToFacebook")
    private boolean connectedToFacebook;

    @SerializedName("passwordSet")
    private boolean passwordSet;
}
