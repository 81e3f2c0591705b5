/*
 * Pairs a MovieOrder (JSON key "order") with an int countdown (key count_down_timer). Its parcel
 * reader builds it through the no-argument constructor.
 */
package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Parcel
@NoArgsConstructor
@AllArgsConstructor
public class MovieNewOrder {
    @SerializedName("order")
    private MovieOrder movieOrder;
    @SerializedName("count_down_timer")
    private int countDownTimer;
}
