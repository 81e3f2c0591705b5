/*
 * Gson maps paymentMethodID to "payment_method_id", and equality and hashing compare only that id.
 * @Parcel lets Parceler put it in a Parcel.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@EqualsAndHashCode(callSuper = false)
@Data
@AllArgsConstructor
@NoArgsConstructor
@Parcel
public class UpdateOrderRequestModel {
    @SerializedName("payment_method_id")
    private String paymentMethodID;

}
