/*
 * Maps a JSON object whose "get_order" key holds a top-up order, with no base class and no "data"
 * wrapper.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.TopUpOrder;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PocketOrderResponse {
    @SerializedName("get_order")
    private TopUpOrder orderTopUp;
}
