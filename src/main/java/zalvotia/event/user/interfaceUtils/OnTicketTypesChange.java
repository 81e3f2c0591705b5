/*
 * Listener with a no-argument onPlus and an onMinus that receives a TicketTypeItemViewModel list.
 */
package zalvotia.event.user.interfaceUtils;

import java.util.List;

import zalvotia.event.user.modelView.TicketTypeItemViewModel;

public interface OnTicketTypesChange {
    void onPlus();
    void onMinus(List<TicketTypeItemViewModel> lstOrderItem);
}
