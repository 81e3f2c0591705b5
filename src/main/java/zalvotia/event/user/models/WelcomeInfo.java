package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

/**
 * The welcome banner, from the remote config {@code welcome_information}: its picture, the deep link of its Book
 * button, and how many seconds it stays (counting down on its Skip button when enabled).
 */
@Data
@Parcel
@NoArgsConstructor
@AllArgsConstructor
public class WelcomeInfo {
    @SerializedName("enable")
    private boolean enable;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("deep_link")
    private String deepLink;

    @SerializedName("screen_name")
    private String screenName;

    @SerializedName("time_out")
    private String timeOut;

    @SerializedName("enable_countdown")
    private boolean enableCountdown;
}
