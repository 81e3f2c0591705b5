/*
 * Maps a two-level JSON body, reading the movie order from the "get_order" key inside "data",
 * alongside MovieBaseResponse's fields.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.MovieModels.MovieOrder;

@EqualsAndHashCode(callSuper = true)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MovieOrderResponse extends MovieBaseResponse{
    @SerializedName("data")
    private MovieOrderData data;

    /**
     * Wrapper needed only because the order sits one key below "data"; its equality covers just
     * its own field.
     */
    @EqualsAndHashCode
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class MovieOrderData {
        @SerializedName("get_order")
        private MovieOrder movieOrder;
    }
}
