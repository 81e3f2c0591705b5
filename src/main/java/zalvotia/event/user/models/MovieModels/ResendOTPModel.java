/*
 * Holds one string that Gson maps to the JSON key parent_token; Lombok supplies accessors and both
 * constructors.
 */
package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * data container class for ResendOTP
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ResendOTPModel {
    @SerializedName("parent_token")
    private String parentToken;
}
