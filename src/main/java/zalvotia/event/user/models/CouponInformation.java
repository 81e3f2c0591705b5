package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Remote config {@code promo_information}: a coupon banner shown for showings on some dates.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CouponInformation {
    @SerializedName("enable")
    private boolean enable;

    // showing dates (as in MovieShowing.showing_date) that have the coupon
    @SerializedName("showing_dates")
    private List<String> showingDates;

    @SerializedName("vi")
    private CouponContent vi;

    @SerializedName("en")
    private CouponContent en;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class CouponContent {
        @SerializedName("text")
        private String text;

        @SerializedName("image")
        private String image;
    }
}
