/*
 * Holds the transaction id, phone number and token for a JSON body whose keys are snake_case, as
 * the Gson annotations set; Lombok adds setters, equality and toString.
 */
package zalvotia.event.user.models.momo;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class MomoMakePaymentRequest {

    @SerializedName("transaction_id")
    private String transactionId;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("token")
    private String token;

    public String getTransactionId() {
        return transactionId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getToken() {
        return token;
    }
}
