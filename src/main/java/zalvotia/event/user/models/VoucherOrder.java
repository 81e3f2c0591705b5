/*
 * Extends DataOrder with customer, timestamp, source, summary and merchant fields; SerializedName
 * maps Gson's snake_case JSON keys, and Lombok generates accessors and both constructors.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

import zalvotia.event.user.models.MovieModels.Merchant;

/**
 * With callSuper = false, equals and hashCode ignore inherited DataOrder fields.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@Parcel
@AllArgsConstructor
@NoArgsConstructor
public class VoucherOrder extends DataOrder {
    @SerializedName("customer_id")
    private int customer_id;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("source")
    private String source;

    @SerializedName("summary")
    private List<OrderSummary> summary;

    private Merchant merchant;
}
