/*
 * Gson-mapped merchant listing reply, adding a data object to the base errors, with three merchant
 * lists read from separate JSON keys.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.MovieModels.Merchant;

@EqualsAndHashCode(callSuper = true)
@Data
@AllArgsConstructor
@NoArgsConstructor
public class MerchantListResponse extends MovieBaseResponse {
    @SerializedName("data")
    private MerchantListData data;

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class MerchantListData {
        @SerializedName("list_merchants")
        private List<Merchant> merchants;

        /**
         * All three lists share the Merchant type, and each stays null when its key is missing
         * from the JSON.
         */
        @SerializedName("list_voucher_merchant")
        private List<Merchant> voucherTypes;

        @SerializedName("list_coin_merchant")
        private List<Merchant> merchantCoins;
    }
}
