package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A country and its phone area code, from the remote config "country_code" or the local country list
 */
@Data
@Parcel
@AllArgsConstructor
@NoArgsConstructor
public class Country {
    @SerializedName("name")
    private String name;

    @SerializedName("dial_code")
    private String dialCode;

    @SerializedName("code")
    private String code;
}
