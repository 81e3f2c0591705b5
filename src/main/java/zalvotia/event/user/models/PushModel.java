package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A notification received by push, as listed on the notifications screen and opened from it.
 */
@Data
@Parcel
@AllArgsConstructor
@NoArgsConstructor
public class PushModel {
    @SerializedName("title")
    private String title;

    @SerializedName("shortDescription")
    private String shortDescription;

    @SerializedName("infoUrl")
    private String infoUrl;

    @SerializedName("deep_link_url")
    private String deepLinkUrl;

    @SerializedName("pushDate")
    private Date pushDate;

    @SerializedName("markAsRead")
    private boolean markAsRead;
}
