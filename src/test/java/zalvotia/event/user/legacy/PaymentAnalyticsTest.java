package zalvotia.event.user.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.weldalia.sdk.analytic.Analytics;
import vn.weldalia.sdk.analytic.network.http.HttpClient;
import vn.weldalia.sdk.analytic.network.http.HttpMethod;
import vn.weldalia.sdk.analytic.network.http.HttpRequest;
import vn.weldalia.sdk.analytic.network.http.HttpResponse;

/** The payment SDK's analytics (job I2): a tracking event goes to its tracking host, https://tracking.example.
 *  That name is not served by the backend stand-in (its certificate doesn't cover it), so the example reads the
 *  request Analytics builds where its HTTP client would send it. */
@RunWith(RobolectricTestRunner.class)
public class PaymentAnalyticsTest {
    @Test
    public void aTrackingEventIsPostedToTheTrackingHost() throws Exception {
        BlockingQueue<HttpRequest> sent = new ArrayBlockingQueue<>(1);
        Analytics.initialize();
        sendThrough(request -> {
            sent.add(request);
            return HttpResponse.EMPTY;
        });
        Analytics.newSessionId();

        Analytics.trackEvent("payment_opened", "zp-1001", Map.of("amount", 900000));

        HttpRequest request = sent.poll(10, TimeUnit.SECONDS);
        assertEquals(HttpMethod.POST, request.getMethod());
        assertEquals("https://tracking.example/v2/tracking/events", request.getUrl());
        assertEquals("ANDROID", request.getHeaders().get("x-device-os"));
        JSONObject event = new JSONObject(new String(request.getBody().getContent(), StandardCharsets.UTF_8))
                .getJSONArray("events").getJSONObject(0);
        assertEquals("payment_opened", event.getString("event_id"));
        assertEquals("zp-1001", event.getString("zalopay_id"));
        assertEquals(Analytics.getCurrentSessionId(), event.getString("tracking_session_id"));
        assertTrue(event.getString("metadata").contains("\"amount\":900000"));
    }

    /** Puts the client in place of the one Analytics.initialize() gave its service. */
    private static void sendThrough(HttpClient client) throws Exception {
        Field serviceField = Analytics.class.getDeclaredField("mService");
        serviceField.setAccessible(true);
        Object service = serviceField.get(null);
        Field clientField = service.getClass().getDeclaredField("mHttpClient");
        clientField.setAccessible(true);
        clientField.set(service, client);
    }
}
