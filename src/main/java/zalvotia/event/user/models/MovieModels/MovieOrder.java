/*
 * Movie booking order extending DataOrder with quantity, user id, delivery cost, detail lines and
 * an upcoming flag. summary is protected, so its same-package parcel wrapper assigns it directly.
 * Gson keys isUpComing by its field name.
 */
package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.DataOrder;

@Data
@Parcel
@AllArgsConstructor
@NoArgsConstructor
public class MovieOrder extends DataOrder{
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("delivery_cost")
    private int deliveryCost;
    @SerializedName("summary")
    protected List<MovieOrderDetail> summary;
    private boolean isUpComing;
}
