/*
 * Holds the phone number and type for a SendOTP action. Gson maps them to the keys phone and type,
 * and Lombok adds accessors and constructors.
 */
package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * data container class for SendOTP
 */
@Data
@Parcel
@AllArgsConstructor
@NoArgsConstructor
public class SendOTPModel {
    @SerializedName("phone")
    private String phone;

    @SerializedName("type")
    private String type;
}
