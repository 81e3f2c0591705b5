/*
 * Callback delivering an OrdersResponse on completion, or a bare cancellation.
 */
package zalvotia.event.user.interfaceUtils;

import zalvotia.event.user.modelWebserviceResponse.OrdersResponse;

public interface OnOrderTaskComplete {
    void onTaskComplete(OrdersResponse ordersResponse);
    void onTaskCancel();
}
