/*
 * Pairs an SKU string with an int quantity for Gson under keys sku and quantity; quantity defaults
 * to 0.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class PocketOrderItemInput {
    @SerializedName("sku")
    private String sku;

    @SerializedName("quantity")
    private int quantity;
}
