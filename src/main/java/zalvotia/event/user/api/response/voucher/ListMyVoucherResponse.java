/*
 * Gson target mapping the list_vouchers JSON array to a list of Voucher objects.
 */
package zalvotia.event.user.api.response.voucher;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class ListMyVoucherResponse {

    @SerializedName("list_vouchers")
    private List<Voucher> listVouchers;
}
