/*
 * Sends analytics events through static methods that need no instance. initialize builds a config
 * with the tracking host and a 15-second timeout, then creates the service over the default HTTP
 * client. trackEvent queues a task that builds a TrackingEvent and passes it to that service. The
 * task reads mService when it runs, so initialize must be called before any event is tracked. The
 * session id is shared static state that every event picks up.
 */
package vn.weldalia.sdk.analytic;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import vn.weldalia.sdk.analytic.data.TrackingEvent;
import vn.weldalia.sdk.analytic.network.http.DefaultHttpClient;
import vn.weldalia.sdk.analytic.utils.AutoHandleExceptionThreadFactory;
import vn.weldalia.sdk.analytic.utils.JsonUtils;

public final class Analytics {

    private static final String THREAD_NAME = "sdk-analytics-executor";

    /**
     * One worker thread runs the tasks one at a time, in the order they were submitted, so events
     * go out in the order trackEvent was called.
     */
    private static final ExecutorService mExecutor
            = Executors.newSingleThreadExecutor(new AutoHandleExceptionThreadFactory(THREAD_NAME));

    private static final int REQUEST_TIMEOUT = 15 * 1000;

    private static final String TRACKING_HOST = "https://tracking.example";

    private static AnalyticsService mService;
    /**
     * Stays empty until newSessionId is first called. The task reads it when it runs, not when it
     * is submitted, so an event queued before a newSessionId call carries the new id.
     */
    private static String mSessionId = "";

    private Analytics() {
        throw new UnsupportedOperationException("Not allowed instantiate object");
    }

    public static void initialize() {
        AnalyticsConfig config = AnalyticsConfig.newBuilder()
                .setBaseUrl(TRACKING_HOST)
                .setRequestTimeoutMillis(REQUEST_TIMEOUT)
                .build();

        mService = AnalyticsService.Factory.create(
                DefaultHttpClient.Factory.create()
                , config);
    }

    /**
     * Returns at once. The metadata map is converted to JSON later on the worker thread, so the
     * caller should not change the map after this call.
     */
    public static void trackEvent(final String eventId, final String zaloPayId, final Map<String, Object> metadata) {
        mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                final TrackingEvent event = TrackingEvent.newBuilder()
                        .setEventId(eventId)
                        .setZaloPayId(zaloPayId)
                        .setSessionId(mSessionId)
                        .setMetadata(JsonUtils.convertMapToJsonString(metadata))
                        .build();

                mService.trackEvent(event);
            }
        });
    }

    public static void newSessionId() {
        mSessionId = UUID.randomUUID().toString();
    }

    public static String getCurrentSessionId() {
        return mSessionId;
    }

}
