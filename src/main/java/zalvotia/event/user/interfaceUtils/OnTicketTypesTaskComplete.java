/*
 * Callback delivering a list of TicketTypeItemViewModel items on completion, or a bare
 * cancellation with no payload.
 */
package zalvotia.event.user.interfaceUtils;

import java.util.List;

import zalvotia.event.user.modelView.TicketTypeItemViewModel;

public interface OnTicketTypesTaskComplete {
    void onTaskComplete(List<TicketTypeItemViewModel> lstTicketTypeGroups);
    void onTaskCancel();
}
