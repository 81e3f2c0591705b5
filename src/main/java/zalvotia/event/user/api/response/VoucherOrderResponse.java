/*
 * Gson-mapped response whose "data" object can carry the result of four voucher operations, each
 * under its own key: an order looked up by voucher, an order, and a voucher marked unused or used.
 * Keys absent from the JSON leave their field null, so callers read the getter that matches the
 * request they sent.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import zalvotia.event.user.api.response.voucher.Voucher;
import zalvotia.event.user.models.VoucherOrder;

@Data
@EqualsAndHashCode(callSuper = true)
@AllArgsConstructor
@NoArgsConstructor
public class VoucherOrderResponse extends MovieBaseResponse {

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class VoucherOrderData {

        /**
         * Both order fields have type VoucherOrder but bind to different keys, so getVoucherOrder
         * and getOrderVoucher are not interchangeable.
         */
        @SerializedName("get_order_by_voucher")
        private VoucherOrder voucherOrder;

        @SerializedName("get_order")
        private VoucherOrder orderVoucher;

        @SerializedName("mark_voucher_unused")
        private Voucher unusedVoucher;

        @SerializedName("mark_voucher_used")
        private Voucher usedVoucher;

        public VoucherOrder getVoucherOrder() {
            return voucherOrder;
        }

        public VoucherOrder getOrderVoucher() {
            return orderVoucher;
        }

        public Voucher getUnusedVoucher() {
            return unusedVoucher;
        }

        public Voucher getUsedVoucher() {
            return usedVoucher;
        }

    }

    @Getter
    @SerializedName("data")
    private VoucherOrderData data;

}
