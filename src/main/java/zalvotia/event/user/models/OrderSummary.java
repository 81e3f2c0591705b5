package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

/**
 * One line of a voucher or top-up order's summary: an item ("voucher", "pocket") or a "discount".
 */
@Data
@Parcel
@NoArgsConstructor
@AllArgsConstructor
public class OrderSummary {
    @SerializedName("id")
    private String id;

    @SerializedName("kind")
    private String kind;

    @SerializedName("name")
    private String name;

    @SerializedName("sku")
    private String sku;

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("item_price")
    private int itemPrice;

    @SerializedName("sub_total")
    private int subTotal;
}
