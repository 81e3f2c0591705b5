/*
 * Builds FacebookEvent objects from a content type and id, optionally adding a price, an item
 * count and a coupon taken from an order or a seat selection. Each overload starts a fresh
 * FacebookEventParams.Builder, so the currency is always the default one.
 */
package zalvotia.event.user.utils.tracking;

import java.util.List;

import zalvotia.event.user.models.MovieModels.MovieOrder;
import zalvotia.event.user.models.MovieModels.MovieOrderDetail;
import zalvotia.event.user.utils.EventUtils;
import zalvotia.event.user.views.seatview.SeatData;

public class FacebookEventFactory {
    public static FacebookEvent makeEvent(FacebookEvent.TrackEvent eventType, String contentType, String contentId) {
        FacebookEventParams.Builder paramsBuilder = new FacebookEventParams.Builder();
        paramsBuilder.setContentType(contentType);
        paramsBuilder.setContentId(contentId);
        return new FacebookEvent(eventType, paramsBuilder.build());
    }

    /**
     * Price is the order's grand total. numItems sums the selected seats across every detail of
     * kind "seat", and a detail of kind "discount" sets the coupon id, with a later one
     * overwriting an earlier one. Example: seat details with 2 and 3 seats give numItems 5.
     */
    public static FacebookEvent makeEvent(FacebookEvent.TrackEvent eventType, String contentType, String contentId, MovieOrder movieOrder) {
        FacebookEventParams.Builder paramsBuilder = new FacebookEventParams.Builder();
        paramsBuilder.setContentType(contentType);
        paramsBuilder.setContentId(contentId);
        paramsBuilder.setPrice(movieOrder.getGrandTotal());
        int count = 0;
        if(movieOrder.getSummary() != null && movieOrder.getSummary().size() > 0) {
            for (MovieOrderDetail detail : movieOrder.getSummary()) {
                if (detail.getKind().equals("seat")) {
                    count += detail.getSelectedSeats().size();
                } else if (detail.getKind().equals("discount")) {
                    paramsBuilder.setCouponId(detail.getId());
                }
            }
        }
        paramsBuilder.setNumItems(count);
        return new FacebookEvent(eventType, paramsBuilder.build());
    }

    /**
     * Price comes from EventUtils.calculatePrice over the seats; numItems stays 0 and no coupon is
     * set.
     */
    public static FacebookEvent makeEvent(FacebookEvent.TrackEvent eventType, String contentType, String contentId, List<SeatData> selectedSeats) {
        FacebookEventParams.Builder paramsBuilder = new FacebookEventParams.Builder();
        paramsBuilder.setContentType(contentType);
        paramsBuilder.setContentId(contentId);
        paramsBuilder.setPrice(EventUtils.calculatePrice(selectedSeats));
        return new FacebookEvent(eventType, paramsBuilder.build());
    }
}
