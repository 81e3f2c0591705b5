/*
 * Gson model for a voucher-order list reply, nesting the "list_orders" array inside the "data"
 * object and inheriting shared reply fields from MovieBaseResponse.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.VoucherOrder;

/**
 * callSuper makes equals and hashCode also compare the inherited fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
public class ListVoucherOrderResponse extends MovieBaseResponse {
    @SerializedName("data")
    private ListVoucherOrderData data;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public  static class ListVoucherOrderData  {
        @SerializedName("list_orders")
        private List<VoucherOrder> voucherOrders;
    }
}
