/*
 * Holds one voucher line item, an sku and a quantity, with Lombok accessors and constructors;
 * VoucherOrderItemInput$$Parcelable.read builds it through the no-arg constructor.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

@EqualsAndHashCode
@Data
@Parcel
@AllArgsConstructor
@NoArgsConstructor
public class VoucherOrderItemInput {
    @SerializedName("sku")
    private String sku;

    @SerializedName("quantity")
    private int quantity;
}
