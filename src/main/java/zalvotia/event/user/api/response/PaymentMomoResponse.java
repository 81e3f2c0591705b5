/*
 * Maps a JSON body whose only read key is "status", kept as raw text.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class PaymentMomoResponse {
    @SerializedName ("status")
    private String status;
}
