package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

/**
 * A way to pay an order (GraphQL {@code list_payment_methods}, {@code payment_method} of an order).
 */
@Data
@Parcel
@NoArgsConstructor
@AllArgsConstructor
public class PaymentMethod {
    @SerializedName("id")
    private String id;

    // "momo", "atm", "credit-card"
    @SerializedName("method")
    private String method;

    @SerializedName("display_name")
    private String displayName;

    // chosen on the payment screen
    private boolean selected;
}
