/*
 * Two Gson-mapped strings, name and icon_url; @Parcel lets Parceler pass it between screens in an
 * Intent or Bundle.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

/**
 * A bank offered for ATM payment.
 */
@Data
@Parcel
@NoArgsConstructor
@AllArgsConstructor
public class PaymentOption {
    @SerializedName("name")
    private String name;

    @SerializedName("icon_url")
    private String iconUrl;
}
