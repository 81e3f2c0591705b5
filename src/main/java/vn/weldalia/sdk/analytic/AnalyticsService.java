/*
 * Defines sending one event as the service contract. Factory returns ZaloPayAnalyticsService bound
 * to the given client and config.
 */
package vn.weldalia.sdk.analytic;

import vn.weldalia.sdk.analytic.data.TrackingEvent;
import vn.weldalia.sdk.analytic.network.http.HttpClient;

public interface AnalyticsService {

    void trackEvent(TrackingEvent event);

    class Factory {

        public static AnalyticsService create(HttpClient httpClient, AnalyticsConfig config) {
            return new ZaloPayAnalyticsService(httpClient, config);
        }

    }

}
