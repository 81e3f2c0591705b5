/*
 * Maps the reply to a cancel request. Its "data" object holds the cancelled MovieOrder under
 * "cancel_order", next to the fields inherited from MovieBaseResponse.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import zalvotia.event.user.models.MovieModels.MovieOrder;

@EqualsAndHashCode(callSuper = true)
@Data
public class CancelOrderResponse extends MovieBaseResponse {
    @SerializedName("data")
    private CancelOrderData data;

    public CancelOrderResponse() {
    }

    public CancelOrderResponse(CancelOrderData data) {
        this.data = data;
    }

    public CancelOrderData getData() {
        return data;
    }

    /**
     * This is a non-static inner class, so creating one in Java code needs an enclosing response,
     * as in response.new CancelOrderData(order).
     */
    @Data
    public class CancelOrderData {
        @SerializedName("cancel_order")
        private MovieOrder order;

        public CancelOrderData() {
        }

        public CancelOrderData(MovieOrder order) {
            this.order = order;
        }

        public MovieOrder getOrder() {
            return order;
        }
    }
}
