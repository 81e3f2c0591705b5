/*
 * Models a payment order read from JSON by Gson, carrying an order secret plus nested order
 * details, and is marked for Parceler so the wrapper classes can pass it through Android Parcels;
 * toMap turns the details into a plain map.
 */
package zalvotia.event.user.models.momo;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

/**
 * The no-argument constructor from NoArgsConstructor is what the parcel reader calls before
 * filling fields, so it must remain.
 */
@Data
@Parcel
@AllArgsConstructor
@NoArgsConstructor
public class MomoPaymentOrder {

    @SerializedName("orderSecret")
    private String orderSecret;

    @SerializedName("data")
    private MomoPaymentOrderData data;

    public String getOrderSecret() {
        return orderSecret;
    }

    public MomoPaymentOrderData getData() {
        return data;
    }

    /**
     * Round-trips data through JSON, so map keys are the SerializedName values such as
     * merchantcode, and Gson reads numbers into an untyped map as Double, giving amount 50000 as
     * 50000.0; a null data gives a null map.
     */
    public Map<String, Object> toMap(){
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(getData()), HashMap.class);
   }

    @Data
    @Parcel
    public static class MomoPaymentOrderData{

        @SerializedName("action")
        private String action;

        @SerializedName("amount")
        private int amount;

        @SerializedName("description")
        private String description;

        /**
         * The JSON key is all lowercase while the Java field is camel case; the parcel wrapper
         * uses the Java name merchantCode.
         */
        @SerializedName("merchantcode")
        private String merchantCode;

        @SerializedName("merchantname")
        private String merchantName;

        @SerializedName("merchantnamelabel")
        private String merchantNameLabel;

        @SerializedName("orderId")
        private String orderId;

        @SerializedName("orderLabel")
        private String orderLabel;

        @SerializedName("partner")
        private String partner;

        @SerializedName("fee")
        private int fee;

        @SerializedName("username")
        private String username;

        public String getAction() {
            return action;
        }

        public int getAmount() {
            return amount;
        }

        public String getDescription() {
            return description;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getMerchantNameLabel() {
            return merchantNameLabel;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderLabel() {
            return orderLabel;
        }

        public String getPartner() {
            return partner;
        }

        public int getFee() {
            return fee;
        }

        public String getUsername() {
            return username;
        }
    }

}
