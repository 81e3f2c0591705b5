/*
 * Callback passing an untyped Object on completion, or a bare cancellation.
 */
package zalvotia.event.user.interfaceUtils;

public interface OnTicketBookingOrderTaskComplete {
    void onTaskComplete(Object orderObject);
    void onTaskCancel();
}
