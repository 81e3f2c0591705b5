/*
 * Delivery address given as one full-address string.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

public class DeliveryInfo {
    @SerializedName("fullAddress")
    private String fullAddress;

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }
}
