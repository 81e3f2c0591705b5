package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * data container class for the login with password (email or phone) and the email migration
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class LoginInputModel {
    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    @SerializedName("password")
    private String password;
}
