/*
 * Maps a booking response that holds two nested objects: the JSON key "event" goes to
 * eventBookingInfo and "order" goes to orderBooking. Either field is null when its key is missing
 * from the response.
 */
package zalvotia.event.user.modelWebserviceResponse;

import com.google.gson.annotations.SerializedName;

import zalvotia.event.user.model.EventBookingInfo;
import zalvotia.event.user.model.OrderBooking;

public class OrderBookingResponse {
    @SerializedName("event")
    private EventBookingInfo eventBookingInfo;
    @SerializedName("order")
    private OrderBooking orderBooking;

    public EventBookingInfo getEventBookingInfo() {
        return eventBookingInfo;
    }

    public void setEventBookingInfo(EventBookingInfo eventBookingInfo) {
        this.eventBookingInfo = eventBookingInfo;
    }

    public OrderBooking getOrderBooking() {
        return orderBooking;
    }

    public void setOrderBooking(OrderBooking orderBooking) {
        this.orderBooking = orderBooking;
    }
}
