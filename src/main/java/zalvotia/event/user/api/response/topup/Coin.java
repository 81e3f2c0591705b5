/*
 * Holds one coin entry parsed by Gson from the JSON keys name, sku, coin and sell_price; @Data
 * adds accessors and equality, and @Parcel lets Coin$$Parcelable copy its private fields.
 */
package zalvotia.event.user.api.response.topup;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
public class Coin {

    @SerializedName("name")
    private String name;

    @SerializedName("sku")
    private String sku;

    @SerializedName("coin")
    private int coin;

    @SerializedName("sell_price")
    private int sellPrice;
}
