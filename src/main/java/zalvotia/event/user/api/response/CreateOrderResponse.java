/*
 * Maps the reply to an order-creation call, where data holds three slots, one each for a movie,
 * voucher or pocket order, under separate JSON keys.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.MovieModels.MovieNewOrder;
import zalvotia.event.user.models.TopUpNewOrder;
import zalvotia.event.user.models.VoucherNewOrder;

/**
 * Equality and hash code also take in the inherited fields.
 */
@EqualsAndHashCode(callSuper = true)
@Data
@NoArgsConstructor

public class CreateOrderResponse extends MovieBaseResponse {

    @NoArgsConstructor
    @AllArgsConstructor
    @Data
    public static class CreateOrderData {

        /**
         * A slot whose key is absent from the JSON stays null, so callers check each slot before
         * using it.
         */
        @SerializedName("create_order")
        private MovieNewOrder movieNewOrder;
        @SerializedName("create_voucher_order")
        private VoucherNewOrder voucherNewOrder;
        @SerializedName("create_pocket_order")
        private TopUpNewOrder pocketNewOrder;
    }

    @SerializedName("data")
    private CreateOrderData data;

    public CreateOrderResponse(CreateOrderData data) {
        this.data = data;
    }
}
