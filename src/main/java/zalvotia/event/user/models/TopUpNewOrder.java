/*
 * Gson fills topUpOrder from the "order" key and countDownTimer from "count_down_timer", and
 * @Parcel lets Parceler carry it in a Parcel.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Parcel
public class TopUpNewOrder {

    @SerializedName("order")
    private TopUpOrder topUpOrder;
    @SerializedName("count_down_timer")
    private int countDownTimer;
}
