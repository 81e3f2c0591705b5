/*
 * Gson model holding only a status string, with Lombok accessors and equality.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CentrifugoLiveStreamStatus {

    @SerializedName("status")
    private String status;

}
