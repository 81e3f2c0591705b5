/*
 * Typed page of Voucher entries that passes page number, last-page flag, error text and contents
 * straight to TicketList.
 */
package zalvotia.event.user.models.Entity;

import java.util.List;

import zalvotia.event.user.api.response.voucher.Voucher;
import zalvotia.event.user.models.TicketList;

public class VoucherTicketList extends TicketList<Voucher> {


    public VoucherTicketList(int page, boolean last, String error, List<Voucher> contents) {
        super(page, last, error, contents);
    }

}
