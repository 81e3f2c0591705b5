/*
 * Pairs a TrackEvent kind with the FacebookEventParams built for it, and hands itself to the
 * FacebookEventTracking singleton through log. Price and the parameter bundle are read straight
 * from the params object, so params must not be null.
 */
package zalvotia.event.user.utils.tracking;

import android.content.Context;
import android.os.Bundle;

public class FacebookEvent {

    public enum TrackEvent {
        VIEWED_CONTENT,
        ADDED_TO_CART,
        INITIATED_CHECKOUT,
        PURCHASED
    }

    private TrackEvent event;

    private FacebookEventParams params;

    public FacebookEvent(TrackEvent event, FacebookEventParams params) {
        this.event = event;
        this.params = params;
    }

    public TrackEvent getEvent() {
        return event;
    }

    public String getEventName() {
        switch (event) {
            case VIEWED_CONTENT:
                break;
            case ADDED_TO_CART:
                break;
            case INITIATED_CHECKOUT:
                break;
            case PURCHASED:
                break;
            default:
                break;
        }
        return "";
    }

    public Bundle getParameters() {
        return params.getParams();
    }

    /**
     * Read by the tracker for cart, checkout and purchase events.
     */
    public double getPrice() {
        return params.getPrice();
    }

    public void log(Context context) {
        FacebookEventTracking.getInstance().logEvent(context, this);
    }
}
