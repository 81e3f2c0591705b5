/*
 * Maps an order list response and adds a helper that returns only the orders whose payment status
 * equals 3.
 */
package zalvotia.event.user.modelWebserviceResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.model.OrderTicket;
import zalvotia.event.user.models.Summary;

public class OrdersResponse {
    @SerializedName("summary")
    public Summary summaryEvent;
    @SerializedName("data")
    public List<OrderTicket> lstOrder;

    /**
     * Builds a new list each time it is called, so the result can be changed without touching
     * lstOrder. If lstOrder is null the result is empty. For statuses [1, 3, 2, 3] it returns the
     * two orders with status 3, in their original order.
     */
    public List<OrderTicket> getLstETicket() {
        List<OrderTicket> orderList = new ArrayList<>();
        if (lstOrder != null) {
            for (OrderTicket order : lstOrder) {
                if (order.getPaymentStatus() == 3) {
                    orderList.add(order);
                }
            }
        }
        return orderList;
    }
}
