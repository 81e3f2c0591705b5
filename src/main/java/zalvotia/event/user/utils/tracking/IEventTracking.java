/*
 * Declares the three hooks the tracker implements: plain events, e-commerce events with an amount,
 * and purchases with an amount and a currency.
 */
package zalvotia.event.user.utils.tracking;

import android.content.Context;
import android.os.Bundle;

interface IEventTracking {
    void trackEvent(Context context, String eventName, Bundle parameters);

    void trackECommerce(Context context, double amount, String eventName, Bundle parameters);

    void trackPurchased(Context context, double amount, String currency, Bundle parameters);
}
