/*
 * Carries the order secret, app data and customer number as a JSON body with capitalized keys,
 * unlike the orderSecret key in MomoPaymentOrder; Lombok adds setters and equality.
 */
package zalvotia.event.user.models.momo;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class MomoPaymentRequest{

    @SerializedName("OrderSecret")
    private String orderSecret;

    @SerializedName("AppData")
    private String appData;

    @SerializedName("CustomerNumber")
    private String customerNumber;

    public String getOrderSecret() {
        return orderSecret;
    }

    public String getAppData() {
        return appData;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }
}
