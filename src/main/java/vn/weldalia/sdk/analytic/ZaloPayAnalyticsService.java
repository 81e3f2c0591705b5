/*
 * Sends one event as a POST request with fixed JSON and platform headers and the configured
 * timeouts. The request runs synchronously through the injected client. The outcome is logged and
 * the response is then closed.
 */
package vn.weldalia.sdk.analytic;

import vn.weldalia.sdk.Logger;
import vn.weldalia.sdk.analytic.data.TrackingEvent;
import vn.weldalia.sdk.analytic.network.http.EventRequestBody;
import vn.weldalia.sdk.analytic.network.http.HttpClient;
import vn.weldalia.sdk.analytic.network.http.HttpMethod;
import vn.weldalia.sdk.analytic.network.http.HttpRequest;
import vn.weldalia.sdk.analytic.network.http.HttpResponse;

final class ZaloPayAnalyticsService implements AnalyticsService {

    private final HttpClient mHttpClient;
    private final AnalyticsConfig mConfig;

    ZaloPayAnalyticsService(HttpClient httpClient, AnalyticsConfig config) {
        this.mHttpClient = httpClient;
        this.mConfig = config;
    }


    @Override
    public void trackEvent(TrackingEvent event) {
        String url = mConfig.getBaseUrl() + "/v2/tracking/events";

        HttpRequest request = HttpRequest.newBuilder(HttpMethod.POST, url)
                .setHeader("Content-Type", "application/json; utf-8")
                .setHeader("Accept", "application/json")
                .setHeader("x-platform", "NATIVE")
                .setHeader("x-device-os", "ANDROID")
                .setConnectTimeout(mConfig.getRequestTimeoutMillis())
                .setReadTimeout(mConfig.getRequestTimeoutMillis())
                .setBody(new EventRequestBody(event))
                .build();

        // Blocks the calling thread. When called from Analytics.trackEvent, that is the single
        // worker thread, so later events wait for this one to finish.
        HttpResponse response = mHttpClient.execute(request);

        if (response.isSuccessful()) {
            Logger.i("tracked events successfully");
        } else {
            Logger.e("tracked events failed");
        }

        response.close();
    }

}
