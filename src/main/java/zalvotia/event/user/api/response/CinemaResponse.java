/*
 * Maps a JSON reply whose data object holds one cinema and a list of voucher merchants, reached
 * through the nested CinemaData holder.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.MovieModels.Cinema;
import zalvotia.event.user.models.MovieModels.Merchant;

/**
 * Equality and hash code also take in the fields inherited from the superclass.
 */
@EqualsAndHashCode(callSuper = true)
@Data
@NoArgsConstructor

public class CinemaResponse extends MovieBaseResponse {

    @AllArgsConstructor
    @NoArgsConstructor
    @Data
    public static class CinemaData {

        @SerializedName("get_cinema")
        private Cinema cinema;

        @SerializedName("list_voucher_merchant")

        private List<Merchant> voucherTypes;

    }

    @SerializedName("data")
    private CinemaData data;

    /**
     * Sets only data, so inherited fields keep their defaults.
     */
    public CinemaResponse(CinemaData data) {
        this.data = data;
    }
}
