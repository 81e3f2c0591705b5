/*
 * Checks that one tracking event reaches the backend as a POST carrying the device header and the
 * event's fields. Analytics is initialized and given a session before trackEvent. Because the post
 * arrives asynchronously, the test polls the backend before it reads the recorded call.
 */
package zalvotia.event.user.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.weldalia.sdk.analytic.Analytics;
import zalvotia.backend.Backend;

/** The payment SDK's analytics (job I2): a tracking event goes to its tracking host. */
@RunWith(RobolectricTestRunner.class)
public class PaymentAnalyticsTest {
    @Test
    @SuppressWarnings("unchecked")
    public void aTrackingEventIsPostedToTheTrackingHost() throws Exception {
        Backend backend = Backend.start();
        Analytics.initialize();
        Analytics.newSessionId();

        Analytics.trackEvent("payment_opened", "zp-1001", Map.of("amount", 900000));

        // Polls at most 100 times at 100 ms, about 10 seconds, until the backend has stored any
        // tracked event.
        for (int i = 0; i < 100 && backend.get("tracked_events") == null; i++) {
            Thread.sleep(100);
        }
        Backend.Call call = backend.lastCall("POST", "/v2/tracking/events");
        assertEquals("tracking.example", call.host);
        assertEquals("ANDROID", call.header("x-device-os"));
        Map<String, Object> event = ((List<Map<String, Object>>) backend.get("tracked_events")).get(0);
        assertEquals("payment_opened", event.get("event_id"));
        assertEquals("zp-1001", event.get("zalopay_id"));
        // The event must carry the same session id that newSessionId set up.
        assertEquals(Analytics.getCurrentSessionId(), event.get("tracking_session_id"));
        assertTrue(String.valueOf(event.get("metadata")).contains("\"amount\":900000"));
    }
}
