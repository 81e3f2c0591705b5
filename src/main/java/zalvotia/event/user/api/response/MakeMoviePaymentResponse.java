/*
 * Gson-mapped reply to a movie payment request, adding a data object that carries the created
 * order to the base error list.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.MovieModels.MovieOrder;

@Data
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class MakeMoviePaymentResponse extends MovieBaseResponse {

    @SerializedName("data")
    private CreateMovieOrderData data;

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class CreateMovieOrderData {
        /**
         * The JSON key make_payment lands in movieOrder, so the Java name differs from the wire
         * name.
         */
        @SerializedName("make_payment")
        private MovieOrder movieOrder;
    }
}
