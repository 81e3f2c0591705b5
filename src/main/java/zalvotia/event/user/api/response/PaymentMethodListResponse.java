/*
 * Maps a JSON body that carries the available payment methods as a list under
 * "list_payment_methods" inside "data", alongside MovieBaseResponse's fields, with equality
 * covering both.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.MovieModels.PaymentMethod;

@EqualsAndHashCode(callSuper = true)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PaymentMethodListResponse extends MovieBaseResponse{
    @SerializedName("data")
    private PaymentMethodListData data;

    @EqualsAndHashCode
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PaymentMethodListData {
        /**
         * Gson leaves this null when the key is absent, while an empty JSON array yields an empty
         * list.
         */
        @SerializedName("list_payment_methods")
        private List<PaymentMethod> paymentMethodList;
    }
}
