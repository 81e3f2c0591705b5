/*
 * Pairs a VoucherOrder with an int countDownTimer, filled from the JSON keys "order" and
 * "count_down_timer" by Gson and parcelled by VoucherNewOrder$$Parcelable.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
public class VoucherNewOrder {

    @SerializedName("order")
    private VoucherOrder voucherOrder;

    @SerializedName("count_down_timer")
    private int countDownTimer;

    /**
     * VoucherNewOrder$$Parcelable.read creates the object through this constructor.
     */
    public VoucherNewOrder() {

    }

    public VoucherNewOrder(final VoucherOrder voucherOrder, final int countDownTimer) {
        super();
        this.voucherOrder = voucherOrder;
        this.countDownTimer = countDownTimer;
    }
}
