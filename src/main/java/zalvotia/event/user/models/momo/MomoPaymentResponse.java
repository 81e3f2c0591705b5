/*
 * Gson-mapped payment reply holding one EventPayment under "data", a "status" string and the "msg"
 * text as message.
 */
package zalvotia.event.user.models.momo;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import zalvotia.event.user.models.EventPayment;

@Data
public class MomoPaymentResponse {
    @SerializedName("data")
    private EventPayment data;
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String message;
}
