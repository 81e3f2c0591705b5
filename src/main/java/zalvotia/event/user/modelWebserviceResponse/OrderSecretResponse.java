/*
 * Maps a response carrying an order secret string and a remaining booking time as a long. Gson
 * fills both values from the keys named in the annotations.
 */
package zalvotia.event.user.modelWebserviceResponse;

import com.google.gson.annotations.SerializedName;

public class OrderSecretResponse {
    @SerializedName("orderSecret")
    private String orderSecret;
    @SerializedName("remainingBookingTime")
    private long remainingBookingTime;

    public String getOrderSecret() {
        return orderSecret;
    }

    public void setOrderSecret(String orderSecret) {
        this.orderSecret = orderSecret;
    }

    public long getRemainingBookingTime() {
        return remainingBookingTime;
    }

    public void setRemainingBookingTime(long remainingBookingTime) {
        this.remainingBookingTime = remainingBookingTime;
    }
}
