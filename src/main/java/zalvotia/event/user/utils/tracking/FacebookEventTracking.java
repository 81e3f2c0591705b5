/*
 * Singleton, created lazily, that routes a FacebookEvent to one of the three IEventTracking hooks
 * according to its TrackEvent kind.
 */
package zalvotia.event.user.utils.tracking;

import android.content.Context;
import android.os.Bundle;

public class FacebookEventTracking implements IEventTracking {
    private static FacebookEventTracking mInstance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static FacebookEventTracking getInstance() {
        if (mInstance == null) {
            mInstance = new FacebookEventTracking();
        }
        return mInstance;
    }

    /**
     * Viewed-content events go to trackEvent without a price, while cart and checkout events share
     * trackECommerce with the price. Purchases go to trackPurchased with the default currency
     * constant, not the currency stored in the params.
     */
    public void logEvent(Context context, FacebookEvent facebookEvent) {
        switch (facebookEvent.getEvent()) {
            case VIEWED_CONTENT:
                trackEvent(context, facebookEvent.getEventName(), facebookEvent.getParameters());
                break;
            case ADDED_TO_CART:
            case INITIATED_CHECKOUT:
                trackECommerce(context,
                        facebookEvent.getPrice(),
                        facebookEvent.getEventName(),
                        facebookEvent.getParameters());
                break;
            case PURCHASED:
                trackPurchased(context, facebookEvent.getPrice(), FacebookEventConstants.Params.DEFAULT_CURRENCY, facebookEvent.getParameters());
                break;
        }
    }

    @Override
    public void trackEvent(Context context, String eventName, Bundle parameter) {
    }

    @Override
    public void trackECommerce(Context context, double amount, String eventName, Bundle parameters) {
    }


    @Override
    public void trackPurchased(Context context, double amount, String currency, Bundle parameters) {
    }
}
