/*
 * A voucher product read by Gson: its sku, texts, picture, prices and allowed quantity range.
 * Prices are whole ints.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class VoucherType {
    @SerializedName("sku")
    private String sku;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("sell_price")
    private int sellPrice;

    @SerializedName("market_price")
    private int marketPrice;

    @SerializedName("min_quantity")
    private int minQuantity;

    @SerializedName("max_quantity")
    private int maxQuantity;

    private int numberSelected;
}
