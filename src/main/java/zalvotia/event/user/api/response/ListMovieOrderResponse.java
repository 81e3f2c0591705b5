/*
 * Maps a movie order listing whose data object holds the orders under list_orders.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.MovieModels.MovieOrder;

/**
 * Equality also takes in the superclass fields, as in the other movie replies.
 */
@EqualsAndHashCode(callSuper = true)
@Data
@NoArgsConstructor

public class ListMovieOrderResponse extends MovieBaseResponse {

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class ListMovieOrderData {

        /**
         * Stays null rather than empty when list_orders is missing from the JSON.
         */
        @SerializedName("list_orders")
        private List<MovieOrder> movieOrders;

    }

    @SerializedName("data")
    private ListMovieOrderData data;

    public ListMovieOrderResponse(ListMovieOrderData data) {
        this.data = data;
    }
}
